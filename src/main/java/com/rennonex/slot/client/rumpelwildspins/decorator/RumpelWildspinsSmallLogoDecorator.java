/*
 * Two skin hooks that each discard the previous descriptor and return a new container. The
 * container holds a background image at the origin and the logo scaled to 720 by 120 at x 665, 15
 * below DecoratorDynScreens.headerHeight().
 */
package com.rennonex.slot.client.rumpelwildspins.decorator;

import com.rennonex.slot.client.skin.DecoratorDynScreens;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class RumpelWildspinsSmallLogoDecorator extends PassThroughSkin {

	@Override
	public Descriptor2 a (Descriptor2 previous, HandlerChain chain) {
		return ContainerDescriptor.create()
			.addChildAt(ImageDescriptor2.create().setImageFile("game.jpg").setPosition(0, 0))
			.addChildAt(ImageDescriptor2.create().setImageFile("logo.png").setPosition(665, DecoratorDynScreens.headerHeight()+15).setOverrideSize(720, 120))			
		;
	}

	/**
	 * The layout is the same as in a; only the background file differs, so a layout change must be
	 * made in both methods.
	 */
	@Override
	public Descriptor2 b (Descriptor2 previous, HandlerChain chain) {
		return ContainerDescriptor.create()
			.addChildAt(ImageDescriptor2.create().setImageFile("game_blue.jpg").setPosition(0, 0))
			.addChildAt(ImageDescriptor2.create().setImageFile("logo.png").setPosition(665, DecoratorDynScreens.headerHeight()+15).setOverrideSize(720, 120))			
		;
	}

}
