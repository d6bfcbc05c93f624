/*
 * Mobile-app skin that restyles text areas, paytable entries and the free-spins panel, and builds
 * a three-page paytable. Unlike the HTML5 decorator, it extends PassThroughSkin and defines its
 * own helpers (buildHeaderPanel, buildPaytablePanel, buildInfoPanel, buildFreeSpinsTextPanel,
 * buildLogo, getMargin) rather than overriding base builders. k calls these helpers and chains
 * position, bounds, text and line limits onto their results. Layout widths come from getMargin()
 * and the overlay width reported by the HandlerChain, and every setOutline call here passes 0.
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
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class KatanaMobileAppDecorator extends PassThroughSkin {

	/**
	 * Restyles the given text area and returns the same chain rather than a new descriptor.
	 */
	@Override
	public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor d,
			HandlerChain p) {
		// clearFonts runs before the adds, or the five bold Georgia sizes 400, 350, 300, 275 and
		// 250 would follow whatever fonts d already held. The colour is RGB 251, 206, 42, with
		// outline 0 and margins 335, 335, 205, 205.
		return d
				.clearFonts()
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(400))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(350))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(300))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(275))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(250))
				.setColor(
						ColorDescriptor.create().setRgbComponents(0xFB, 0xCE,
								0x2A))
				.setOutline(0, ColorDescriptor.create().setWhite())
				.setMargins(335, 335, 205, 205);
	}

	/**
	 * Header style for the free-spins and rules pages. With an overlay width of 1280, the first
	 * setPosition value is 1280 - 40 * 2 = 1200.
	 */
	DynamicTextAreaDescriptor buildHeaderPanel(HandlerChain p) {
		// Three bold Georgia sizes 290, 260 and 230. setBounds(getMargin(), 30) stays in place on
		// the rules page, while the free-spins page overrides it with (getMargin(), 305).
		return DynamicTextAreaDescriptor
				.create()
				.setPosition(p.getOverlayWidth() - getMargin() * 2, 100)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(290))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(260))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(230))
				.setColor(ColorDescriptor.create().setYellow())
				.setOutline(0, ColorDescriptor.create().setWhite())
				.setBounds(getMargin(), 30);
	}

	/**
	 * d is ignored; the panel comes from p.buildFreeSpinsPanel() with two child containers. One
	 * sits on layer CounterPanel.singleId with the ${freespin_won} key, the other on
	 * CounterPanel.pluralId with ${freespins_won}.
	 */
	@Override
	public FreeGameStartEndDescriptor a(
			FreeGameStartEndDescriptor d, HandlerChain p) {
		// Both texts use p.buildFreeSpinsTextStyle() and put ${katana_paytabletext5} on a second
		// line, so a change to that line has to be made in both children.
		return p
				.buildFreeSpinsPanel()
				.withChild(
						ContainerDescriptor
								.create()
								.setLayer(CounterPanel.singleId)
								.addChildAt(
										p.buildFreeSpinsTextStyle()
												.setText(
														"${freespin_won}\n${katana_paytabletext5}")))
				.withChild(
						ContainerDescriptor
								.create()
								.setLayer(CounterPanel.pluralId)
								.addChildAt(
										p.buildFreeSpinsTextStyle().setText(
												"${freespins_won}\n${katana_paytabletext5}")));
	}

	/**
	 * Unlike the free-spins hook, this one modifies the entry it is given and returns it.
	 */
	@Override
	public PaytableEntry a(PaytableEntry d, HandlerChain p) {
		// The origin becomes (150, 90), the earlier symbol fonts are cleared and a single bold
		// Verdana 155 font is added, the thickness is 0 in white, and the size is 26.
		return d
				.setOrigin(150, 90)
				.clearSymbols()
				.addSymbol(
						FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold().setSize(155))
				.setThickness(0, ColorDescriptor.create().setWhite())
				.setSize(26);
	}

	/**
	 * Prize-page text style with no position, bounds or text; both prize-page labels in k set
	 * those themselves.
	 */
	DynamicTextAreaDescriptor buildPaytablePanel() {
		// Seven bold Verdana sizes 200, 190, 180, 150, 140, 130 and 120, in colour RGB 255, 200,
		// 0, with at most 30 lines. The first label in k raises the limit to 33, while the second
		// keeps 30.
		return DynamicTextAreaDescriptor
				.create()
				.clearFonts()

				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.TOP)
				.addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold().setSize(200))
				.addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold().setSize(190))
				.addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold().setSize(180))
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
				.setColor(ColorDescriptor.create().setRgbComponents(255, 200, 0))
				.setOutline(0, ColorDescriptor.create().setWhite())
				.setMaxLines(30);
	}

	/**
	 * Rules-page body text. Its first setPosition value follows the buildHeaderPanel width rule,
	 * with 520 in place of 100, and its bounds are (40, 130) through getMargin().
	 */
	DynamicTextAreaDescriptor buildInfoPanel(HandlerChain p) {
		// Nine bold Times New Roman sizes from 180 down to 140 in steps of 5. The text is the same
		// key list the HTML5 infoText uses.
		return DynamicTextAreaDescriptor
				.create()
				.setPosition(p.getOverlayWidth() - getMargin() * 2, 520)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.TOP)
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(180))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(175))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(170))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(165))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold().setSize(160))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
							.setBold().setSize(155))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
					.setBold().setSize(150))
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
				.setBold().setSize(145))
				
				.addFont(
						FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
						.setBold().setSize(140))								
				.setText(
						"${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} ${infopt_freegames_canbewonduringfreegames} ${infopt_freegames_samelinesandbet} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}")
				.setColor(ColorDescriptor.create().setYellow())
				.setOutline(0, ColorDescriptor.create().setWhite())
				.setBounds(getMargin(), 130);
	}

	/**
	 * Free-spins caption style at a fixed (830, 180), independent of overlay size.
	 */
	DynamicTextAreaDescriptor buildFreeSpinsTextPanel() {
		// Three bold Georgia sizes 185, 170 and 155, top-left aligned. k sets the text, bounds
		// (300, 95) or (300, 405), and a 40-line limit on each copy.
		return DynamicTextAreaDescriptor
				.create()
				.setPosition(830, 180)
				.setHorizontalAlign(HAlign.LEFT)
				.setVerticalAlign(VAlign.TOP)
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
				.setOutline(0, ColorDescriptor.create().setWhite());
	}

	/**
	 * Logo placed relative to the overlay width; a width of 1280 puts it at (1175, 660).
	 */
	ImageDescriptor2 buildLogo(HandlerChain p) {
		// The free-spins and rules pages keep this place, while the prize page chains
		// setPosition(920, 585) over it.
		return ImageDescriptor2
				.create()
				.setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
				.setPosition(p.getOverlayWidth() - 105, 660);
	}

	// horizontal margin of the header and info panels
	int getMargin() {
		// The header and info panels double this value, so their first setPosition value is the
		// overlay width less 80.
		return 40;
	}

	// Three pages: symbol prizes, free spins, rules
	@Override
	public Descriptor2 k(Descriptor2 d, HandlerChain p) {
		// d is ignored. Pages are appended to p.buildPaytableInfo() in order: prizes, free spins,
		// rules. The coordinates are close to those of the HTML5 decorator but not identical.
		return p.buildPaytableInfo()
				.addDescriptor(
						ContainerDescriptor
								.create()
								.addChildAt(
										ImageDescriptor2.create().setImageFile(
												"game/paytable_mobile.jpg"))
								.addChildAt(
										buildPaytablePanel().setPosition(285, 100).setText("${katana_paytabletext0}").setBounds(195, 25).setMaxLines(33))
								.addChildAt(
										p.buildPaytableEntry().setOrigin(185, 90)
												 .setSymbol('S').setPosition(260, 120))
								.addChildAt(
										p.buildPaytableEntry().setOrigin(185, 90)
										.setSymbol('L').setPosition(850, 120))
								.addChildAt(
										buildPaytablePanel().setPosition(285, 78)
										.setHorizontalAlign(HAlign.CENTER)
										
												.setText(
														"${katana_paytabletext1}\n${katana_paytabletext5}").setBounds(475, 240))
								.addChildAt(
										p.buildPaytableEntry().setOrigin(145, 90).setSymbol('#').setSize(28)
												.setPosition(570, 315))
								.addChildAt(
										p.buildPaytableEntry().setSymbol('B').setPosition(
												345, 365))
								.addChildAt(
										p.buildPaytableEntry().setSymbol('T').setPosition(
												785, 365))
								.addChildAt(
										p.buildPaytableEntry().setSymbol('K').setPosition(
												170, 480))
								.addChildAt(
										p.buildPaytableEntry().setSymbol('J').setPosition(
												963, 480))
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
								.addChildAt(buildLogo(p).setPosition(920, 585)))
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
										buildFreeSpinsTextPanel()
												.setText(
														"${katana_paytabletext2} ${infopt_freegames_canbewonduringfreegames}")
														.setBounds(300, 95).setMaxLines(40))
								.addChildAt(
										buildHeaderPanel(p).setText("${infopt_header_freespins}")
								.setBounds(getMargin(), 305))
								.addChildAt(
										ImageDescriptor2.create()
												.setOverrideSize(180, 180)
												.setImageFile("symbols/shogun.jpg")
												.setPosition(100, 405))
								.addChildAt(
										buildFreeSpinsTextPanel().setText("${katana_paytabletext4}").setBounds(300, 405).setMaxLines(40))
								.addChildAt(buildLogo(p)))
				.addDescriptor(
						ContainerDescriptor
								.create()
								.addChildAt(
										ImageDescriptor2.create().setImageFile(
												"game/gamble.jpg"))
								.addChildAt(
										buildHeaderPanel(p).setText("${infopt_header_rules}") )
								.addChildAt(buildInfoPanel(p))														

								.addChildAt(buildLogo(p)));
	}

}
