/*
 * Replaces theme descriptors for the mobile app layout. Each overriding hook returns a descriptor
 * built by the private helpers or inline, and ignores the one it is given, except the reels and
 * gamble-button hooks, which cast the argument and extend it. The helpers stack: buildMiddleStyle
 * extends buildBaseStyle, which extends buildTopStyle, and buildPaytableButtons extends
 * buildFeatureStrip, so changing a lower helper changes every style built on it. Positions in the
 * gamble and paytable hooks are derived from the reel coordinates supplied by the HandlerChain
 * argument.
 */
package com.rennonex.slot.client.theroyals.decorator;

import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

/**
 * App additions and improvements for The Royals
 *
 */
public class TheRoyalsMobileAppDecorator extends PassThroughSkin {
	
	//
	// General
	//
	
	private PaytableValue buildPaytableButtons(int size) {
		// Starts from the six italic Verdana fonts of buildFeatureStrip and appends 360, 330 and
		// 300, giving nine fonts in the order 270, 230, 160, 120, 100, 80, 360, 330, 300. The size
		// argument goes unchanged into the strip's final setSize.
		return buildFeatureStrip(size).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(360))
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(330))
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(300));
	}
	
	/**
	 * Thirteen bold Verdana sizes from 200 down to 140 in steps of 5, with a yellow (255, 255, 0)
	 * fill, a black border of thickness 1, centering on both axes and a final size of 35. Hook a
	 * returns this whatever it receives.
	 */
	private PaytableEntry buildBetLadder() {
		return PaytableEntry.create().setBordersVisible(
				true).setOrigin(180, 110).addSymbol(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(195)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(185)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(165)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(145)).addSymbol(
					FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).setFill(
				ColorDescriptor.create().setRgbComponents(255,
					255, 0)).setThickness(1, ColorDescriptor.create().setRgbComponents(0, 0, 0)).setFont(HAlign.CENTER).setStyle(VAlign.CENTER).setSize(35);
	}
	
	/**
	 * Six italic Verdana fonts from 270 down to 80, with a gray fill and a white border of
	 * thickness 1. It uses the same origin (180, 110) as buildBetLadder, and the caller's size
	 * goes into the last setSize, so buildPaytableButtons(30) yields size 30.
	 */
	private PaytableValue buildFeatureStrip(int size) {
		return PaytableValue.create().setBordersSet( 
				true).setOrigin(180, 110).addSymbol( 
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(270)).addSymbol( 
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(230)).addSymbol( 
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(160)).addSymbol( 
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(120)).addSymbol( 
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(100)).addSymbol( 
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(80)).setFill( 
				ColorDescriptor.create().setGray()).setThickness( 
				1, ColorDescriptor.create().setWhite()).setFont( 
				HAlign.CENTER).setStyle( 
				VAlign.CENTER).setSize(size);
	}
	
	/**
	 * Fonts accumulate along the chain: buildTopStyle adds 140 and 120, buildBaseStyle adds 200
	 * down to 150, and this method adds 323 down to 220. The result holds fourteen fonts in the
	 * order 140, 120, 200…150, 323…220, with alignment, color, outline and margins all taken from
	 * buildTopStyle.
	 */
	private DynamicTextAreaDescriptor buildMiddleStyle() {
		return buildBaseStyle().addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(323)).addFont(
			FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(300)).addFont(FontDescriptor.create().setFont(
			FontFace.VERDANA).setBold().setSize(280)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
				260)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(240)).addFont(
			FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(220));
	}
	
	/**
	 * Eight fonts: the two from buildTopStyle followed by six from 200 down to 150 in steps of 10.
	 */
	private DynamicTextAreaDescriptor buildBaseStyle() {
		return buildTopStyle().addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).addFont(
			FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190)).addFont(FontDescriptor.create().setFont(
			FontFace.VERDANA).setBold().setSize(180)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
				170)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160)).addFont(
			FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150));
	}
	
	/**
	 * Base of the text-style chain: centered, yellow (255, 255, 0), with a black outline of width
	 * 1 and margins of 1 on every side. buildBaseStyle and buildMiddleStyle keep all of these
	 * settings because they add fonts to this descriptor instead of starting a new one.
	 */
	private DynamicTextAreaDescriptor buildTopStyle() {
		return DynamicTextAreaDescriptor.create().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).addFont(
			FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).addFont(
			FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120)).setColor(
			ColorDescriptor.create().setRgbComponents(255, 255, 0)).setOutline(1, 
			ColorDescriptor.create().setRgbComponents(0, 0, 0)).setMargins(1,
			1, 1, 1);
	}
	
	/**
	 * Whatever the incoming style carried is not kept; a newly built ladder replaces it.
	 */
	@Override
	public PaytableEntry a(PaytableEntry style, HandlerChain top) {
		return buildBetLadder();
	}
	
	@Override
	public DynamicTextAreaDescriptor b(DynamicTextAreaDescriptor style, HandlerChain top) {
		// Returns the two-font top style in place of the argument.
		return buildTopStyle();
	}
	
	@Override
	public DynamicTextAreaDescriptor c(DynamicTextAreaDescriptor style, HandlerChain top) {
		// Returns the eight-font base style in place of the argument.
		return buildBaseStyle();
	}
	
	@Override
	public DynamicTextAreaDescriptor d(DynamicTextAreaDescriptor style, HandlerChain top) {
		// Returns the fourteen-font middle style. This overload of d differs from the next one
		// only by parameter types.
		return buildMiddleStyle();
	}
	
	@Override
	public Descriptor2 d(Descriptor2 reelsAndFrame, HandlerChain chain) {
		// The argument must be a ReelsBuilder, or the cast throws ClassCastException. The mobile
		// spin sound path is added to it and the result is returned.
		return ((ReelsBuilder) reelsAndFrame).addSymbol("sounds/rspin_mobile.mp3");
	}
	
	//
	// Gamble
	//
	
	@Override
	public Descriptor2 g(Descriptor2 gambleButton, HandlerChain top) {
		// The cast requires a GambleSingleButtonDescriptor. The x position is fixed at 152, and y
		// sits 21 above the reels, so reels at y 300 put the button at 279.
		return ((GambleSingleButtonDescriptor) gambleButton).setPosition(152, top.getReelsY() - 21);
	}
	
	@Override
	public Descriptor2 h(Descriptor2 gambleImage, HandlerChain top) {
		// Ignores the given image and returns a new one. The same file is reused as the page-3
		// background in k.
		return ImageDescriptor2.create().setImageFile("game/gamble_mobile.jpg");
	}
	
	//
	// Payout
	//
	
	@Override
	public Descriptor2 k(Descriptor2 infoTableWithArrows, HandlerChain top) {
		// Builds a three-page info table from the chain's paytable builder and ignores the
		// argument. The cell size is reels x plus 241 (−3 + 244) by reels y minus 21, so reels at
		// (40, 300) give 281 by 279. Page 1 holds seven bordered symbol entries and four value
		// rows (500, 200, 100, 40) stacked at x 638. Page 2 holds three text areas. Page 3 holds
		// one eight-font yellow text area whose text mixes ${…} keys with plain words.
		return top.buildPaytableInfo().setCellSize(
				top.getReelsX() - 3 + 244, top.getReelsY() - 21).setGridOrigin(
				1232, 708).addDescriptor(
				// page 1
				ContainerDescriptor.create().setSize2(
						0, 0).addChildAt(
						ImageDescriptor2.create().setImageFile("game/paytable_mobile_2.jpg")).addChildAt(
						top.buildPaytableEntry().setSymbol('P').setPosition(60, 195).setOrigin(158, 110).setThickness(
							1, ColorDescriptor.create().setWhite())).addChildAt(top.buildPaytableEntry().setSymbol('1').setPosition(
							252, 195).setOrigin(158, 110).setThickness(1, ColorDescriptor.create().setWhite())).addChildAt(
						top.buildPaytableEntry().setSymbol('K').setPosition(847, 195).setOrigin(158, 110).setThickness(
							1, ColorDescriptor.create().setWhite())).addChildAt(top.buildPaytableEntry().setSymbol('M').setPosition(
							1042, 195).setOrigin(158, 110).setThickness(1, ColorDescriptor.create().setWhite())).addChildAt(
						top.buildDynamicText().setBounds(26, 468).setPosition(192, 120).setHorizontalAlign(
							HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${theroyals_infotable_text2}").setOutline(
							1, ColorDescriptor.create().setWhite()).setMaxLines(45)).addChildAt(top.buildPaytableEntry().setSymbol('C').setPosition(
							252, 464).setOrigin(158, 110).setThickness(1, ColorDescriptor.create().setWhite())).addChildAt(
						top.buildPaytableEntry().setSymbol('J').setPosition(847, 464).setOrigin(158, 110).setThickness(
							1, ColorDescriptor.create().setWhite())).addChildAt(top.buildPaytableEntry().setSymbol('Q').setPosition(
							1042, 464).setOrigin(158, 110).setThickness(1, ColorDescriptor.create().setWhite())).addChildAt(
						buildPaytableButtons(30).setPosition(638, 252).setOrigin(165, 54).setWide(false).setValue(500)).addChildAt(
						buildPaytableButtons(30).setPosition(638, 309).setOrigin(165, 54).setWide(false).setValue(200)).addChildAt(
						buildPaytableButtons(30).setPosition(638, 367).setOrigin(165, 54).setWide(false).setValue(100)).addChildAt(
						buildPaytableButtons(30).setPosition(638, 427).setOrigin(165, 54).setWide(false).setValue(40)).addChildAt(
						top.buildSmallDynamicText().setBounds(430, 487).setPosition(370, 159).setHorizontalAlign(
							HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${theroyals_infotable_text3}").setColor(
							ColorDescriptor.create().setYellow()).setOutline(1, ColorDescriptor.create().setWhite()))).addDescriptor( 
				// page 2
				ContainerDescriptor.create().setSize2(
						0, 0).addChildAt(
						ImageDescriptor2.create().setImageFile("game/infotable_mobile.jpg")).addChildAt(top.buildDynamicText().setBounds(
								25,
								25).setPosition(1182, 53).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(
								VAlign.CENTER).setText("${theroyals_infotable_text1}").setOutline(1, ColorDescriptor.create().setWhite())).addChildAt(
						top.buildDynamicText().setBounds(595, 324).setPosition(612, 71).setHorizontalAlign(
							HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${theroyals_infotable_text6}").setOutline(
							1, ColorDescriptor.create().setWhite())).addChildAt(top.buildDynamicText().setBounds(
							595, 395).setPosition(612, 288).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${theroyals_paytable_text0}").setOutline(
							1, ColorDescriptor.create().setWhite()))).addDescriptor( 
				// page 3
				ContainerDescriptor.create().setSize2(0, 0).addChildAt(ImageDescriptor2.create().setImageFile("game/gamble_mobile.jpg")).addChildAt(
						DynamicTextAreaDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230)).addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(215)).addFont(FontDescriptor.create().setFont(
						FontFace.VERDANA).setBold().setSize(200)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
						190)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180)).addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170)).addFont(FontDescriptor.create().setFont(
						FontFace.VERDANA).setBold().setSize(160)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
							150)).setOutline(1, ColorDescriptor.create().setWhite()).setColor(ColorDescriptor.create().setYellow()).setBounds(
								25,
								25).setPosition(1182, 658).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText(
								"${theroyals_infotable_text4} ${theroyals_infotable_text5} ${infopt_lines_selected} ${infopt_highestprize_perselectedline} ${infopt_added_lines} ${infopt_malfunction} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_payouts_explanation}").setOutline(
								1, ColorDescriptor.create().setWhite())));
	}
	
}
