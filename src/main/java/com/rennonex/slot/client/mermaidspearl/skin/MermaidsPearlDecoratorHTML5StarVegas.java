/*
 * Supplies the same new image, game_mobile_sv.jpg at 0, 0, from both hooks a and b, ignoring the
 * incoming values. The client adds it only together with the HTML5 decorator.
 */
package com.rennonex.slot.client.mermaidspearl.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MermaidsPearlDecoratorHTML5StarVegas extends PassThroughSkin {
	
	public MermaidsPearlDecoratorHTML5StarVegas(int skinId) {
		super(skinId);
	}
	
	@Override
	public Descriptor2 a(Descriptor2 in, HandlerChain c) {
		return ImageDescriptor2.create().setImageFile("game/game_mobile_sv.jpg").setPosition(0, 0);
	}
	
	@Override
	public Descriptor2 b(Descriptor2 in, HandlerChain c) {
		return ImageDescriptor2.create().setImageFile("game/game_mobile_sv.jpg").setPosition(0, 0);
	}
}
