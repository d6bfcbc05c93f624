/*
 * Sets up the game's images, videos, sounds and paytable by overriding hooks of PassThroughSkin.
 * Each override receives a descriptor or builder plus a HandlerChain and returns the object to
 * use. Some overrides extend what they are given, others ignore it and return a new one, and g and
 * k start from factory methods on the chain. getReelsX and getReelsY from the chain feed several
 * sizes and offsets. The same eight symbol letters key the glyph images, videos, sounds and
 * paytable entries, so a letter changed in one table should change in the others.
 */
package com.rennonex.slot.client.xtrahot.skin;

import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.xtrahot.game.XtraHotGameView;

public class XtraHotDecorator extends PassThroughSkin {

	/**
	 * Adds two buildables to the incoming container and returns the result. One is a position
	 * keyed by GameView.componentIdTen. The other is a container keyed by componentIdFifteen that
	 * holds a layer sized from the chain and a layer of six feature images.
	 */
	@Override
	public ContainerDescriptor a (ContainerDescriptor descriptor, HandlerChain chain) {
		// The y position is 26 less than getReelsY, so 600 gives 574. The first inner layer takes
		// getReelsX and getReelsY as its size, with a fixed offset of (1198, 666). Only feature_x
		// is placed at (490, 350); the five numbered images come from createFrame.
		return descriptor
			.addBuildable(
				GameView.componentIdTen, 
				PositionDescriptor.create().setY(chain.getReelsY() - 26)
			)
			.addBuildable(
				GameView.componentIdFifteen,
				ContainerDescriptor.create()
					.addChildAt(
						ContainerDescriptor.create()
							.setLayer(XtraHotGameView.reelsId)
							.setSize2(chain.getReelsX(), chain.getReelsY())
							.setOffset2(1198, 666)
							.setVisible2(true)
					)
					.addChildAt(
						ContainerDescriptor.create()
							.setLayer(XtraHotGameView.reelSetId)
							.setVisible2(true)
							.addChildAt(
								ImageDescriptor2.create()
									.setId(XtraHotGameView.reelAId)
									.setImageFile("game/feature_x.png")
									.setPosition(490, 350)
							)
							.addChildAt(
								createFrame()
									.setId(XtraHotGameView.reelBId)
									.setImageFile("game/feature_1.png")
							)
							.addChildAt(
								createFrame()
									.setId(XtraHotGameView.reelCId)
									.setImageFile("game/feature_2.png")
							)
							.addChildAt(
								createFrame()
									.setId(XtraHotGameView.reelDId)
									.setImageFile("game/feature_3.png")
							)
							.addChildAt(
								createFrame()
									.setId(XtraHotGameView.reelEId)
									.setImageFile("game/feature_4.png")
							)
							.addChildAt(
								createFrame()
									.setId(XtraHotGameView.reelFId)
									.setImageFile("game/feature_5.png")
							)
					)
			);
	}

	/**
	 * Image placed where the numbered feature images are shown.
	 */
	private ImageDescriptor2 createFrame() {
		// Only the position is set here. Callers chain setId and setImageFile onto the returned
		// descriptor, so all five numbered feature images share the point (790, 300).
		return ImageDescriptor2
					.create()
					.setPosition(790, 300);
	}

	/**
	 * Ignores both the incoming descriptor and the chain. Returns a new image descriptor for
	 * game/game.jpg with no position set.
	 */
	@Override
	public Descriptor2 a (Descriptor2 descriptor, HandlerChain chain) {
		return ImageDescriptor2
			.create()
			.setImageFile("game/game.jpg");
	}	

	/**
	 * Discards the incoming builder and starts from CharSpriteBuilder.create(), mapping each of
	 * the eight symbol letters to its image under symbols/. b does the same with the _b image
	 * variants.
	 */
	@Override
	public CharSpriteBuilder a (CharSpriteBuilder builder, HandlerChain chain) {
		return CharSpriteBuilder
			.create()
			.addGlyphText('7', "symbols/seven.jpg")
			.addGlyphText('B', "symbols/bar.jpg")
			.addGlyphText('P', "symbols/plum.jpg")
			.addGlyphText('O', "symbols/orange.jpg")
			.addGlyphText('L', "symbols/lemon.jpg")
			.addGlyphText('C', "symbols/cherry.jpg")
			.addGlyphText('X', "symbols/x.jpg")
			.addGlyphText('S', "symbols/star.jpg");
	}	

