/*
 * Skins the mobile-app build. The two logo hooks return fixed small-logo images, red/black gamble
 * descriptors are shifted vertically, and paytable entries get a fixed origin, size and Arial font
 * set. The info screens are built from scratch in k. The package-private helpers supply a shared
 * screen width, margin and text styles that k then adjusts per element, so changing a helper
 * restyles every screen that uses it.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;
import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class AfricanSimbaMobileAppDecorator extends PassThroughSkin {
	
	/**
	 * Ignores the incoming descriptor and chain and returns a logo image at 0, 0; b does the same
	 * with the feature logo file.
	 */
	@Override
	public Descriptor2 a(Descriptor2 descriptor, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
	}
	
	@Override
	public Descriptor2 b(Descriptor2 descriptor, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_feature_small_logo.jpg").setPosition(0, 0);
	}

	@Override
	public Descriptor2 g(Descriptor2 descriptor, HandlerChain chain) {
		// Only GambleRedBlackDescriptor instances are mutated, with y 40 for DEFAULT_MODE and y
		// 374 for the result message; everything else passes through as given.
		if (descriptor instanceof GambleRedBlackDescriptor) {
			GambleRedBlackDescriptor gamble = (GambleRedBlackDescriptor) descriptor;
			gamble.addDescriptorAt(AbstractComponent.DEFAULT_MODE, PositionDescriptor.create().setY(40))
				.addDescriptorAt(RedBlackGamblePanel.RESULT_MESSAGE_ID, PositionDescriptor.create().setY(374));
		}
		return descriptor;
	}

	/**
	 * Restyles the given entry in place and returns it. It sets origin 160, 150 and size 48, then
	 * after clearSymbols adds three bold Arial fonts in falling sizes 180, 155 and 130. It also
	 * sets fill RGB 251, 245, 177 and a thickness of 2.
	 */
	@Override
	public PaytableEntry a(PaytableEntry entry, HandlerChain chain) {
		return entry.setOrigin(160, 150)
				.setSize(48)
				.setFont(HAlign.LEFT)
				.setStyle(VAlign.CENTER)
				.clearSymbols()
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(180).setBold())
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(155).setBold())
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(130).setBold())
				.setFill(ColorDescriptor.create().setRgbComponents(251, 245, 177))
				.setThickness(2, ColorDescriptor.create().setRgbComponents(29, 4, 45));
	}

	/**
	 * Width used by the full-width text helpers; subtracting twice the margin gives 1232 - 70 =
	 * 1162.
	 */
	int getScreenWidth() {
		return 1232;
	}

	/**
	 * Side margin of 35, used as the first setBounds argument and to narrow full-width text.
	 */
	int getMargin() {
		return 35;
	}

	/**
	 * Base style for paytable captions: centred, at most 54 lines, one bold Verdana 155 font, text
	 * RGB 250, 218, 4 and an outline of 2. k moves each caption and adds larger fonts.
	 */
	DynamicTextAreaDescriptor createPaytableText() {
		return DynamicTextAreaDescriptor.create()
				.setPosition(340, 55)
				.setMaxLines(54)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
				.setColor(ColorDescriptor.create().setRgbComponents(250, 218, 4))
				.setOutline(2, ColorDescriptor.create().setRgbComponents(29, 4, 45));
	}
	
	/**
	 * Style for text with inline images: centred, one bold Verdana 215 font and a border of 2. k
	 * sets the size, text and images.
	 */
	TextAreaWithImagesDescriptor createImageText() {
		return TextAreaWithImagesDescriptor.create()
				.setAlignment(HAlign.CENTER)
				.setVerticalAlignment(VAlign.CENTER)
				.setFont3(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(215))
				.setColor(ColorDescriptor.create().setRgbComponents(250, 218, 4))
				.setBorder(2, ColorDescriptor.create().setRgbComponents(29, 4, 45));
	}

	/**
	 * Rules text: setPosition receives 1162, 550, alignment is to the top, and it has three Arial
	 * sizes (255, 235, 225) with an outline width of 0.
	 */
	DynamicTextAreaDescriptor createRulesText() {
		return DynamicTextAreaDescriptor.create()
				.setPosition(getScreenWidth() - getMargin() * 2, 550)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.TOP)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(255))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(235))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(225))
				.setColor(ColorDescriptor.create().setRgbComponents(250, 218, 4))
				.setOutline(0, ColorDescriptor.create().setRgbComponents(29, 4, 45));
	}
	
	/**
	 * Bottom-aligned by default, but every use in k switches it to centre; it has five bold
	 * Verdana sizes falling from 215 to 155 in steps of 15.
	 */
	DynamicTextAreaDescriptor createDescriptionText() {
		return DynamicTextAreaDescriptor.create()
				.setPosition(getScreenWidth() - getMargin() * 2, 115)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.BOTTOM)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(215))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(185))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
				.setColor(ColorDescriptor.create().setRgbComponents(250, 218, 4))
				.setOutline(2, ColorDescriptor.create().setRgbComponents(29, 4, 45));
	}
	
	/**
	 * Title style: setPosition receives 1162, 90, bounds are 35, 30, and it has three bold Verdana
	 * sizes (425, 375, 325). Its text colour is RGB 250, 172, 5, unlike the other helpers' 250,
	 * 218, 4.
	 */
	DynamicTextAreaDescriptor createTitle() {
		return DynamicTextAreaDescriptor.create()
				.setPosition(getScreenWidth() - getMargin() * 2, 90)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(425))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(375))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(325))
				.setColor(ColorDescriptor.create().setRgbComponents(250, 172, 5))
				.setOutline(2, ColorDescriptor.create().setRgbComponents(29, 4, 45))
				.setBounds(getMargin(), 30);
	}

	/**
	 * Each of the four containers in k makes its own call, placing the logo image at 1115, 670.
	 */
	ImageDescriptor2 createLogo() {
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(1115, 670);
	}
	
	/**
	 * Ignores the descriptor and starts from chain.buildPaytableInfo(), adding four containers in
	 * order: symbol paytable, feature explanation, winways, then rules. Only the first container
	 * lacks setVisible2(true), and only the winways container sets a layer,
	 * ReelBoardScreen.stateViewId.
	 */
	@Override
	public Descriptor2 k(Descriptor2 descriptor, HandlerChain chain) {
		// Entries G and B set origin 185, 150 and size 51, while M, F, A and J keep what
		// buildPaytableEntry gives. Both paytable captions call setPosition after the helper's own
		// 340, 55, and add fonts after its 155 font without calling clearFonts. The rules text
		// joins three pieces whose trailing spaces keep the keys apart. The winways image sits at
		// x = 1232 / 2 - 254 = 362.
		return chain.buildPaytableInfo()
				.addDescriptor(ContainerDescriptor.create()
						.addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0))
						.addChildAt(chain.buildPaytableEntry().setOrigin(185, 150).setSize(51).setSymbol('G').setPosition(285, 30))
						.addChildAt(chain.buildPaytableEntry().setOrigin(185, 150).setSize(51).setSymbol('B').setPosition(820, 30))
						.addChildAt(chain.buildPaytableEntry().setSymbol('M').setPosition(270, 202))
						.addChildAt(chain.buildPaytableEntry().setSymbol('F').setPosition(870, 202))
						.addChildAt(createPaytableText()
								.setPosition(250, 155)
								.setText("${substitute}")
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(185))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(165))
								.setBounds(490, 220))
						.addChildAt(ImageDescriptor2.create().setOverrideSize(110, 110).setImageFile("symbols/kilimanjaro.jpg").setPosition(560, 380))
						.addChildAt(chain.buildPaytableEntry().setSymbol('A').setPosition(215, 367))
						.addChildAt(chain.buildPaytableEntry().setSymbol('J').setPosition(925, 367))
						.addChildAt(createPaytableText()
								.setPosition(450, 120)
								.setText("${free-games} + \n${scatter} x3")
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(255))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(205))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
								.setBounds(550, 540))
						.addChildAt(createLogo())
						.addChildAt(chain.buildSmallDynamicText()
						.setHorizontalAlign(HAlign.CENTER)
						.setVerticalAlign(VAlign.CENTER)
						.setLayer(PayTable.TYPE_WIN)
						.setBounds(385, 500)
						.setPosition(460, 35)
						.setText("${infotable_currency}")
						.setOutline(2, ColorDescriptor.create().setWhite())
						.setWrap(true)))
					
				.addDescriptor(ContainerDescriptor.create().setVisible2(true)
						.addChildAt(ImageDescriptor2.create().setImageFile("game/info_mobile_app.jpg").setPosition(0, 0))
						.addChildAt(createTitle().setText("${feature-title}"))
						.addChildAt(createImageText()
								.setPosition3(getScreenWidth() - getMargin() * 2, 315)
								.setText4("${trigger-free-games}")
								.setImage(0, ImageDescriptor.create().setFileName("game/scatter.png"), 168, 150)
								.setImage(1, ImageDescriptor.create().setFileName("game/twelve.png"), 69, 65)
								.setLineSpacing3(150)
								.setPosition(getMargin(), 120))
						.addChildAt(createImageText()
								.setPosition3(getScreenWidth() - getMargin() * 2, 120)
								.setText4("${feature-multiplier-explanation}")
								.setImage(0, ImageDescriptor.create().setFileName("game/three.png"), 34, 65)
								.setLineSpacing3(55)
								.setPosition(getMargin(), 435))
						.addChildAt(createDescriptionText()
								.setVerticalAlign(VAlign.CENTER)
								.setText("${retrigger}")
								.setBounds(getMargin(), 555))
						.addChildAt(createLogo())
						)
						
				.addDescriptor(ContainerDescriptor.create()
						.setLayer(ReelBoardScreen.stateViewId)
						.setVisible2(true)
						.addChildAt(ImageDescriptor2.create().setImageFile("game/info_mobile_app.jpg").setPosition(0, 0))
						.addChildAt(createTitle().setText("WINWAYS"))
						.addChildAt(createDescriptionText()
								.setPosition(getScreenWidth() - getMargin() * 2, 140)
								.setVerticalAlign(VAlign.CENTER)
								.setText("${active-reels}")
								.setBounds(getMargin(), 120))
						.addChildAt(ImageDescriptor2.create().setImageFile("game/winways_demonstration.jpg").setPosition(getScreenWidth() / 2 - 254, 270))
						.addChildAt(createDescriptionText()
								.setVerticalAlign(VAlign.CENTER)
								.setText("${scatter-positions}")
								.setBounds(getMargin(), 555))
						.addChildAt(createLogo())
						)

				.addDescriptor(ContainerDescriptor.create().setVisible2(true)
						.addChildAt(ImageDescriptor2.create().setImageFile("game/info_mobile_app.jpg").setPosition(0, 0))
						.addChildAt(createTitle().setText("${infopt_header_rules}"))
						.addChildAt(createRulesText().setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_scatter_appearance} "
								+ "${infopt_scatter_anyposition} ${infopt_wild_appearance} ${infopt_highestprize_combinationonscreen} "
								+ "GAMBLELIMITS MINIMUMTOTALBET ${infopt_malfunction}")
								.setBounds(getMargin(), 120))
						.addChildAt(createLogo())
						);
	}
}
