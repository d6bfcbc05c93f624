/*
 * A dynamic-screens variant of the mobile gamble layout. It runs the parent's whole build, then
 * adds tighter positions and sizes keyed by the same ids.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;

import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;

public class DecoratorMobileGambleDynScreens extends DecoratorMobileGamble {

	public DecoratorMobileGambleDynScreens(int order) {
		super(order);
	}

	/**
	 * Appends a fourth, smaller bold Verdana size of 155 after the parent's 230, 200 and 180.
	 */
	@Override
	TextDescriptor createInfoStyle() {
		return super.createInfoStyle()
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155));
	}
	
	@Override
	public Descriptor2 g(Descriptor2 assembler, HandlerChain hc) {
		// super.g runs first and its result is cast back; the instanceof test guards the cast.
		// Cards step by 75 instead of 85 (0 to 375) with every y at 0. Info lines move to x 100
		// with margin (530, 45) and value boxes to offset (215, 60). The second card panel goes to
		// X 680, the buttons to (95, 275) and (705, 275), the main card panel to (485, 225), and
		// the badges shrink to (75, 480).
		return assembler instanceof GambleRedBlackDescriptor ? 
			((GambleRedBlackDescriptor)super.g(assembler, hc))
				.setCardPositions(new int[]{0, 75, 150, 225, 300, 375}, new int[]{0, 0, 0, 0, 0, 0})
				.addDescriptorAt(infoLineOneId, (Applicable)ReflowContainerDescriptor.create().setPosition(100, 78).setMargin(530, 45))
				.addDescriptorAt(RedBlackGamblePanel.LEFT_CAPTION_SLOT_ID, (Applicable)TextDescriptor.create().setOffset3(215, 60))
				.addDescriptorAt(infoLineTwoId, (Applicable)ReflowContainerDescriptor.create().setPosition(100, 132).setMargin(530, 45))
				.addDescriptorAt(RedBlackGamblePanel.RIGHT_CAPTION_SLOT_ID, (Applicable)TextDescriptor.create().setOffset3(215, 60))
				.addDescriptorAt(RedBlackGamblePanel.SECOND_CARD_PANEL_ID, PositionDescriptor.create().setX(680))
				.addDescriptorAt(RedBlackGamblePanel.HINT_TEXT_ID, (Applicable)TextAreaDescriptor.create().setPosition2(1045, 175))
				.addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID, (Applicable)ButtonDescriptor.create().setOffset4(95, 275))
				.addDescriptorAt(RedBlackGamblePanel.MAIN_CARD_PANEL_ID, (Applicable)ContainerDescriptor.create().setSize2( 485, 225))
				.addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID, (Applicable)ButtonDescriptor.create().setOffset4(705, 275))
				.addDescriptorAt(RedBlackGamblePanel.LEFT_BADGE_ID, (Applicable)TextAreaDescriptor.create().setSize6(75, 480))
				.addDescriptorAt(RedBlackGamblePanel.RIGHT_BADGE_ID, (Applicable)TextAreaDescriptor.create().setSize6(75, 480))
				: assembler;
	}
}
