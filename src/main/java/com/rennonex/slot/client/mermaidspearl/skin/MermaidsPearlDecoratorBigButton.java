/*
 * Replaces the descriptor from hook a with a new game_mobil.jpg image, ignoring the incoming value
 * and the chain.
 */
package com.rennonex.slot.client.mermaidspearl.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MermaidsPearlDecoratorBigButton extends PassThroughSkin {

	@Override
	public Descriptor2 a(Descriptor2 in, HandlerChain c) {
		return ImageDescriptor2.create().setImageFile("game/game_mobil.jpg");
	}

}
