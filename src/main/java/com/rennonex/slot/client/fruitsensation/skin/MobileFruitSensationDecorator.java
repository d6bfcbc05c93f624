/*
 * Mobile variant of the game's info pages, added when the mobile property parses to 1. Only the k
 * hook is overridden. It rebuilds both info pages with bold, centered styles made by the three
 * helpers instead of the chain's paytable entries. Each helper call creates a new descriptor, so
 * the per-symbol setOrigin and setPosition calls do not affect other entries.
 */
package com.rennonex.slot.client.fruitsensation.skin;

import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

public class MobileFruitSensationDecorator extends PassThroughSkin {
	
	/**
	 * Prize text style: origin 200, 160, centered, three bold Verdana sizes of 200, 180 and 155,
	 * and a lighter orange fill of RGB 255, 170, 60. Unlike the main decorator's entry, it sets no
	 * thickness.
	 */
	PaytableEntry createPrizeStyle() {
		return PaytableEntry.create()
		.setOrigin(200, 160)
		.setSize(43)
		.setFont(HAlign.CENTER)
		.setStyle(VAlign.CENTER)
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(200).setBold())
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(180).setBold())
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(155).setBold())
		.setFill(ColorDescriptor.create().setRgbComponents(255, 170, 60))
		;
	}
	
	/**
	 * Header layout: setPosition gets 1232 - 2 * 80 = 1072 and 100, and setBounds gets 80 and 50,
	 * with bold fonts from 450 down to 350.
	 */
	DynamicTextAreaDescriptor createHeaderLayout() {
		int margin = getMargin();
		int width = getWidth();
		return DynamicTextAreaDescriptor.create()
				.setPosition(width-margin*2, 100)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(450).setBold())
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(400).setBold())
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(350).setBold())
				.setColor(ColorDescriptor.create().setRgbComponents(0xfe, 0xd3, 0x29))
				.setOutline(1, ColorDescriptor.create().setWhite())
				.setBounds(margin, 50)
				;
	}

	/**
	 * Footer layout: it matches the main decorator's body text except that it sits at 480 instead
	 * of 510, is vertically centered and uses bold fonts.
	 */
	DynamicTextAreaDescriptor createFooterLayout() {
		int margin = getMargin();
		int width = getWidth();
		return DynamicTextAreaDescriptor.create()
				.setPosition(width-margin*2, 480)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(170).setBold())
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(155).setBold())
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(140).setBold())
				.setColor(ColorDescriptor.create().setRgbComponents(0xfe, 0xd3, 0x29))
				.setOutline(1, ColorDescriptor.create().setWhite())
				.setBounds(margin, 150)
				;
	}
	/**
	 * These are the same width and margin as in FruitSensationDecorator, but kept as a separate
	 * copy, so changing one does not change the other.
	 */
	int getWidth() { return 1232; }
	int getMargin() { return 80; }
	
	/**
	 * Uses the same two-page layout as the main decorator, but with prize entries 2 or 3 pixels
	 * lower and no currency text. '7' sits at 555, 60 and the other symbols in rows at 271 and
	 * 488.
	 */
	@Override
	public Descriptor2 k(Descriptor2 back, HandlerChain context) {
		return  
				context.buildPaytableInfo()
					.addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0))
							.addChildAt(createPrizeStyle().setSymbol('7').setPosition(555, 60))
							.addChildAt(createPrizeStyle().setOrigin(190, 160).setSymbol('B').setPosition(350, 271))
							.addChildAt(createPrizeStyle().setOrigin(185, 160).setSymbol('M').setPosition(770, 271))
							.addChildAt(createPrizeStyle().setOrigin(190, 160).setSymbol('P').setPosition(350, 488))
							.addChildAt(createPrizeStyle().setOrigin(185, 160).setSymbol('L').setPosition(770, 488))
							.addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(1126, 681)))
						.addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0))
							.addChildAt(createHeaderLayout().setText("${infopt_header_rules}"))
							.addChildAt(createFooterLayout().setText(
										"${infopt_prize_same} " +
										"${infopt_order_lefttoright} " +
										"${infopt_lines_selected} " +
										"${infopt_highestprize_perselectedline} " +
										"${infopt_added_lines} " +
										"${infopt_paytable_shownprizes} " +
										"GAMBLELIMITS " +
										"MINIMUMTOTALBET " +
										"THEORETICALRTP " +
										"RTPEXPLANATION " +
										"${infopt_malfunction}"))
							.addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(1126, 681)));
	}

}
