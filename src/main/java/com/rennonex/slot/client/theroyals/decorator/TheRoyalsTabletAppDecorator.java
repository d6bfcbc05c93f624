/*
 * Supplies tablet skin descriptors through the single-letter hooks of the pass-through skin. Most
 * hooks throw away the descriptor they receive and return one made by the private helpers. g moves
 * the gamble button it is given, and k builds the info pages from factories on the handler chain.
 * The text area helpers are layered: buildBaseLayer sets alignment, colors and two fonts,
 * buildCounterButtons calls it and adds six sizes, and buildHistoryButtons calls that and adds six
 * more. buildPaytableBar builds on buildPaytablePanel in the same way.
 */
package com.rennonex.slot.client.theroyals.decorator;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * Decorates the bet panel, text areas, gamble screen and info table of The Royals on the tablet platform
 */
public class TheRoyalsTabletAppDecorator extends PassThroughSkin {
	/**
	 * Ignores the incoming entry and returns a freshly built bet panel, so nothing set on the
	 * entry earlier is kept.
	 */
	@Override
	public PaytableEntry a(PaytableEntry paytableEntry, HandlerChain s){
		return buildBetPanel();
	}

	/**
	 * Returns the plain base layer with only the 140 and 120 fonts.
	 */
	@Override
	public DynamicTextAreaDescriptor b(DynamicTextAreaDescriptor dynamicTextAreaDescriptor, HandlerChain s) {
		return buildBaseLayer();
	}

	/**
	 * Returns the base layer plus six sizes from 200 to 150, eight fonts in all.
	 */
	@Override
	public DynamicTextAreaDescriptor c(DynamicTextAreaDescriptor dynamicTextAreaDescriptor, HandlerChain s) {
		return buildCounterButtons();
	}

	/**
	 * Returns the largest stack: base, counter and history sizes, fourteen fonts in all.
	 */
	@Override
	public DynamicTextAreaDescriptor d(DynamicTextAreaDescriptor dynamicTextAreaDescriptor, HandlerChain s) {
		return buildHistoryButtons();
	}

	@Override
	public Descriptor2 g(Descriptor2 descriptor, HandlerChain s) {
		// Precondition: the hook must receive a GambleSingleButtonDescriptor, otherwise the cast
		// throws ClassCastException.
		GambleSingleButtonDescriptor button = (GambleSingleButtonDescriptor) descriptor;
		// The x value is fixed at 152 and y sits 10 above the reels, so a reels y of 300 gives
		// 290.
		return button.setPosition(152, s.getReelsY()-10);
	}

	@Override
	public Descriptor2 h(Descriptor2 descriptor, HandlerChain h) {
		// Both arguments are ignored, and a new plain image descriptor is returned on each call.
		return ImageDescriptor2.create().setImageFile("game/gamble.jpg");
	}
	
