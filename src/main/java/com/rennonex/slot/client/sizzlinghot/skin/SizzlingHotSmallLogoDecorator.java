/*
 * Adds a fixed-size container under SIZZLING_VIEW_ID in the container hook, and answers the
 * Descriptor2 hook with the small logo image at the origin.
 */
package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.sizzlinghot.gui.SizzlingHotGameState;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * Decorator that shows the small game logo image.
 */
public class SizzlingHotSmallLogoDecorator extends PassThroughSkin 
{
	@Override
	public ContainerDescriptor a(ContainerDescriptor cd, HandlerChain handlers)
	{
		// An 819 by 20 container, registered below under SIZZLING_VIEW_ID.
		Applicable viewport = (Applicable) ContainerDescriptor.create().setSize2(819, 20);
		return cd.addBuildable(SizzlingHotGameState.SIZZLING_VIEW_ID, viewport);
	}

	/**
	 * The incoming cd is ignored, and each call builds a fresh image descriptor, so this hook
	 * never returns what earlier decorators produced.
	 */
	@Override
	public Descriptor2 a(Descriptor2 cd, HandlerChain handlers)
	{
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg")
				.setPosition(0,0);
	}
	
	
}
