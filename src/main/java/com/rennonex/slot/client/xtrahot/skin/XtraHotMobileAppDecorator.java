/*
 * Overrides two PassThroughSkin hooks to give the paytable different fonts and layout.
 * a(PaytableEntry) adds a fourth font step, a yellow fill and zero thickness; k rebuilds the three
 * paytable pages with adjusted positions, sizes and fonts. Compared with k in XtraHotDecorator,
 * the first page has no logo image and the second uses multiplicators_mobile.png. The last two
 * pages are set visible with setVisible2(true), and the rules header uses Verdana instead of Times
 * New Roman. Every outline here has width 0.
 */
package com.rennonex.slot.client.xtrahot.skin;

import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.xtrahot.game.XtraHotGameView;

public class XtraHotMobileAppDecorator extends PassThroughSkin {

	/**
	 * Clears the symbol fonts first, then adds four Verdana bold sizes: 195, 180, 165 and 155.
	 * Size 38 and origin (215, 115) match XtraHotDecorator, and setThickness takes 0 with white.
	 */
	@Override
	public PaytableEntry a (PaytableEntry builder, HandlerChain chain) {
		return builder
		.clearSymbols()
		.addSymbol(
			FontDescriptor
				.create()
				.setFont(FontFace.VERDANA)
				.setBold()
				.setSize(195)
		)
		.addSymbol(
			FontDescriptor
				.create()
				.setFont(FontFace.VERDANA)
				.setBold()
				.setSize(180)
		)
		.addSymbol(
			FontDescriptor
				.create()
				.setFont(FontFace.VERDANA)
				.setBold()
				.setSize(165)
		)
		.addSymbol(
			FontDescriptor
				.create()
				.setFont(FontFace.VERDANA)
				.setBold()
				.setSize(155)
		)
		.setSize(38)
		.setOrigin(215, 115)
		.setFill(ColorDescriptor.create().setYellow())
		.setThickness(0, ColorDescriptor.create().setWhite());
	}

