/*
 * Mobile-app skin. The hooks a and b return full images at 0,0, dynamic text areas and paytable
 * entries are restyled, and k assembles a four-page paytable info screen. The private helpers
 * buildHeaderStyle and buildTextStyle give every page a common font stack and colour. No override
 * reads ce; each builds a new descriptor from a static create() call or from hc's builders. There
 * is no explicit constructor, so the implicit one calls PassThroughSkin's no-argument constructor.
 */
package com.rennonex.slot.client.beetlemania.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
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
 * A decorator with the backgrounds, text styles and paytable pages of the mobile app.
 */
public class BeetleManiaMobileAppDecorator extends PassThroughSkin {
	
	/**
	 * Unlike the readability decorator's header helper, this one clears the fonts of hc's small
	 * text first. It then sets three bold Verdana sizes, 195, 175 and 165, in yellow with a
	 * zero-width white outline, centred, with up to 42 lines.
	 */
	private DynamicTextAreaDescriptor buildHeaderStyle(HandlerChain hc) {
		return hc.buildSmallDynamicText()
		 .clearFonts()	
		 .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(195)) // max
		 .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175))
		 .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(165))
		.setColor(ColorDescriptor.create().setYellow())
		.setOutline(0, ColorDescriptor.create().setWhite())
		.setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER )
		.setMaxLines(42);
	}
	
	/**
	 * Matches the readability decorator's buildTextStyle line for line, but both are private
	 * copies, so a change here does not reach that class. With increment 0 the sizes are 210, 195
	 * and 180; with 190 they are 400, 385 and 370.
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
	 * Identical to the readability decorator's text area. It is built from create() and ignores ce
	 * and hc, with four bold Arial sizes from 350 to 275, dark blue, gray outline 2, margins of 5,
	 * no auto size and 65 lines.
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
	 * Returns a fresh entry with five bold Verdana symbol sizes from 175 down to 125, yellow fill,
	 * a zero-width white thickness and centred alignment. There is no setSize call here; every
	 * entry built in k sets its own size, from 37 to 48.
	 */
	@Override
	public PaytableEntry a(PaytableEntry ce, HandlerChain hc) {
		return PaytableEntry.create()
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175))	
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(165))
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
		.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(125))
		.setFill(ColorDescriptor.create().setYellow())
		.setThickness(0, ColorDescriptor.create().setWhite())
		.setStyle(VAlign.CENTER).setFont(HAlign.CENTER);
	}	

	/**
	 * Returns game_mobileapp.jpg at 0,0 in place of ce.
	 */
	@Override
	public Descriptor2 a(Descriptor2 ce, HandlerChain hc) {
		return ImageDescriptor2.create()
		.setImageFile("game/game_mobileapp.jpg")
		.setPosition(0,0)
		;
	}

	/**
	 * Works like a but returns game_f_mobileapp.jpg.
	 */
	@Override
	public Descriptor2 b(Descriptor2 ce, HandlerChain hc) {
		return ImageDescriptor2.create()
		.setImageFile("game/game_f_mobileapp.jpg")
		.setPosition(0,0)
		;
	}

	
	/**
	 * ce is not used. Four pages are added to hc.buildPaytableInfo() in this order: the symbol
	 * paytable, the symbol and scatter page, the feature page and the rules page. None of them
	 * calls setVisible2, and only the last sets the TYPE_LABEL layer.
	 */
	@Override
	public Descriptor2 k(Descriptor2 ce, HandlerChain hc) {
		// Page one places entries U, S, C, A, B, Q and N on paytable_mobile_app.jpg, with size 37
		// for U, S and C, 40 for A, 41 for B and Q, and 48 for N. It adds two headers, the second
		// prefixed with a literal 10. Page two shows the B, N and scatter images beside
		// paytabletext2, which stays CENTER here, and paytabletext3. Page three puts a header at
		// increment 190 and three body texts at 0 beside scatter and N images. The rules page
		// joins placeholders and bare upper-case tokens into one text.
		return hc.buildPaytableInfo()

		.addDescriptor( ContainerDescriptor.create()
				.addChildAt(ImageDescriptor2.create().setImageFile("game/paytable_mobile_app.jpg").setPosition(0, 0))		
				.addChildAt(hc.buildPaytableEntry().setSymbol('U').setPosition( 75, 109).setOrigin(225, 160).setSize(37) )
				.addChildAt(hc.buildPaytableEntry().setSymbol('S').setPosition(920, 516).setOrigin(270, 160).setSize(37) )
				.addChildAt(hc.buildPaytableEntry().setSymbol('C').setPosition(910, 101).setOrigin(185, 160).setSize(37) )
				.addChildAt(hc.buildPaytableEntry().setSymbol('A').setPosition(155, 326  ).setOrigin(230, 125).setSize(40))
				.addChildAt(hc.buildPaytableEntry().setSymbol('B').setPosition(657,  78).setOrigin(170, 170).setSize(41))
				.addChildAt(buildHeaderStyle(hc).setText("${paytabletext0}")
						.setBounds(435, 270).setPosition(390, 165) )
				.addChildAt(hc.buildPaytableEntry().setSymbol('Q').setPosition(1010, 322).setOrigin(180, 125).setSize(41) )
				.addChildAt(hc.buildPaytableEntry().setSymbol('N').setPosition( 385, 485).setOrigin(320, 150).setSize(48) )
				.addChildAt(buildHeaderStyle(hc).setText("10 ${infopt_header_freespins}")
					.setBounds(330, 620).setPosition(380, 74) )
		)	


		.addDescriptor(ContainerDescriptor.create()
				.addChildAt(ImageDescriptor2.create().setImageFile("game/info_mobile_app.jpg"))
				.addChildAt(ImageDescriptor2.create().setImageFile("game/symbols/sym_b.png").setPosition(160, 150).setOverrideSize(150, 150) )				
				.addChildAt(ImageDescriptor2.create().setImageFile("game/symbols/sym_n.png").setPosition(900, 140).setOverrideSize(100, 100) )
				.addChildAt(ImageDescriptor2.create().setImageFile("game/symbols/sym_scatter.png").setPosition(950, 210).setOverrideSize(100, 100) )
				.addChildAt(buildTextStyle(hc, 0, true, true).setText("${paytabletext2}")
				.setBounds(320, 150).setPosition(570, 150))				
				.addChildAt(ImageDescriptor2.create().setImageFile("game/symbols/sym_n.png").setPosition(130, 380).setOverrideSize(150, 150) )
				.addChildAt(buildTextStyle(hc, 0, false, true).setText("${paytabletext3}")
				.setBounds(300, 380).setPosition(740, 150))
		)
		.addDescriptor(ContainerDescriptor.create()
			.addChildAt(ImageDescriptor2.create().setImageFile("game/info_mobile_app.jpg"))
			.addChildAt(buildTextStyle(hc, 190, true, true).setText("${infopt_header_feature}")
					.setBounds(100, 55).setPosition(1020, 65))
			.addChildAt(ImageDescriptor2.create().setImageFile("game/symbols/sym_scatter.png").setPosition(110, 150).setOverrideSize(150, 150) )
			.addChildAt(buildTextStyle(hc, 0, false, false).setText("${paytabletext4}")
			.setBounds(280, 150).setPosition(760, 200) )
			.addChildAt(ImageDescriptor2.create().setImageFile("game/symbols/sym_n.png").setPosition(110, 370).setOverrideSize(150, 150) )
			.addChildAt(buildTextStyle(hc, 0, false, false).setText("${infopt_freegames_andscattercannotbewonduringfreegames}")
			.setBounds(280, 370).setPosition(760, 150) )
			.addChildAt(buildTextStyle(hc, 0, false, false).setText("${infopt_freegames_samelinesandbet}")
			.setBounds(280, 540).setPosition(760, 100) )
		)
		.addDescriptor(ContainerDescriptor.create().setLayer(PayTable.TYPE_LABEL)
					.addChildAt(ImageDescriptor2.create().setImageFile("game/info_mobile_app.jpg"))
				.addChildAt(buildTextStyle(hc, 190, true, true).setText("${infopt_header_rules}")
						.setBounds(100, 55).setPosition(1020, 65) )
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