	/**
	 * Discards the incoming builder and builds a new one. Each letter gets one video through
	 * setDefaultText and several setLeftSpacing calls, all with 1200 as the last argument.
	 */
	@Override
	public FontBuilder a (FontBuilder builder, HandlerChain chain) {
		// The count argument runs 3 to 5 for every letter except 'C', which also has an entry for
		// 2. The reel sounds below give 'C' the same extra count.
		return FontBuilder
			.create()
			.setDefaultText('C', "video/cherry_fw_eqghm9zpcl.flv")
			.setLeftSpacing('C', 2, 1200)
			.setLeftSpacing('C', 3, 1200)
			.setLeftSpacing('C', 4, 1200)
			.setLeftSpacing('C', 5, 1200)
			.setDefaultText('P', "video/plum_fw_i2a60g99fz.flv")
			.setLeftSpacing('P', 3, 1200)
			.setLeftSpacing('P', 4, 1200)
			.setLeftSpacing('P', 5, 1200)
			
			.setDefaultText('O', "video/orange_fw_f4472eoqnr.flv")
			.setLeftSpacing('O', 3, 1200)
			.setLeftSpacing('O', 4, 1200)
			.setLeftSpacing('O', 5, 1200)

			.setDefaultText('L', "video/lemon_fw_d6n2pg4ofw.flv")
			.setLeftSpacing('L', 3, 1200)
			.setLeftSpacing('L', 4, 1200)
			.setLeftSpacing('L', 5, 1200)

			.setDefaultText('7', "video/seven_i8u81hyshi.flv")
			.setLeftSpacing('7', 3, 1200)
			.setLeftSpacing('7', 4, 1200)
			.setLeftSpacing('7', 5, 1200)

			.setDefaultText('B', "video/bar_x5zop1yqae.flv")
			.setLeftSpacing('B', 3, 1200)
			.setLeftSpacing('B', 4, 1200)
			.setLeftSpacing('B', 5, 1200)

			.setDefaultText('S', "video/star_qxf7wmpgv6.flv")
			.setLeftSpacing('S', 3, 1200)
			.setLeftSpacing('S', 4, 1200)
			.setLeftSpacing('S', 5, 1200)
			
			.setDefaultText('X', "video/x_nkyecd96ya.flv")
			.setLeftSpacing('X', 3, 1200)
			.setLeftSpacing('X', 4, 1200)
			.setLeftSpacing('X', 5, 1200);
	}	

	/**
	 * Unlike its neighbours, this override adds to the builder it receives instead of creating
	 * one, giving each letter a sound per count. Counts not listed get no entry from this method;
	 * for example, '7' has none for 2. One file can serve several counts, as twoadmi.mp3 does for
	 * 'B' at 3 and 4.
	 */
	@Override
	public ReelViewBuilder a (ReelViewBuilder builder, HandlerChain chain) {
		return builder
			.setSymbol('7', 3, "audio/twoadmi.mp3")
			.setSymbol('7', 4, "audio/casper.mp3")
			.setSymbol('7', 5, "audio/clou.mp3")

			.setSymbol('B', 3, "audio/twoadmi.mp3")
			.setSymbol('B', 4, "audio/twoadmi.mp3")
			.setSymbol('B', 5, "audio/casper.mp3")

			.setSymbol('P', 3, "audio/win20.mp3")
			.setSymbol('P', 4, "audio/twoadmi.mp3")
			.setSymbol('P', 5, "audio/twoadmi.mp3")

			.setSymbol('O', 3, "audio/win20.mp3")
			.setSymbol('O', 4, "audio/twoadmi.mp3")
			.setSymbol('O', 5, "audio/twoadmi.mp3")

			.setSymbol('L', 3, "audio/win20.mp3")
			.setSymbol('L', 4, "audio/twoadmi.mp3")
			.setSymbol('L', 5, "audio/twoadmi.mp3")

			.setSymbol('C', 2, "audio/win2.mp3")
			.setSymbol('C', 3, "audio/win20.mp3")
			.setSymbol('C', 4, "audio/twoadmi.mp3")
			.setSymbol('C', 5, "audio/twoadmi.mp3")

			.setSymbol('X', 3, "audio/win2.mp3")
			.setSymbol('X', 4, "audio/win20.mp3")
			.setSymbol('X', 5, "audio/twoadmi.mp3")

			.setSymbol('S', 3, "audio/win2.mp3")
			.setSymbol('S', 4, "audio/win5.mp3")
			.setSymbol('S', 5, "audio/twoadmi.mp3");
	}	

	@Override
	public PaytableEntry a (PaytableEntry builder, HandlerChain chain) {
		// Calls clearSymbols before adding three Verdana bold fonts in falling size 165, 155, 145.
		// Then sets the entry size to 38 and the origin to (215, 115).
		return builder
			.clearSymbols()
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
			.addSymbol(
				FontDescriptor
					.create()
					.setFont(FontFace.VERDANA)
					.setBold()
					.setSize(145)
			)
			.setSize(38)
			.setOrigin(215, 115);
	}

	/**
	 * Uses the same eight letters as the first CharSpriteBuilder override, each pointing at its _b
	 * image. The incoming builder is likewise discarded.
	 */
	@Override
	public CharSpriteBuilder b (CharSpriteBuilder builder, HandlerChain chain) {
		return CharSpriteBuilder
			.create()
			.addGlyphText('7', "symbols/seven_b.jpg")
			.addGlyphText('B', "symbols/bar_b.jpg")
			.addGlyphText('P', "symbols/plum_b.jpg")
			.addGlyphText('O', "symbols/orange_b.jpg")
			.addGlyphText('L', "symbols/lemon_b.jpg")
			.addGlyphText('C', "symbols/cherry_b.jpg")
			.addGlyphText('X', "symbols/x_b.jpg")
			.addGlyphText('S', "symbols/star_b.jpg");
	}	

