/*
 * Overrides several PassThroughSkin hooks to return descriptors with re-styled, mostly larger
 * text. It covers a replacement dynamic text area, a free-games start/end panel, a paytable entry
 * style and a five-page paytable info screen. Three private helpers build text styles from
 * HandlerChain factories, and k calls them again and again so the paytable pages share the same
 * font stacks and colours. No override reads the incoming ce. Each builds a new descriptor, either
 * from a static create() call or from one of hc's builders, and returns it.
 */
package com.rennonex.slot.client.beetlemania.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * A decorator that increases the text size in various places (for readability).
 */
public class BeetleManiaImprovedReadabilityDecorator extends PassThroughSkin {
	
	/**
	 * Hands the fixed value 399999 to the PassThroughSkin constructor; what the value controls is
	 * settled in the superclass, and BeetleManiaReducedSoundsDecorator passes 400000 instead.
	 */
	public BeetleManiaImprovedReadabilityDecorator() {
		super(399999);		
	}
	
	/**
	 * Starts from hc's small dynamic text and appends one bold Arial 150 font without calling
	 * clearFonts, so it adds to whatever fonts that text already carries, unlike the other two
	 * helpers. The text is yellow with a white outline of width 1, centred both ways, with at most
	 * 24 lines.
	 */
	private DynamicTextAreaDescriptor buildHeaderStyle(HandlerChain hc) {
		return hc.buildSmallDynamicText()
		.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(150)) 
		.setOutline(1, ColorDescriptor.create().setWhite())
		.setColor(ColorDescriptor.create().setYellow())
		.setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
		.setMaxLines(24);
	}
	
	/**
	 * Replaces the fonts from hc.buildDynamicText() with three bold Verdana sizes, largest first,
	 * each raised by increment. With increment 0 they are 210, 195 and 180; with the 190 that k
	 * uses for page headers they become 400, 385 and 370. centerh switches LEFT to CENTER and
	 * centerv switches TOP to CENTER. Callers may still change alignment afterwards, as the
	 * paytabletext2 child in k does with RIGHT.
	 */
	private DynamicTextAreaDescriptor buildTextStyle( HandlerChain hc, int increment, boolean centerh, 
			boolean centerv) {
		return hc.buildDynamicText()
		 .clearFonts()	
		 .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(210 + increment)) // max
		 .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(195 + increment))
		 .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180 + increment))
		.setColor(ColorDescriptor.create().setRgbComponents(0,0,150))
		.setOutline(0, ColorDescriptor.create().setWhite())
		.setHorizontalAlign(centerh ? HAlign.CENTER : HAlign.LEFT)
		.setVerticalAlign(centerv ? VAlign.CENTER : VAlign.TOP)
		.setMaxLines(36);
	}

	/**
	 * Has the same shape as buildTextStyle but uses smaller sizes with a wider spread, 180, 150
	 * and 120 plus increment. k calls it only with increment 0, for the two free-games notes on
	 * the feature page.
	 */
	private DynamicTextAreaDescriptor buildLowerTextStyle( HandlerChain hc, int increment, boolean centerh,
			boolean centerv) {
		return hc.buildDynamicText()
		.clearFonts()	
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180 + increment)) // max
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150 + increment))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120 + increment))
		.setColor(ColorDescriptor.create().setRgbComponents(0,0,150))
		.setOutline(0, ColorDescriptor.create().setWhite())
		.setHorizontalAlign(centerh ? HAlign.CENTER : HAlign.LEFT)
		.setVerticalAlign(centerv ? VAlign.CENTER : VAlign.TOP)
		.setMaxLines(36);
	}
	
	/**
	 * Ignores ce and hc and builds from DynamicTextAreaDescriptor.create(), so nothing is
	 * inherited from the chain. It sets four bold Arial sizes from 350 down to 275 in steps of 25,
	 * a dark blue colour, a gray outline of width 2, margins of 5 on every side, auto size off and
	 * up to 65 lines.
	 */
	@Override
	public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor ce, HandlerChain hc) {
		return DynamicTextAreaDescriptor.create()
		.setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
		.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(350))
		.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(325))
		.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(300))
		.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(275))
		.setColor(ColorDescriptor.create().setRgbComponents(0, 00, 80))
		.setOutline(2, ColorDescriptor.create().setGray())
		.setMargins(5, 5, 5, 5)
		.setAutoSize(false)
		.setMaxLines(65);
	}
	
	
	/**
	 * Builds the free-games panel from hc with three children. The first is a free spins text at
	 * position 644,120 with bounds 295,105. The second is the scatter image forced to 222 by 222
	 * at 500,230. The third is a second free spins text at 644,220 with bounds 295,460 that allows
	 * 105 lines. The *1 factors leave the y values as written.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor ce, HandlerChain hc) {
		return hc.buildFreeSpinsPanel()
		.withChild(hc.buildFreeSpinsTextStyle().setText("${freespins_won}")
				.setPosition(644, 120*1).setBounds(295, 105))
		.withChild(ImageDescriptor2.create().setImageFile("game/symbols/sym_scatter.png").setOverrideSize(222, 222)
				.setPosition(500, 230) )
		.withChild(hc.buildFreeSpinsTextStyle().setText("${doublescurrentwin}")
		.setPosition(644, 220*1).setBounds(295, 460).setMaxLines(105) );
	}
	

	/**
	 * Returns a fresh entry from PaytableEntry.create() with five bold Verdana symbol sizes
	 * running from 195 down to 125, yellow fill, a zero-width white thickness, size 37 and centred
	 * alignment.
	 */
	@Override
	public PaytableEntry a(PaytableEntry ce, HandlerChain hc) {
		return PaytableEntry.create()
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(195))	// max
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175))
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(125))
		.setFill(ColorDescriptor.create().setYellow())
		.setThickness(0, ColorDescriptor.create().setWhite())
		.setSize(37).setStyle(VAlign.CENTER).setFont(HAlign.CENTER);
	}
	
	
	/**
	 * ce is not used. The result starts from hc.buildPaytableInfo() and adds five pages in this
	 * order: the symbol paytable, the symbol and scatter page, the feature page, the feature rules
	 * page and the rules page.
	 */
	@Override
	public Descriptor2 k(Descriptor2 ce, HandlerChain hc) {
		// Page one lays entries U, S, C, A, B, Q and N over paytable.jpg, each with its own
		// position and origin; B gets size 40 and N gets 48. It also has three header texts from
		// buildHeaderStyle, and the last of them swaps its fonts for Arial 270, 240 and 200 with
		// 55 lines. The feature and rules headers use increment 190, giving sizes 400, 385 and
		// 370. The two currency texts on page one use the TYPE_WIN layer with setMirrored(true),
		// pages two to five call setVisible2(true), and only the rules page sets TYPE_LABEL.
		return hc.buildPaytableInfo().addDescriptor(ContainerDescriptor.create()
				.addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0))		
				.addChildAt(hc.buildSmallDynamicText()
						.setColor(ColorDescriptor.create().setYellow())
						.setOutline(1, ColorDescriptor.create().setWhite())
						.setVerticalAlign(VAlign.TOP)
						.setHorizontalAlign(HAlign.LEFT)
						.setLayer(PayTable.TYPE_WIN)
						.setBounds(8, 8)
						.setPosition(370, 50)
						.setText("${infotable_currency}")
						.setMirrored(true)
						)
				.addChildAt(hc.buildSmallDynamicText()
						.setColor(ColorDescriptor.create().setYellow())
						.setOutline(1, ColorDescriptor.create().setWhite())
						.setVerticalAlign(VAlign.TOP)
						.setHorizontalAlign(HAlign.LEFT)
						.setLayer(PayTable.TYPE_WIN)
						.setBounds(8, 8)
						.setPosition(370, 50)
						.setText("${infotable_currency}")
						.setMirrored(true)
						)
				
				.addChildAt(hc.buildPaytableEntry().setSymbol('U').setPosition(280,  70).setOrigin(130, 150) )
				.addChildAt(hc.buildPaytableEntry().setSymbol('S').setPosition(645,  25).setOrigin(130, 150) )
				.addChildAt(hc.buildPaytableEntry().setSymbol('C').setOrigin(130, 150).setPosition(1015, 60) )
				.addChildAt(hc.buildPaytableEntry().setSymbol('A').setOrigin(150, 110).setPosition(235,  330))
				.addChildAt(hc.buildPaytableEntry().setSymbol('B').setOrigin(150, 180).setPosition(660,  205).setSize(40))
				.addChildAt(buildHeaderStyle(hc).setText("${paytabletext0}")
						.setPosition(350, 62)
						.setBounds(455, 380))
				.addChildAt(hc.buildPaytableEntry().setSymbol('Q').setOrigin(140, 110).setPosition(920, 325) )
				.addChildAt(hc.buildPaytableEntry().setSymbol('N').setOrigin(140, 150).setPosition(275, 512).setSize(48) )
				.addChildAt(buildHeaderStyle(hc).setText("${infopt_header_freespins}")
					.setPosition(260, 41).setBounds(513, 521))
				.addChildAt(buildHeaderStyle(hc).setText("${paytabletext1}")
						.setPosition(170, 160).setBounds(1005, 500).clearFonts()
						.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(270))	// max
						.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(240))
						.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200))
						.setMaxLines(55))
	
		)

		.addDescriptor(ContainerDescriptor.create().setVisible2(true)
				.addChildAt(ImageDescriptor2.create().setImageFile("game/info_mobile_app.jpg"))
				.addChildAt(ImageDescriptor2.create().setImageFile("game/symbols/sym_b.png").setPosition(160, 150).setOverrideSize(150, 150) )
				
				.addChildAt(ImageDescriptor2.create().setImageFile("game/symbols/sym_n.png").setPosition(900, 140).setOverrideSize(100, 100) )
				.addChildAt(ImageDescriptor2.create().setImageFile("game/symbols/sym_scatter.png").setPosition(950, 210).setOverrideSize(100, 100) )
				.addChildAt(buildTextStyle(hc, 0, true, true).setText("${paytabletext2}")
				.setHorizontalAlign(HAlign.RIGHT)
				.setBounds(320, 150).setPosition(555, 150))
				
				.addChildAt(ImageDescriptor2.create().setImageFile("game/symbols/sym_n.png").setPosition(130, 380).setOverrideSize(150, 150) )
				.addChildAt(buildTextStyle(hc, 0, false, true).setText("${paytabletext3}")
				.setBounds(300, 380).setPosition(740, 150))
		)
		.addDescriptor(ContainerDescriptor.create().setVisible2(true)
				.addChildAt(ImageDescriptor2.create().setImageFile("game/info_mobile_app.jpg"))
				.addChildAt(buildTextStyle(hc, 190, true, true)
						.setText("${infopt_header_feature}").setBounds(100, 75).setPosition(1020, 65) )
				
				.addChildAt(ImageDescriptor2.create().setImageFile("game/symbols/sym_scatter.png").setPosition(110, 240).setOverrideSize(150, 150) )
				.addChildAt(buildTextStyle(hc, 0, false, false).setText("${paytabletext4}")
				.setBounds(280, 220).setPosition(780, 200).setVerticalAlign(VAlign.CENTER) )
				
				.addChildAt(buildLowerTextStyle(hc, 0, false, false).setText("${infopt_freegames_andscattercannotbewonduringfreegames}")
				.setBounds(150, 490).setPosition(920, 80) )
				.addChildAt(buildLowerTextStyle(hc, 0, false, false).setText("${infopt_freegames_samelinesandbet}")
				.setBounds(150, 580).setPosition(920, 80) )
		)
		.addDescriptor(ContainerDescriptor.create().setVisible2(true).setLayer(PayTable.TYPE_LABEL)
				.addChildAt(ImageDescriptor2.create().setImageFile("game/info_mobile_app.jpg"))
				.addChildAt(buildTextStyle(hc, 190, true, true)
				.setText("${infopt_header_rules}").setBounds(100, 55).setPosition(1020, 65) )
				.addChildAt(buildTextStyle(hc, 0, true, true)
				.setText("${infopt_prize_same} ${infopt_order_lefttorightincludingscatter} "
				+ "${infopt_lines_selectedexeptscatter} ${infopt_scatter_anypositionlefttoright} "
				+ "${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} "
				+ "${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}")
				.setBounds(100, 120).setPosition(1020, 540) )
		)
		;
	}	
	
}
