/*
 * Adds one extra container, sized 368 by 40 with offset 240, 100, to the incoming container under
 * GameView.componentIdTwentyFive.
 */
package com.rennonex.slot.client.megajoker.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;

public class MegaJokerOneButtonDecorator extends PassThroughSkin {

	/**
	 * The skin id is only forwarded to PassThroughSkin.
	 */
	public MegaJokerOneButtonDecorator(int skinId) {
		super(skinId);
	}
	
	@Override
	public ContainerDescriptor a(ContainerDescriptor in, HandlerChain c) {
		return in.addBuildable(
						GameView.componentIdTwentyFive,
						(Applicable) ContainerDescriptor.create().setSize2(368, 40).setOffset2(240, 100));
	}
}
