/*
 * Overrides three hooks with image-only variants. Both backgrounds become a single game.jpg or
 * game_blue.jpg image with no logo. A paytable passed in as a PaytableDescriptor has its four
 * background images, keyed by ACTOR_ID_A to D, replaced with _tc.jpg files.
 */
package com.rennonex.slot.client.rumpelwildspins.decorator;

import com.rennonex.slot.client.rumpelwildspins.view.RumpelWildspinsScreen;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class RumpelWildspinsDecoratorThinClient extends PassThroughSkin {


	@Override
	public Descriptor2 a (Descriptor2 d, HandlerChain s) {
		return ImageDescriptor2
				.create().setImageFile("game.jpg");
	}

	@Override
	public Descriptor2 b (Descriptor2 d, HandlerChain s) {
		return ImageDescriptor2
				.create().setImageFile("game_blue.jpg");
	}
	
	/**
	 * Only a PaytableDescriptor is edited, using the keys that RumpelWildspinsDecorator.k assigns;
	 * any other d is returned unchanged.
	 */
	@Override
	public Descriptor2 k (Descriptor2 d, HandlerChain s) {
		return d instanceof PaytableDescriptor
				? ((PaytableDescriptor) d)
						.setDescriptorAt(
								 		 RumpelWildspinsScreen.ACTOR_ID_A,
								 		  ImageDescriptor2.create().setImageFile("paytable_tc.jpg")
				)
				.setDescriptorAt(
						RumpelWildspinsScreen.ACTOR_ID_B,
						ImageDescriptor2
						.create()
						.setImageFile(
								"infotable_1_tc.jpg"))
				.setDescriptorAt(
						RumpelWildspinsScreen.ACTOR_ID_C,
						ImageDescriptor2
						.create()
						.setImageFile(
								"infotable_2_tc.jpg"))

				.setDescriptorAt(
															RumpelWildspinsScreen.ACTOR_ID_D,
				 ImageDescriptor2.create().setImageFile("gamble_tc.jpg"))
				: d;
	}
	
	
}
