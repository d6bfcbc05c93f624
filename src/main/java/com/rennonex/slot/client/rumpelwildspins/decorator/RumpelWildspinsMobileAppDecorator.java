/*
 * Builds the paytable and rules pages for the mobile skin. The paytable entry override clears any
 * inherited symbol fonts and adds three bold Verdana sizes in falling order. The descriptor
 * override asks the handler chain for a paytable-info builder, sets its grid and appends four page
 * containers: the symbol paytable, two info tables and a rules page. Each page starts with an
 * image at the container origin tagged with a screen actor id, then layers text areas carrying
 * ${...} keys. The two package-private helpers supply the header and body styles for the rules
 * page.
 */
package com.rennonex.slot.client.rumpelwildspins.decorator;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.rumpelwildspins.view.RumpelWildspinsScreen;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;

public class RumpelWildspinsMobileAppDecorator extends PassThroughSkin {

	/**
	 * clearSymbols runs first, so fonts added by earlier handlers never reach the result. Only the
	 * three sizes added here (175, 160 and 145) remain, in that order.
	 */
	@Override
	public PaytableEntry a (PaytableEntry src,HandlerChain chain) {
		return src.clearSymbols()
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175))
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(145))
			;
	}
	
	/**
	 * Header style for the rules page: centred at (1090, 100), bold sizes 430 and 370, bounds (30,
	 * 8), gray fill and a white outline setting. No text is set here; the rules page adds it with
	 * setText, so the same style can be reused with other text.
	 */
	DynamicTextAreaDescriptor buildRulesHeader() {
		return DynamicTextAreaDescriptor.create().setPosition(1090, 100).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(430))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(370))
		.setBounds(30, 8).setColor(ColorDescriptor.create().setGray()).setOutline(0,ColorDescriptor.create().setWhite());		
	}
	
	/**
	 * Body style for the rules page. It uses the same centre x as the header (1090) but sits lower
	 * at y 517, with five regular sizes from 200 down to 150. Its bounds are (30, 95) against the
	 * header's (30, 8). As with the header, the caller supplies the text.
	 */
	DynamicTextAreaDescriptor buildRulesText() {
		return DynamicTextAreaDescriptor.create().setPosition(1090, 517).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(200))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(185))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(170))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(160))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(150))
		.setBounds(30, 95).setColor(ColorDescriptor.create().setGray());	
	}
	
	/**
	 * previous is ignored and the result is built from chain.buildPaytableInfo(), so nothing from
	 * earlier handlers survives. On page one, the wild image depends on the reelset: reelset 0
	 * shows symbols/wild.png at x 375, and reelsets 1 and 2 show symbols/wild_feature.png at x
	 * 405, both forced to 150 by 165. Six paytable entries (N, A, W, S, G, 1) sit in columns at x
	 * 120, 450 and 870, each gray with setThickness(0, white). The page ends with a right-aligned
	 * text area holding an inline frog image, a centred text block, a small text line and a
	 * mirrored currency label on layer PayTable.TYPE_WIN.
	 */
	@Override
	public Descriptor2 a(Descriptor2 previous, HandlerChain chain) {
		// Cell width is reel width minus 22 plus 254, and height is reel height minus 10. For
		// example, reels of 300 by 200 give cells of 532 by 190. Pages two and three each open
		// with a yellow centred title at (845, 75). Page two adds a left-aligned block at (650,
		// 200) and a right-aligned block at (655, 250); page three has only the title. Page four
		// combines the two rules helpers, and its body joins ${...} keys and bare uppercase words
		// into one string.
		return chain.buildPaytableInfo().setGridOrigin(1152, 648).setCellSize(chain.getReelsX()-22+254, chain.getReelsY()-10)
				.addDescriptor(
					ContainerDescriptor.create()
					.addChildAt(ImageDescriptor2.create().setId(RumpelWildspinsScreen.ACTOR_ID_A).setImageFile("paytable_mobile_app.png").setPosition(0, 0))
					
					.addChildAt(ReelsetDependentContainer.create().addReelset(0).withChild(ImageDescriptor2
							.create()
							.setImageFile("symbols/wild.png")
							.setPosition(375, 20)
							.setOverrideSize(150, 165))
							)
					.addChildAt(ReelsetDependentContainer.create().addReelset(1).addReelset(2).withChild(ImageDescriptor2
							.create()
							.setImageFile("symbols/wild_feature.png")
							.setPosition(405, 20)
							.setOverrideSize(150, 165))
							)
					
					.addChildAt(chain.buildPaytableEntry().setSymbol('N').setPosition(120, 187)
							.setFill(ColorDescriptor.create().setGray())
							.setThickness(0, ColorDescriptor.create().setWhite()))
					.addChildAt(chain.buildPaytableEntry().setSymbol('A').setPosition(120, 475)
							.setFill(ColorDescriptor.create().setGray())
							.setThickness(0, ColorDescriptor.create().setWhite()))
					.addChildAt(chain.buildPaytableEntry().setSymbol('W').setPosition(450, 187)
							.setFill(ColorDescriptor.create().setGray())
							.setThickness(0, ColorDescriptor.create().setWhite()))					
					.addChildAt(chain.buildPaytableEntry().setSymbol('S').setPosition(450, 342)
							.setFill(ColorDescriptor.create().setGray())
							.setThickness(0, ColorDescriptor.create().setWhite()))
					.addChildAt(chain.buildPaytableEntry().setSymbol('G').setPosition(870, 187)
							.setFill(ColorDescriptor.create().setGray())
							.setThickness(0, ColorDescriptor.create().setWhite()))
					.addChildAt(chain.buildPaytableEntry().setSymbol('1').setPosition(870, 475)
							.setFill(ColorDescriptor.create().setGray())
							.setThickness(0, ColorDescriptor.create().setWhite()))

					.addChildAt(TextAreaWithImagesDescriptor.create()
						.setPosition(220, 220).setAlignment(HAlign.RIGHT).setVerticalAlignment(VAlign.TOP)
						.setFont3(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(200))
						.setFont3(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(190))
						.setFont3(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(180))
						.setImage(0, ImageDescriptor.create().setFileName("symbols/frog.png"), 50, 50)
						.setText4("${rumpelwildspins_paytable_text0}")
						.setPosition3(550, 30).setColor(ColorDescriptor.create().setGray())
					)

					.addChildAt(DynamicTextAreaDescriptor.create().setPosition(390, 134).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.TOP)
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(220))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(210))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(200))
						.setText("${rumpelwildspins_paytable_text1}")
						.setBounds(378, 485).setColor(ColorDescriptor.create().setGray()))
						
					.addChildAt(
					chain.buildSmallDynamicText().setText("Copyright Example Studio").setBounds(900, 605).setColor(ColorDescriptor.create().setGray()))					
					.addChildAt(
					chain.buildSmallDynamicText().setVerticalAlign(VAlign.CENTER).setLayer(PayTable.TYPE_WIN)
							.setBounds(20, 602).setPosition(375, 35).setText("${infotable_currency}")
							.setColor(ColorDescriptor.create().setGray()).setMirrored(true)
					)						
							)
				.addDescriptor(ContainerDescriptor.create()
					.addChildAt(ImageDescriptor2.create().setId(RumpelWildspinsScreen.ACTOR_ID_B).setImageFile("infotable_1.png").setPosition(0, 0))
					.addChildAt(DynamicTextAreaDescriptor.create().setPosition(845, 75).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
							.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(200))
							.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(185))
							.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(170))
							.setOutline(0, ColorDescriptor.create().setWhite()).setColor(ColorDescriptor.create().setYellow()).setBounds(155, 75).setText("${rumpelwildspins_paytable_text3}")
					)
					.addChildAt(DynamicTextAreaDescriptor.create().setPosition(650, 200).setHorizontalAlign(HAlign.LEFT).setVerticalAlign(VAlign.TOP)
							.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(200))
							.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(185))
							.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(170))
							.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(155))
							.setOutline(0, ColorDescriptor.create().setWhite()).setColor(ColorDescriptor.create().setGray()).setBounds(155, 150).setText("${rumpelwildspins_paytable_text4}")
					)
					.addChildAt(DynamicTextAreaDescriptor.create().setPosition(655, 250).setHorizontalAlign(HAlign.RIGHT).setVerticalAlign(VAlign.TOP)
							.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(200))
							.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(185))
							.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(170))
							.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(155))
							.setOutline(0, ColorDescriptor.create().setWhite()).setColor(ColorDescriptor.create().setGray()).setBounds(345, 350).setText("${rumpelwildspins_paytable_text5}")
					)
				)

				.addDescriptor(ContainerDescriptor.create()
						.addChildAt(ImageDescriptor2.create().setId(RumpelWildspinsScreen.ACTOR_ID_C).setImageFile("infotable_2.png").setPosition(0, 0))
						.addChildAt(DynamicTextAreaDescriptor.create().setPosition(845, 75).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(200))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(185))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(170))
								.setOutline(0, ColorDescriptor.create().setWhite()).setColor(ColorDescriptor.create().setYellow()).setBounds(155, 75).setText("${rumpelwildspins_paytable_text6}")
						)
				)
				.addDescriptor(ContainerDescriptor.create()
						.addChildAt(ImageDescriptor2.create().setId(RumpelWildspinsScreen.ACTOR_ID_D).setImageFile("gamble.png").setPosition(0, 0))
						.addChildAt(buildRulesHeader().setText("${infopt_header_rules}"))
						.addChildAt(buildRulesText().setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_freegames_cannotbewonduringfreegames} ${infopt_freegames_samelinesandbet} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction}"))
				)
		;
	}
	
}