	/**
	 * Ignores the incoming descriptor and builds the paytable from chain.buildPaytableInfo. The
	 * three pages go on layers featureIds[0] and featureIds[1], and the last has no layer.
	 */
	@Override
	public Descriptor2 k (Descriptor2 descriptor, HandlerChain chain) {

		// Cells stay 408 by getReelsY minus 19. 'C' overrides its origin to (215, 156), 41 more in
		// y than the 115 from a(PaytableEntry). The three-line panel sits at (680, 420) with
		// bounds 530 by 180. The ${highest} panel sits at (1300, 70) with bounds 75 by 620 and top
		// alignment. The rules header is at y 100 with bounds (0, 30). The body is at y 540 with
		// five fonts from 230 down to 190 in steps of 10 and bounds (0, 150).
		return chain
			.buildPaytableInfo()
			.setCellSize(408, chain.getReelsY() - 19)
			.addDescriptor(
				ContainerDescriptor
					.create()
					.setLayer(XtraHotGameView.featureIds[0])
					.addChildAt(
						ImageDescriptor2
							.create()
							.setImageFile("game/paytable0.jpg")
							.setPosition(0, 0)
					)
					.addChildAt(
						chain
							.buildPaytableEntry()
							.setSymbol('7')
							.setPosition(60, 100)
					)
					.addChildAt(
						chain
							.buildPaytableEntry()
							.setSymbol('S')
							.setPosition(60, 340)
					)
					.addChildAt(
						chain
							.buildPaytableEntry()
							.setSymbol('P')
							.setPosition(70, 565)
					)
					.addChildAt(
						chain
							.buildPaytableEntry()
							.setSymbol('L')
							.setPosition(375, 565)
					)
					.addChildAt(
						chain
							.buildPaytableEntry()
							.setSymbol('O')
							.setPosition(675, 565)
					)
					.addChildAt(
						chain
							.buildPaytableEntry()
							.setSymbol('C')
							.setPosition(975, 534)
							.setOrigin(215, 156)
					)
					.addChildAt(
						chain
							.buildPaytableEntry()
							.setSymbol('X')
							.setPosition(985, 320)
					)
					.addChildAt(
						chain
							.buildPaytableEntry()
							.setSymbol('B')
							.setPosition(985, 100)
					)
					.addChildAt(
						chain
							.buildSmallDynamicText()
							.setHorizontalAlign(HAlign.CENTER)
							.setVerticalAlign(VAlign.CENTER)
							.setLayer(PayTable.TYPE_WIN)
							.setBounds(440, 510)
							.setPosition(370, 35)
							.setText("${infotable_currency}")
							.setMirrored(true)
					)
			)
			.addDescriptor(
				ContainerDescriptor
					.create()
					.setLayer(XtraHotGameView.featureIds[1])
					.setVisible2(true)
					.addChildAt(
						ImageDescriptor2
							.create()
							.setImageFile("game/paytable1.jpg")
							.setPosition(0, 0)
					)
					.addChildAt(
						ImageDescriptor2
							.create()
							.setId(XtraHotGameView.gameFrameId)
							.setImageFile("game/multiplicators_mobile.png")
							.setPosition(330, 205)
					)
					.addChildAt(
						createInfoPanel()
							.setText("${fifteen}\n\n${twelve}\n\n${nine}")
							.setPosition(680, 420)
							.setBounds(530, 180)
					)
					.addChildAt(
						createInfoPanel()
							.setText("${highest}")
							.setHorizontalAlign(HAlign.LEFT)
							.setVerticalAlign(VAlign.TOP)
							.setPosition(1300, 70)
							.setBounds(75, 620)
					)
			)
			.addDescriptor(
				ContainerDescriptor
					.create()
					.setVisible2(true)
					.addChildAt(
						ImageDescriptor2
							.create()
							.setImageFile("game/paytable2.jpg")
							.setPosition(0, 0)
					)
					.addChildAt(
						DynamicTextAreaDescriptor
							.create()
							.setPosition(1232, 100)
							.setHorizontalAlign(HAlign.CENTER)
							.setVerticalAlign(VAlign.CENTER)
							.addFont(FontDescriptor
								.create()
								.setFont(FontFace.VERDANA)
								.setBold()
								.setSize(400))
							.addFont(FontDescriptor
								.create()
								.setFont(FontFace.VERDANA)
								.setBold()
								.setSize(350))	
							.addFont(FontDescriptor
								.create()
								.setFont(FontFace.VERDANA)
								.setBold()
								.setSize(300))	
							.setColor(ColorDescriptor.create().setYellow())
							.setOutline(0, ColorDescriptor.create().setWhite())
							.setBounds(0, 30)
							.setText("${infopt_header_rules}")
					)
					.addChildAt(
						DynamicTextAreaDescriptor
							.create()
							.setPosition(1232, 540)
							.setHorizontalAlign(HAlign.CENTER)
							.setVerticalAlign(VAlign.TOP)
							.addFont(FontDescriptor
								.create()
								.setFont(FontFace.VERDANA)
								.setBold()
								.setItalic()
								.setSize(230))
							.addFont(FontDescriptor
								.create()
								.setFont(FontFace.VERDANA)
								.setBold()
								.setItalic()
								.setSize(220))	
							.addFont(FontDescriptor
								.create()
								.setFont(FontFace.VERDANA)
								.setBold()
								.setItalic()
								.setSize(210))
							.addFont(FontDescriptor
								.create()
								.setFont(FontFace.VERDANA)
								.setBold()
								.setItalic()
								.setSize(200))	
							.addFont(FontDescriptor
								.create()
								.setFont(FontFace.VERDANA)
								.setBold()
								.setItalic()
								.setSize(190))				
							.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} " +
									"${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} " +
									"${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} " +
									"GAMBLELIMITS " +
									"MINIMUMTOTALBET " +
									"THEORETICALRTP " +
									"${infopt_malfunction}")
							.setColor(ColorDescriptor.create().setYellow())
							.setOutline(0, ColorDescriptor.create().setWhite())
							.setMargins(80, 80, 0, 0)
							.setBounds(0, 150)
					)
			);

	}	


	/**
	 * Centered yellow text area with shrinking italic fonts.
	 */
	private DynamicTextAreaDescriptor createInfoPanel() {
		// Sets five Verdana bold italic fonts from 230 down to 190 in steps of 10, where
		// XtraHotDecorator's panel has three starting at 200. Outline width is 0 and the limit is
		// 40 lines. Callers override text, position, bounds and alignment afterwards.
		return DynamicTextAreaDescriptor
		.create()
		.addFont(FontDescriptor
			.create()
			.setFont(FontFace.VERDANA)
			.setBold()
			.setItalic()
			.setSize(230))
		.addFont(FontDescriptor
			.create()
			.setFont(FontFace.VERDANA)
			.setBold()
			.setItalic()
			.setSize(220))	
		.addFont(FontDescriptor
			.create()
			.setFont(FontFace.VERDANA)
			.setBold()
			.setItalic()
			.setSize(210))
		.addFont(FontDescriptor
			.create()
			.setFont(FontFace.VERDANA)
			.setBold()
			.setItalic()
			.setSize(200))
		.addFont(FontDescriptor
			.create()
			.setFont(FontFace.VERDANA)
			.setBold()
			.setItalic()
			.setSize(190))	
		.setColor(ColorDescriptor.create().setYellow())
		.setOutline(0, ColorDescriptor.create().setWhite())
		.setHorizontalAlign(HAlign.CENTER)
		.setVerticalAlign(VAlign.CENTER)
		.setMaxLines(40);

	}

}
