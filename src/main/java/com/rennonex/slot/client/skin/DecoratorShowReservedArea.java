/*
 * Adds a container holding one color area, whose color descriptor is built with setRed, to the
 * layers under GameView.componentIdTwentyFive; the other hooks are inherited from PassThroughSkin.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorAreaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;

/**
 * Makes the reserved area show as a colored area.
 */
public class DecoratorShowReservedArea extends PassThroughSkin
{

	public DecoratorShowReservedArea (int depth)
	{
		super (depth);
	}

	@Override
	public ContainerDescriptor a (ContainerDescriptor layers, HandlerChain image)
	{
		// A new container and color area are created on each call, so two layer sets never share
		// the same area object.
		return layers.addBuildable (GameView.componentIdTwentyFive, ((Applicable) (ContainerDescriptor.create ()).addChildAt (ColorAreaDescriptor.create ().setColor (ColorDescriptor.create ().setRed ()))));
	}
}
