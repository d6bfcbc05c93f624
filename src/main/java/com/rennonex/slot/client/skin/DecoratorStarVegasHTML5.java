/*
 * Adapts Star Vegas screens to a mobile layout. It moves the footer entry to (82, 706), and both
 * background hooks swap a non-null descriptor for a full-screen image placed at the origin.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class DecoratorStarVegasHTML5 extends PassThroughSkin
{
	public DecoratorStarVegasHTML5 (int depth)
	{
		super (depth);
	}

	@Override
	public ContainerDescriptor a (ContainerDescriptor layers, HandlerChain image)
	{
		// Keyed by StarVegasSlotDecorator.footerId, the same id the dynamic-screens decorator also
		// positions.
		layers = (layers.addBuildable (StarVegasSlotDecorator.footerId, (PositionDescriptor.create ()).setX (82).setY (706)));

		return layers;
	}

	@Override
	public Descriptor2 a (Descriptor2 descriptor, HandlerChain image)
	{
		// A null descriptor is returned as null, so only a background an earlier step supplied is
		// replaced; the old descriptor is dropped, not edited.
		if (descriptor != null)
			descriptor = (ImageDescriptor2.create ()).setImageFile ("game/game_mobile_sv.jpg").setPosition (0, 0);

		return descriptor;
	}

	@Override
	public Descriptor2 b (Descriptor2 descriptor, HandlerChain image)
	{
		// Same null rule as the game background, with the feature image instead.
		if (descriptor != null)
			descriptor = (ImageDescriptor2.create ()).setImageFile ("game/game_feature_mobile_sv.jpg").setPosition (0, 0);

		return descriptor;
	}
}
