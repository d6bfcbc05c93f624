/*
 * Builds a two-page paytable for mobile screens and supplies the style for paytable entries. Hook
 * k adds one container per page to the chain's paytable info. Both pages end with their own copy
 * of the logo, and their text areas come from two helpers that return fresh descriptors for the
 * caller to adjust. Horizontal placement on the second page comes from the screen width and a
 * fixed margin of 30.
 */
package com.rennonex.slot.client.megajoker.skin;

import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.DecoratorDynScreens;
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

public class MegaJokerMobilePaytableDecorator extends PassThroughSkin {

	/**
	 * The rules text takes twice this margin from the screen width and uses it once as its first
	 * setBounds value, and the rules header adds 235 to it.
	 */
	int getHorizontalMargin() {
		return 30;
	}
	
	@Override
	public Descriptor2 k(Descriptor2 in, HandlerChain c) {
		// Ignores in and builds both pages from scratch. On the first page each symbol entry is
		// pinned at a fixed point, and the J entry also overrides its origin to 245, 110. The
		// substitutes panel there swaps gray for RGB (255, 222, 0) and gets bounds 418, 260. On
		// the second page the info image sits at (13, 42). The rules text reuses that panel with
		// top alignment and keeps its default gray; for a screen width W its position is W - 60
		// and 490 (420 + 65 + 5).
		return c.buildPaytableInfo()
				.addDescriptor(ContainerDescriptor.create()
						.setVisible2(true)
						.addChildAt(ImageDescriptor2.create().setImageFile("game/paytable_mobil_ap.jpg"))
						.addChildAt(
								c.buildPaytableEntry().setOrigin(245, 110).setSymbol('J').setPosition(485, 150))
						.addChildAt(c.buildPaytableEntry().setSymbol('R').setPosition(105, 170))
						.addChildAt(c.buildPaytableEntry().setSymbol('S').setPosition(895, 170))
						.addChildAt(
							buildSubstitutesPanel()
								.setText("${substitutes_upper_case}")
								.setColor(ColorDescriptor.create().setRgbComponents(255, 222, 0))
								.setBounds(418, 260))
						.addChildAt(c.buildPaytableEntry().setSymbol('G').setPosition(105, 480))
						.addChildAt(c.buildPaytableEntry().setSymbol('O').setPosition(895, 480))
						.addChildAt(c.buildPaytableEntry().setSymbol('#').setPosition(575, 500))
						.addChildAt(buildNovomaticLogo())
						.addChildAt(
								c.buildDynamicText().setVerticalAlign(VAlign.CENTER)
								.setLayer(PayTable.TYPE_WIN)
								.setBounds(10, 605)
								.setPosition(390, 35)
								.setText("${infotable_currency}")
								.setMirrored(true)))
				.addDescriptor(ContainerDescriptor.create()
						.setVisible2(true)
						.addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg"))
						.addChildAt(
								ImageDescriptor2.create()
									.setImageFile("game/info.png")
									.setPosition(13, 41 + 1))
						.addChildAt(
								buildRulesHeader()
									.setText("${infopt_header_rules}"))
						.addChildAt(
								buildSubstitutesPanel()
									.setVerticalAlign(VAlign.TOP)
									.setPosition(getScreenWidth() - getHorizontalMargin() * 2, 420 + 65 + 5)
									.setText(
										"${infopt_prize_same} "
										+ "${infopt_order_lefttorightexeptscatter} "
										+ "${infopt_lines_selectedexeptscatter} "
										+ "${infopt_scatter_anyposition} "
										+ "${infopt_highestprize_eachlineandscatter} "
										+ "${infopt_added_scatterandlines} "
										+ "${infopt_paytable_shownprizes} "
										+ "GAMBLELIMITS "
										+ "MINIMUMTOTALBET "
										+ "THEORETICALRTP "
										+ "${infopt_malfunction}")
									.setBounds(getHorizontalMargin(), 120))
						.addChildAt(buildNovomaticLogo())
						.setVisible2(true));
	}

	/**
	 * A new descriptor is returned per call, so the two pages can change text, color, alignment
	 * and placement independently. The seven bold Arial sizes step down by 15, from 230 to 140.
	 */
	DynamicTextAreaDescriptor buildSubstitutesPanel() {
		return DynamicTextAreaDescriptor.create()
				.setLayer(MegaJokerDecorator.fontSize)
				.setPosition(316, 65)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(230))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(215))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(185))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(170))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(155))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(140))
				.setColor(ColorDescriptor.create().setGray())
				.setMaxLines(38);
	}
	
	/**
	 * The width is read on every call, so each derived position uses the current value.
	 */
	int getScreenWidth() {
		return DecoratorDynScreens.screenWidth();
	}
	
	/**
	 * For a screen width W the first position value is W - 60 - 470 = W - 530 and the bounds start
	 * at 30 + 235 = 265, so both follow getHorizontalMargin.
	 */
	DynamicTextAreaDescriptor buildRulesHeader() {
		return DynamicTextAreaDescriptor.create()
				.setPosition(getScreenWidth() - getHorizontalMargin() * 2 - 470, 90)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(375))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(325))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(275))
				.setColor(ColorDescriptor.create().setRgbComponents(255, 222, 0))
				.setOutline(1, ColorDescriptor.create().setWhite())
				.setBounds(getHorizontalMargin() + 235, 30);
	}
	
	/**
	 * Positioned at W - 115 and 615. A new descriptor is returned each call because both pages add
	 * their own copy.
	 */
	ImageDescriptor2 buildNovomaticLogo() {
		return ImageDescriptor2.create()
				.setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
				.setPosition(getScreenWidth() - 115, 615);
	}

	/**
	 * Discards in and returns a new entry: origin 200, 110, bold Verdana at 200, 170 and 155, fill
	 * RGB (255, 222, 0), size 33.
	 */
	@Override
	public PaytableEntry a(PaytableEntry in, HandlerChain c) {
		return PaytableEntry.create()
				.setOrigin(200, 110)
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
				.setFill(ColorDescriptor.create().setRgbComponents(255, 222, 0))
				.setFont(HAlign.CENTER)
				.setStyle(VAlign.CENTER)
				.setSize(33);
	}
}
