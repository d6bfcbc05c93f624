/*
 * Restyles game descriptors for a larger HTML5 layout and builds a three-page paytable from them.
 * The text-area hook swaps in a fixed set of fonts, and the image hook replaces its input with one
 * background. Four helpers (headerPanel, goldLabel, infoText, captionPanel) each start from
 * DynamicTextAreaDescriptor.create() and return a text style; k then chains position, bounds and
 * text onto each result as it places it. Sizes depend on sideMargin() and vendorLogo(p) from
 * KatanaDecorator and on the overlay size from the HandlerChain, so page layout moves with those
 * values.
 */
package com.rennonex.slot.client.katana.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * Any hook not overridden here keeps the KatanaDecorator behaviour; the package-private helpers
 * below override base builders of the same names.
 */
public class KatanaHTML5ImprovedReadabilityDecorator extends KatanaDecorator {

	/**
	 * Works on the descriptor it is given, not on a new one, and returns that same chain.
	 */
	@Override
	public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor d,
			HandlerChain p) {
		// Fonts are cleared before the three bold Times New Roman sizes 360, 290 and 220 are
		// added, largest first, so fonts already on d do not stay in its list. The colour is RGB
		// 251, 206, 42 and the margins are 335, 335, 205, 205.
		return d
				.clearFonts()
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(360))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(290))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(220))
				.setColor(
						ColorDescriptor.create().setRgbComponents(0xFB, 0xCE,
								0x2A)).setMargins(335, 335, 205, 205);
	}

	/**
	 * The incoming d is discarded, so changes earlier decorators made to it do not survive.
	 */
	@Override
	public Descriptor2 a(Descriptor2 d, HandlerChain p) {
		// Every call returns a new image descriptor for game/game_html5.jpg.
		return ImageDescriptor2.create().setImageFile("game/game_html5.jpg");
	}

	/**
	 * Header style shared by the free-spins and rules pages. The first setPosition value is the
	 * overlay width less sideMargin() on each side; an overlay of 1280 with a margin of 40 gives
	 * 1200.
	 */
	@Override
	DynamicTextAreaDescriptor headerPanel(HandlerChain p) {
		// Four bold Georgia sizes from 320 down to 230 in steps of 30, yellow with a white outline
		// of 1. The closing setBounds(sideMargin(), 30) stays in place on the rules page, while
		// the free-spins page chains setBounds(sideMargin(), 305) over it.
		return DynamicTextAreaDescriptor
				.create()
				.setPosition(p.getOverlayWidth() - sideMargin() * 2, 100)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(
						FontDescriptor.create()
								.setFont(FontFace.GEORGIA)
								.setBold().setSize(320))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(290))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(260))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(230)).setColor(ColorDescriptor.create().setYellow())
				.setOutline(1, ColorDescriptor.create().setWhite())				
								.setBounds(sideMargin(), 30);
	}

	/**
	 * Prize-page label style with no position, bounds or text. k sets all three on each use, for
	 * example setPosition(270, 90) with setBounds(200, 25) for the first label.
	 */
	@Override
	DynamicTextAreaDescriptor goldLabel() {
		// Seven bold Verdana sizes from 170 to 110 in steps of 10, left and centre aligned. The
		// second label in k switches to HAlign.CENTER after this.
		return DynamicTextAreaDescriptor
				.create()
				.setHorizontalAlign(HAlign.LEFT).setVerticalAlign(VAlign.CENTER)
				.addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold().setSize(170))
				.addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold().setSize(160))
				.addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold().setSize(150))
				.addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold().setSize(140))
				.addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold().setSize(130))
				.addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold().setSize(120))
								.addFont(
										FontDescriptor.create().setFont(FontFace.VERDANA)
												.setBold().setSize(110))
								
				.setColor(ColorDescriptor.create().setYellow())
				.setOutline(1, ColorDescriptor.create().setWhite());
	}

	/**
	 * Rules-page body text; its text is set here, so callers only add it to a page. The first
	 * setPosition value follows the same overlay-width-minus-two-margins rule as headerPanel, with
	 * 520 in place of 100.
	 */
	@Override
	DynamicTextAreaDescriptor infoText(HandlerChain p) {
		// Five bold Times New Roman sizes from 200 to 140 in steps of 15, top aligned. The text is
		// a space-separated run of ${...} keys and three bare words, and setBounds uses 130 where
		// headerPanel uses 30.
		return DynamicTextAreaDescriptor
				.create()
				.setPosition(p.getOverlayWidth() - sideMargin() * 2, 520)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.TOP)
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(200))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(185))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(170))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(155))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(140))
				.setText(
						"${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} ${infopt_freegames_canbewonduringfreegames} ${infopt_freegames_samelinesandbet} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}")
				.setColor(ColorDescriptor.create().setYellow())
				.setOutline(1, ColorDescriptor.create().setWhite())
								.setBounds(sideMargin(), 130);
	}

	/**
	 * Caption style at a fixed setPosition(830, 180), independent of overlay size, so it takes no
	 * HandlerChain.
	 */
	@Override
	DynamicTextAreaDescriptor captionPanel() {
		// Five bold Georgia sizes 220, 200, 185, 170 and 155, top-left aligned. The free-spins
		// page sets the text and bounds (300, 95) or (300, 405) on each copy.
		return DynamicTextAreaDescriptor
				.create()
				.setPosition(830, 180)
				.setHorizontalAlign(HAlign.LEFT)
				.setVerticalAlign(VAlign.TOP)
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(220))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(200))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(185))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(170))
					.addFont(
							FontDescriptor.create().setFont(FontFace.GEORGIA)
									.setBold().setSize(155))				
								.setColor(ColorDescriptor.create().setYellow())
				.setOutline(1, ColorDescriptor.create().setWhite());
	}

	// Three pages: symbol prizes, free spins, rules
	@Override
	public Descriptor2 k(Descriptor2 d, HandlerChain p) {
		// d is ignored. The three pages are added to p.buildPaytableInfo() in page order, and
		// each page adds its background image before its other children. On page one, the currency
		// note is on layer PayTable.TYPE_WIN, bottom-aligned, with its top-left at the scene
		// height minus 40. The logo is moved there, while pages two and three keep its default
		// place.
		return p.buildPaytableInfo()
				.addDescriptor(
						ContainerDescriptor
								.create()
								.addChildAt(
										ImageDescriptor2.create().setImageFile(
												"game/paytable_html5.jpg"))
								.addChildAt(
										goldLabel().setPosition(270, 90).setText("${katana_paytabletext0}").setBounds(200, 25))
								.addChildAt(
										p.buildPaytableEntry().setOrigin(200, 90)
												 .setSymbol('S').setPosition(260, 115))

								.addChildAt(
										p.buildPaytableEntry().setOrigin(200, 90)
										.setSymbol('L').setPosition(825, 43))
								.addChildAt(
										goldLabel().setPosition(285, 75)
										.setHorizontalAlign(HAlign.CENTER)
										
												.setText(
														"${katana_paytabletext1}\n${katana_paytabletext5}").setBounds(475, 238))
								.addChildAt(
										p.buildPaytableEntry().setOrigin(150, 90).setSymbol('#').setSize(28)
												.setPosition(565, 310))
								.addChildAt(
										p.buildPaytableEntry().setSymbol('B').setPosition(
												345, 368))
								.addChildAt(
										p.buildPaytableEntry().setSymbol('T').setPosition(
												785, 368))
								.addChildAt(
										p.buildPaytableEntry().setSymbol('K').setPosition(
												170, 480))
								.addChildAt(
										p.buildPaytableEntry().setSymbol('J').setPosition(
												960, 480))
								.addChildAt(
										p.buildPaytableEntry().setOrigin(135, 90).setSymbol('A').setPosition(
												575, 580))
								.addChildAt(
										p.buildSmallDynamicText()
												.setHorizontalAlign(HAlign.LEFT).setVerticalAlign(VAlign.BOTTOM)
												.setLayer(PayTable.TYPE_WIN)
												.setBounds(25, p.getOverlayHeight() - 40)
												.setPosition(1180, 35)
												.setText("${infotable_currency}").setMirrored(true))								
								.addChildAt(vendorLogo(p).setPosition(920, 585)))
				.addDescriptor(
						ContainerDescriptor

								.create()
								.addChildAt(
										ImageDescriptor2.create().setImageFile(
												"game/gamble.jpg"))
								.addChildAt(
										ImageDescriptor2.create()
												.setOverrideSize(180, 180)
												.setImageFile("symbols/scatter.jpg")
												.setPosition(100, 95))
								.addChildAt(
										captionPanel()
												.setText(
														"${katana_paytabletext2} ${infopt_freegames_canbewonduringfreegames}")
														.setBounds(300, 95))
								.addChildAt(
										headerPanel(p).setText("${infopt_header_freespins}")
								.setBounds(sideMargin(), 305))
								.addChildAt(
										ImageDescriptor2.create()
												.setOverrideSize(180, 180)
												.setImageFile("symbols/shogun.jpg")
												.setPosition(100, 405))
								.addChildAt(
										captionPanel().setText("${katana_paytabletext4}").setBounds(300, 405))
								.addChildAt(vendorLogo(p)))
				.addDescriptor(
						ContainerDescriptor
								.create()
								.addChildAt(
										ImageDescriptor2.create().setImageFile(
												"game/gamble.jpg"))
								.addChildAt(
										headerPanel(p).setText("${infopt_header_rules}") )
								.addChildAt(infoText(p))														

								.addChildAt(vendorLogo(p)));

	}
}