	/**
	 * Builds on chain.buildRedBlackGamble with a flipped gamble_card.jpg image. x is getReelsX
	 * minus 18 (1250 gives 1232), y is 6, and the dimensions are 1232 by 708. The incoming
	 * descriptor is not used.
	 */
	@Override
	public Descriptor2 g (Descriptor2 descriptor, HandlerChain chain) {
		return chain
			.buildRedBlackGamble()
			.setGambleImageSource(
				ImageDescriptor
					.create()
					.setFlipped(true)
					.setFileName("game/gamble_card.jpg")
			)
			.setPosition(chain.getReelsX() - 18, 6)	
			.setDimensions(1232, 708);
	}

	/**
	 * Returns a new image descriptor for game/paytable2.jpg and ignores the input. The third
	 * paytable page in k uses the same file as its background.
	 */
	@Override
	public Descriptor2 h (Descriptor2 descriptor, HandlerChain chain) {
		return ImageDescriptor2
			.create()
			.setImageFile("game/paytable2.jpg");
	}
	
	/**
	 * Builds the paytable from chain.buildPaytableInfo with cells of 408 by getReelsY minus 19.
	 * Three pages are added in order: eight paytable entries and a mirrored text on layer
	 * featureIds[0], the multiplicators image and two info panels on featureIds[1], and a rules
	 * page with no layer set.
	 */
	@Override
	public Descriptor2 k (Descriptor2 descriptor, HandlerChain chain) {
		// Of the entries, only 'C' overrides its origin, to (215, 146), which is 31 more in y than
		// the 115 set in a(PaytableEntry). The rules header uses Times New Roman bold at 400, 350
		// and 300. The body uses four Verdana bold italic fonts from 230 down to 185. Each
		// concatenated body piece ends in a space, so the placeholders and upper-case words stay
		// separated.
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
							.setOrigin(215, 146)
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
					.addChildAt(
						ImageDescriptor2
							.create()
							.setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
							.setPosition(1113, 18)
					)
			)
			.addDescriptor(
				ContainerDescriptor
					.create()
					.setLayer(XtraHotGameView.featureIds[1])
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
							.setImageFile("game/multiplicators.png")
							.setPosition(330, 205)
					)
					.addChildAt(
						createInfoPanel()
							.setText("${fifteen}\n\n${twelve}\n\n${nine}")
							.setPosition(680, 400)
							.setBounds(530, 190)
					)
					.addChildAt(
						createInfoPanel()
							.setText("${highest}")
							.setHorizontalAlign(HAlign.LEFT)
							.setPosition(800, 60)
							.setBounds(100, 620)
					)
			)
			.addDescriptor(
				ContainerDescriptor
					.create()
					.addChildAt(
						ImageDescriptor2
							.create()
							.setImageFile("game/paytable2.jpg")
							.setPosition(0, 0)
					)
					.addChildAt(
						DynamicTextAreaDescriptor
							.create()
							.setPosition(1232, 120)
							.setHorizontalAlign(HAlign.CENTER)
							.setVerticalAlign(VAlign.CENTER)
							.addFont(FontDescriptor
								.create()
								.setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold()
								.setSize(400))
							.addFont(FontDescriptor
								.create()
								.setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold()
								.setSize(350))	
							.addFont(FontDescriptor
								.create()
								.setFont(FontFace.TIMES_NEW_ROMAN)
								.setBold()
								.setSize(300))	
							.setColor(ColorDescriptor.create().setYellow())
							.setOutline(1, ColorDescriptor.create().setWhite())
							.setBounds(0, 60)
							.setText("${infopt_header_rules}")
					)
					.addChildAt(
						DynamicTextAreaDescriptor
							.create()
							.setPosition(1232, 490)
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
								.setSize(215))	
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
								.setSize(185))		
							.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} " +
									"${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} " +
									"${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} " +
									"GAMBLELIMITS " +
									"MINIMUMTOTALBET " +
									"THEORETICALRTP " +
									"${infopt_malfunction}")
							.setColor(ColorDescriptor.create().setYellow())
							.setOutline(1, ColorDescriptor.create().setWhite())
							.setMargins(80, 80, 0, 0)
							.setBounds(0, 200)
					)
			);

	}	

	/**
	 * Centered yellow text area with white outline and shrinking italic fonts.
	 */
	private DynamicTextAreaDescriptor createInfoPanel() {
		// Sets three Verdana bold italic fonts stepping down by 15 from 200 to 170, and a limit of
		// 40 lines. Callers chain their own text, position and bounds afterwards. A later
		// setHorizontalAlign, as the ${highest} panel uses, replaces the CENTER set here.
		return DynamicTextAreaDescriptor
			.create()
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
				.setSize(185))	
			.addFont(FontDescriptor
				.create()
				.setFont(FontFace.VERDANA)
				.setBold()
				.setItalic()
				.setSize(170))		
			.setColor(ColorDescriptor.create().setYellow())
			.setOutline(1, ColorDescriptor.create().setWhite())
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.setMaxLines(40);

	}

}
