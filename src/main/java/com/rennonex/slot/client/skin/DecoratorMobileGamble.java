/*
 * Replaces the red/black gamble layout with a mobile arrangement. Hook g acts only on a
 * GambleRedBlackDescriptor: it sets the card positions, sets depths for the info text, buttons and
 * captions, and adds red and black buttons. It also adds two reflow lines, each pairing a caption
 * with a value box. It then attaches descriptors by RedBlackGamblePanel id for the history text,
 * both card panels, both badges and the result message. The two style factories are
 * package-visible, so DecoratorMobileGambleDynScreens can override the info style and reuse the
 * whole build through super.g.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;

import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;

public class DecoratorMobileGamble extends PassThroughSkin {

	/**
	 * Ids for the two reflow info lines, taken from MiscUtil.nextId at class load. The subclass
	 * uses them to reposition those lines.
	 */
	public static final int infoLineOneId = MiscUtil.nextId();
	public static final int infoLineTwoId = MiscUtil.nextId();
	
	/**
	 * Only this order-taking constructor exists, so each instance is built with an explicit order.
	 */
	public DecoratorMobileGamble(int order) {
		super(order);
	}

	/**
	 * Value-box style for each info line: three bold Verdana sizes largest first (230, 200, 180),
	 * a yellow background and a white border of 1. Text is aligned bottom-left, with no wrapping
	 * and padding (15, 0, 0, 0). The subclass calls this through super and appends a fourth size.
	 */
	TextDescriptor createInfoStyle() {
		return TextDescriptor.create()
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
			.setBackgroundColor(ColorDescriptor.create().setYellow())
			.setBorder(1, ColorDescriptor.create().setWhite())
			.setVerticalAlign(VAlign.BOTTOM)
			.setHorizontalAlign(HAlign.LEFT)
			.setWrap(false)
			.setPadding(15, 0, 0, 0);
	}

	/**
	 * Text style for both gamble buttons: centered, bold Verdana at 280 and then 220, gray text
	 * with a white outline of width 0, margins (10, 10, 0, 0) and auto-size off.
	 */
	DynamicTextAreaDescriptor createButtonStyle() {
		return DynamicTextAreaDescriptor.create()
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(280))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(220))
			.setMargins(10, 10, 0, 0)
			.setAutoSize(false)
			.setColor(ColorDescriptor.create().setGray())
			.setOutline(0, ColorDescriptor.create().setWhite());
	}

	
	/**
	 * Any other descriptor type, and null, is returned unchanged, because instanceof is false for
	 * null.
	 */
	@Override
	public Descriptor2 g(Descriptor2 assembler, HandlerChain hc) {
		// Worked layout: six cards sit at x 0, 85, 170, 255, 340 and 425, all with y 7. The red
		// button is at (100, 305) and the black at (782, 305), and each setDepth call comes just
		// before its withChild. Info lines sit at (65, 83) and (65, 137), 54 apart, each with
		// margin (800, 45) and its value box at offset (250, 45). The red button text takes layer
		// PAYOUT_BUTTON_ID and the black CARD_TEXT_ID. Both badges share size (116, 540) and
		// position (1000, 130).
		return assembler instanceof GambleRedBlackDescriptor ?
			((GambleRedBlackDescriptor)assembler)
				.setCardPositions(new int[]{0, 85, 170, 255, 340, 425}, new int[]{7, 7, 7, 7, 7, 7})
				.setDepth(RedBlackGamblePanel.INFO_TEXT_ID)

		// buttons & button text
				.setDepth(RedBlackGamblePanel.RED_BUTTON_ID)
				.withChild(ButtonDescriptor.create()
					.setOrder(RedBlackGamblePanel.RED_BUTTON_ID)
					.setOffset4(100, 305)
					.setImageFile("/com/rennonex/slot/client/res/bigbutton/b_gamble_red.png")
					.setChildren(
						createButtonStyle()
						.setLayer(RedBlackGamblePanel.PAYOUT_BUTTON_ID)
						.setText("${buttontext_gamblered}")
						))
				.setDepth(RedBlackGamblePanel.BLACK_BUTTON_ID)
				.withChild(ButtonDescriptor.create()
					.setOrder(RedBlackGamblePanel.BLACK_BUTTON_ID)
					.setOffset4(782, 305)
					.setImageFile("/com/rennonex/slot/client/res/bigbutton/b_gamble_black.png")
					.setChildren(
						createButtonStyle()
							.setLayer(RedBlackGamblePanel.CARD_TEXT_ID)
							.setText("${buttontext_gambleblack}")
					))
		
		// payout text
				.setDepth(RedBlackGamblePanel.LEFT_CAPTION_ID)
				.setDepth(RedBlackGamblePanel.LEFT_CAPTION_SLOT_ID)
				.setDepth(RedBlackGamblePanel.RIGHT_CAPTION_ID)
				.setDepth(RedBlackGamblePanel.RIGHT_CAPTION_SLOT_ID)
				.withChild(ReflowContainerDescriptor.create()
					.setId(infoLineOneId)
					.setPosition(65, 83)
					.setMargin(800, 45)
					.setHighlighted()
					.setStrokePaint(VAlign.BOTTOM)
						.addChild(TextAreaDescriptor.create().setId(RedBlackGamblePanel.LEFT_CAPTION_ID)
								.setText("${gamble_redblack_info_value_capitalized}")
								.setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(210))
								.setColor(ColorDescriptor.create().setGray())
								.setAlignment(HAlign.LEFT)
								.setVerticalAlignment(VAlign.BOTTOM)
								.setBorder(1, ColorDescriptor.create().setWhite()))
					.addChild(createInfoStyle()
							.setId(RedBlackGamblePanel.LEFT_CAPTION_SLOT_ID)
							.setOffset3(250, 45)))
				.withChild(ReflowContainerDescriptor.create()
					.setId(infoLineTwoId)
					.setPosition(65, 137)
					.setMargin(800, 45)
					.setHighlighted()
					.setStrokePaint(VAlign.BOTTOM)
					.addChild(TextAreaDescriptor.create().setId(RedBlackGamblePanel.RIGHT_CAPTION_ID)
							.setText("${gamble_redblack_info_forwin_capitalized}")
							.setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(210))
							.setColor(ColorDescriptor.create().setGray())
							.setAlignment(HAlign.LEFT)
							.setVerticalAlignment(VAlign.BOTTOM)
							.setBorder(1, ColorDescriptor.create().setWhite()))
					.addChild(createInfoStyle()
							.setId(RedBlackGamblePanel.RIGHT_CAPTION_SLOT_ID)
							.setOffset3(250, 45)))

		// game history
				.addDescriptorAt(RedBlackGamblePanel.HINT_TEXT_ID, (Applicable)TextAreaDescriptor.create().setPosition2(1157, 204)
							.setText("${gamble_redblack_info_history_capitalized}")
							.setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
							.setAlignment(HAlign.RIGHT))

		// cards
				.addDescriptorAt(RedBlackGamblePanel.MAIN_CARD_PANEL_ID, (Applicable)ContainerDescriptor.create().setSize2( 515, 240))
				.addDescriptorAt(RedBlackGamblePanel.SECOND_CARD_PANEL_ID, (Applicable)ContainerDescriptor.create().setSize2(745, 80))
				
		// side boxes
				.addDescriptorAt(RedBlackGamblePanel.LEFT_BADGE_ID, (Applicable)TextAreaDescriptor.create().setSize6(116, 540).setPosition2(1000, 130)
						.setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
						.setAlignment(HAlign.CENTER)
						.setVerticalAlignment(VAlign.CENTER))
				.addDescriptorAt(RedBlackGamblePanel.RIGHT_BADGE_ID, (Applicable)TextAreaDescriptor.create().setSize6(116, 540).setPosition2(1000, 130)
						.setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
						.setAlignment(HAlign.CENTER)
						.setVerticalAlignment(VAlign.CENTER))
				.addDescriptorAt(RedBlackGamblePanel.RESULT_MESSAGE_ID, (Applicable)TextAreaDescriptor.create().setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(240)))
				: assembler;

	}
	
}
