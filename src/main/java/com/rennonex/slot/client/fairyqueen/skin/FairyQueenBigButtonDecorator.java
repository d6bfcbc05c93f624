/*
 * Skin handler whose b hook ignores the incoming descriptor and handler chain and always returns a
 * fresh image descriptor for game/infotable_feature.jpg.
 */
package com.rennonex.slot.client.fairyqueen.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class FairyQueenBigButtonDecorator extends PassThroughSkin {

	@Override
	public Descriptor2 b(Descriptor2 object, HandlerChain skin) {
		return ImageDescriptor2.create().setImageFile("game/infotable_feature.jpg");
	}

}
