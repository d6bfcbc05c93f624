/*
 * Overrides a(Descriptor2) to return a new image descriptor for game/game_tc.jpg.
 */
package com.rennonex.slot.client.xtrahot.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class XtraHotThinClientDecorator extends PassThroughSkin {

	@Override
	public Descriptor2 a (Descriptor2 descriptor, HandlerChain chain) {
		// Ignores the incoming descriptor and the chain, and sets no position, like the game.jpg
		// override in XtraHotDecorator.
		return ImageDescriptor2
			.create()
			.setImageFile("game/game_tc.jpg");
	}	

}
