/*
 * Adds one container under a fixed component id to the container descriptor it receives, giving it
 * a size and an anchor. Everything else passes through the base skin.
 */
package com.rennonex.slot.client.lordoftheocean.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.widget.IntRect;

public class LordOfTheOceanDecoratorBigFeatureBanner extends PassThroughSkin
{
	public LordOfTheOceanDecoratorBigFeatureBanner(
			IntRect bounds,
			int numBetlevels)
	{
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor features, HandlerChain handlers)
	{
		// The negative size and the anchor values go to the descriptor exactly as written, and the
		// method returns whatever addBuildable yields.
		return features.addBuildable(GameView.componentIdEleven, 
				(Applicable) ContainerDescriptor.create()
					.setSize2(-430, -235)
					.setAnchor(3050, 1912));
	}
}
