/*
 * Resizes component 25 for the one-button variant with a fixed priority of 400000.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;

public class GoldenSevensDecoratorOneButton extends PassThroughSkin {

	public GoldenSevensDecoratorOneButton() {
		super(400000);
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor desc, HandlerChain ctx) {
		// The base layout creates this layer at 348 by 720, offset 220, 100. Here it gets 348 by
		// 10 at offset 230, 100.
		ContainerDescriptor devil = desc.addBuildable(GameView.componentIdTwentyFive, (Applicable)ContainerDescriptor.create().setSize2(348, 10).setOffset2(230, 100));
		return devil;	
	}

}
