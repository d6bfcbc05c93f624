/*
 * Ignores the incoming descriptor and chain and returns a new image descriptor for game_tc.jpg
 * from hook a, without a position.
 */
package com.rennonex.slot.client.megajoker.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MegaJokerThinClientDecorator extends PassThroughSkin {

	@Override
	public Descriptor2 a(Descriptor2 in, HandlerChain c) {
		return ImageDescriptor2.create().setImageFile("game/game_tc.jpg");
	}

}
