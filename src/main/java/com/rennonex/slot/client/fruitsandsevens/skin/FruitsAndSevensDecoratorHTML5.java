/*
 * Adjusts the base skin for HTML5 builds. It replaces the jackpot newsflash entry with one that
 * uses an HTML5 background, and it moves two console panel slots to y 735.
 */
package com.rennonex.slot.client.fruitsandsevens.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class FruitsAndSevensDecoratorHTML5 extends PassThroughSkin {

	public FruitsAndSevensDecoratorHTML5(int index) {
		super(index);
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor dflt, HandlerChain skin) {
		// The value returned is the result of addChild, not the incoming container.
		dflt = dflt.addChild (GameView.componentIdTwenty, DynamicTextAreaDescriptor.create ()
				.setLayer (GameView.componentIdTwenty)
				.setBounds(460, 725)
				.setPosition (620, 110)
				.setChild(ImageDescriptor2.create()
						.setImageFile("game/jackpot_newsflash_bg_html5.jpg")));
		return dflt;
	}
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder dflt, HandlerChain skin)
	{
		// Slots O and V both get y 736-1 = 735, and each applyModifier result replaces dflt before
		// the next call.
		dflt = dflt.applyModifier (ConsolePanel.slotIdO, PositionDescriptor.create()
				.setY(736-1));
		dflt = dflt.applyModifier (ConsolePanel.slotIdV, PositionDescriptor.create()
					.setY(736-1));
		return dflt;
	}
}