	/**
	 * Starts from the six bold italic sizes of buildPaytablePanel (270 down to 80) and then adds
	 * 360, 330 and 300, so the bar holds nine fonts and the larger sizes come last. fontSize goes
	 * straight to the panel's setSize.
	 */
	private PaytableValue buildPaytableBar(int fontSize) {
		return buildPaytablePanel(fontSize).addSymbol(FontDescriptor.create()
				.setFont(FontFace.VERDANA)
				.setBold()
				.setItalic()
				.setSize(360))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(330))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(300));
	}
	
	/**
	 * Adds thirteen bold Verdana sizes from 200 down to 140 in steps of 5, fills with yellow (255,
	 * 255, 0) and uses a zero-thickness black line. setFont and setStyle receive the horizontal
	 * and vertical centering values, and the size is fixed at 35.
	 */
	private PaytableEntry buildBetPanel() {
		return PaytableEntry.create()
				.setBordersVisible(true)
				.setOrigin(180, 110)
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(195))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(185))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(165))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(145))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
				.setFill(ColorDescriptor.create().setRgbComponents(255, 255, 0))
				.setThickness(0, ColorDescriptor.create().setRgbComponents(0, 0, 0))
				.setFont(HAlign.CENTER)
				.setStyle(VAlign.CENTER)
				.setSize(35);
	}
	
	/**
	 * Shares the origin 180, 110 with the bet panel but uses bold italic fonts, a gray fill and a
	 * 1-wide white line. i is passed through as the size.
	 */
	private PaytableValue buildPaytablePanel(int i) {
		return PaytableValue.create()
				.setBordersSet(true)
				.setOrigin(180, 110)
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(270))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(230))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(160))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(120))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(100))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(80))
				.setFill(ColorDescriptor.create().setGray())
				.setThickness(1, ColorDescriptor.create().setWhite())
				.setFont(HAlign.CENTER)
				.setStyle(VAlign.CENTER)
				.setSize(i);
	}
	
	/**
	 * Calls buildCounterButtons and so gets a new descriptor on every call. It then adds 323 and
	 * 300 down to 220, which makes the fourteen fonts returned by d.
	 */
	private DynamicTextAreaDescriptor buildHistoryButtons() {
		return this.buildCounterButtons()
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(323))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(300))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(280))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(260))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(240))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(220));
	}

	/**
	 * Adds 200 down to 150 in steps of 10 after the base layer's 140 and 120, so this list is not
	 * in descending order.
	 */
	private DynamicTextAreaDescriptor buildCounterButtons() {
		return this.buildBaseLayer()
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150));
	}
	
	/**
	 * All three text area helpers share this common part: centering, the 140 and 120 fonts, yellow
	 * text, a 1-wide black outline and margins of 1 on each side.
	 */
	private DynamicTextAreaDescriptor buildBaseLayer() {
		return DynamicTextAreaDescriptor.create()
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
				.setColor(ColorDescriptor.create().setRgbComponents(255, 255, 0))
				.setOutline(1, ColorDescriptor.create().setRgbComponents(0, 0, 0))
				.setMargins(1, 1, 1, 1);
	}
	
	/**
	 * Ignores the incoming descriptor and builds the paytable info from the chain's factory. Its
	 * three containers are added in order: the symbol and payout page, the info text page, and the
	 * gamble page, which has its own eight-size text area. The cell width is reels x minus 3 plus
	 * 244, so a reels x of 100 gives 341, and the cell height is reels y minus 10. The grid origin
	 * is fixed at 1232, 685.
	 */
	@Override
	public Descriptor2 k(Descriptor2 descriptor, HandlerChain s) {
		// Every coordinate divided by 5 here is a multiple of 5, so the integer division loses
		// nothing. For example, 955/5 = 191 places the P, 1, K and M row, and 2240/5 = 448 places
		// the C, J and Q row. The bars for 500, 200, 100 and 40 sit at x 638 and y 243, 299, 355
		// and 412.
		return
				s.buildPaytableInfo()
				.setCellSize(s.getReelsX()-3 +244, s.getReelsY()-10)
				.setGridOrigin(1232, 685)
				.addDescriptor(ContainerDescriptor.create()
						.setSize2(0, 0)
						.addChildAt(ImageDescriptor2.create().setImageFile("game/paytable_mobile.jpg"))
						.addChildAt(s.buildPaytableEntry()
								.setSymbol('P')
								.setPosition(300/5, 955/5)
								.setOrigin(790/5, 560/5)
								.setThickness(0, ColorDescriptor.create().setWhite())
						)
						.addChildAt(s.buildPaytableEntry()
								.setSymbol('1')
								.setPosition(1260/5, 955/5)
								.setOrigin(790/5, 560/5)
								.setThickness(0, ColorDescriptor.create().setWhite())
						)
						.addChildAt(s.buildPaytableEntry()
								.setSymbol('K')
								.setPosition(4235/5, 955/5)
								.setOrigin(790/5, 560/5)
								.setThickness(0, ColorDescriptor.create().setWhite())
						)
						.addChildAt(s.buildPaytableEntry()
								.setSymbol('M')
								.setPosition(5210/5, 955/5)
								.setOrigin(790/5, 560/5)
								.setThickness(0, ColorDescriptor.create().setWhite())
						)
						.addChildAt(s.buildDynamicText()
								.setBounds(145/5, 2300/5)
								.setPosition(950/5, 525/5)
								.setHorizontalAlign(HAlign.CENTER)
								.setVerticalAlign(VAlign.CENTER)
								.setText("${theroyals_infotable_text2}")
								.setOutline(0, ColorDescriptor.create().setWhite())
								.setMaxLines(45)
						)
						.addChildAt(s.buildPaytableEntry()
								.setSymbol('C')
								.setPosition(1260/5, 2240/5)
								.setOrigin(790/5, 560/5)
								.setThickness(0, ColorDescriptor.create().setWhite())
						)
						.addChildAt(s.buildPaytableEntry()
								.setSymbol('J')
								.setPosition(4235/5, 2240/5)
								.setOrigin(790/5, 560/5)
								.setThickness(0, ColorDescriptor.create().setWhite())
						)
						.addChildAt(s.buildPaytableEntry()
								.setSymbol('Q')
								.setPosition(5210/5, 2240/5)
								.setOrigin(790/5, 560/5)
								.setThickness(0, ColorDescriptor.create().setWhite())
						)
						.addChildAt(buildPaytableBar(30)
								.setPosition(3190/5,  1215/5)
								.setOrigin(165,  54)
								.setWide(false)
								.setValue(500)
						)
						.addChildAt(buildPaytableBar(30)
								.setPosition(3190/5,  1495/5)
								.setOrigin(165,  54)
								.setWide(false)
								.setValue(200)
						)
						.addChildAt(buildPaytableBar(30)
								.setPosition(3190/5,  1775/5)
								.setOrigin(165,  54)
								.setWide(false)
								.setValue(100)
						)
						.addChildAt(buildPaytableBar(30)
								.setPosition(3190/5,  2060/5)
								.setOrigin(165,  54)
								.setWide(false)
								.setValue(40)
						)
						.addChildAt(s.buildSmallDynamicText()
								.setBounds(2150/5,  2350/5)
								.setPosition(1850/5, 750/5)
								.setHorizontalAlign(HAlign.CENTER)
								.setVerticalAlign(VAlign.CENTER)
								.setText("${theroyals_infotable_text3}")
								.setColor(ColorDescriptor.create().setYellow())
								.setOutline(0, ColorDescriptor.create().setWhite())
						)
				)
				.addDescriptor(ContainerDescriptor.create()
						.setSize2(0, 0)
						.addChildAt(ImageDescriptor2.create().setImageFile("game/infotable.jpg"))
						.addChildAt(s.buildDynamicText()
								.setBounds(125/5, 125/5)
								.setPosition(5910/5, 250/5)
								.setHorizontalAlign(HAlign.CENTER)
								.setVerticalAlign(VAlign.CENTER)
								.setText("${theroyals_infotable_text1}")
								.setOutline(0, ColorDescriptor.create().setWhite())
						)
						.addChildAt(s.buildDynamicText()
								.setBounds(2975/5, 1575/5)
								.setPosition(3060/5, 355/5)
								.setHorizontalAlign(HAlign.CENTER)
								.setVerticalAlign(VAlign.CENTER)
								.setText("${theroyals_infotable_text6}")
								.setOutline(0, ColorDescriptor.create().setWhite())
						)
						.addChildAt(s.buildDynamicText()
								.setBounds(2975/5, 1930/5)
								.setPosition(3060/5, 1370/5)
								.setHorizontalAlign(HAlign.CENTER)
								.setVerticalAlign(VAlign.CENTER)
								.setText("${theroyals_paytable_text0}")
								.setOutline(0, ColorDescriptor.create().setWhite())
						)
				)
				.addDescriptor(ContainerDescriptor.create()
						.setSize2(0, 0)
						.addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg"))
						.addChildAt(DynamicTextAreaDescriptor.create()
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(215))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
								.setOutline(0, ColorDescriptor.create().setWhite())
								.setColor(ColorDescriptor.create().setYellow())
								.setBounds(125/5, 125/5)
								.setPosition(5910/5, 3175/5)
								.setHorizontalAlign(HAlign.CENTER)
								.setVerticalAlign(VAlign.CENTER)
								.setText("${theroyals_infotable_text4} ${theroyals_infotable_text5} ${infopt_lines_selected} " +
										"${infopt_highestprize_perselectedline} ${infopt_added_lines} ${infopt_malfunction} GAMBLELIMITS " +
										"MINIMUMTOTALBET THEORETICALRTP ${infopt_payouts_explanation}"
								)
								.setOutline(0, ColorDescriptor.create().setWhite())
						)
				);
	}
}
