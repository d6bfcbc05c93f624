/*
 * Supplies this game's skin pieces. Each override receives the incoming descriptor and the
 * HandlerChain and usually returns a newly built descriptor that ignores the incoming one. The
 * PaytableEntry and InfoPanelBuilder overrides instead restyle what they receive. Many builders
 * read values back through the chain (reel position and grid, background, reels, paytable entries,
 * free-spin panel and text style, gamble builder) rather than calling this class directly.
 * Package-level helpers define the shared text styles and page geometry that the four paytable
 * pages in k reuse.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.africansimba.AfricanSimbaClient;
import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class AfricanSimbaDecorator extends PassThroughSkin {
	
	/* Symbol Factory */
	@Override
	public CharSpriteBuilder a(CharSpriteBuilder n, HandlerChain slotSkin) {
		return CharSpriteBuilder.create()
				.addGlyphText('L', "symbols/lion.jpg")
				.addGlyphText('G', "symbols/giraffe.jpg")
				.addGlyphText('B', "symbols/buffalo.jpg")
				.addGlyphText('M', "symbols/meerkat.jpg")
				.addGlyphText('F', "symbols/flamingo.jpg")
				.addGlyphText('A', "symbols/ace.jpg")
				.addGlyphText('K', "symbols/king.jpg")
				.addGlyphText('Q', "symbols/queen.jpg")
				.addGlyphText('J', "symbols/jack.jpg")
				.addGlyphText('9', "symbols/nine.jpg")
				.addGlyphText('1', "symbols/ten.jpg")
				.addGlyphText('I', "symbols/kilimanjaro.jpg");
	}
	@Override
	public CharSpriteBuilder b(CharSpriteBuilder n, HandlerChain slotSkin) {
		// Same twelve characters as a, each pointing at the _b variant of its image. This builder
		// is also fresh and ignores n.
		return CharSpriteBuilder.create()
				.addGlyphText('L', "symbols/lion_b.jpg")
				.addGlyphText('G', "symbols/giraffe_b.jpg")
				.addGlyphText('B', "symbols/buffalo_b.jpg")
				.addGlyphText('M', "symbols/meerkat_b.jpg")
				.addGlyphText('F', "symbols/flamingo_b.jpg")
				.addGlyphText('A', "symbols/ace_b.jpg")
				.addGlyphText('K', "symbols/king_b.jpg")
				.addGlyphText('Q', "symbols/queen_b.jpg")
				.addGlyphText('J', "symbols/jack_b.jpg")
				.addGlyphText('9', "symbols/nine_b.jpg")
				.addGlyphText('1', "symbols/ten_b.jpg")
				.addGlyphText('I', "symbols/kilimanjaro_b.jpg");
	}
	/**
	 * Reads the spin symbol set back through the chain rather than calling a directly. Both
	 * createReelStrip and f use it, so a subclass overriding this hook changes both.
	 */
	protected CharSpriteBuilder getReelSymbols(HandlerChain slotSkin) {
		return slotSkin.getReelSpinConfig();
	}
	/**
	 * The stop-time symbol set from the chain becomes the strip's position binding in
	 * createReelStrip.
	 */
	protected CharSpriteBuilder getAltSymbols(HandlerChain slotSkin) {
		return slotSkin.getReelStopConfig();
	}

	/**
	 * Used only by l, which hands the result to the video highlight as its listener.
	 */
	protected FontBuilder getSymbolVideos(HandlerChain slotSkin) {
		return slotSkin.getSymbolVideos();
	}
	
	@Override
	public FontBuilder a(FontBuilder video, HandlerChain slotSkin) {
		// One video clip per symbol character, keyed by the same twelve characters as the image
		// maps. l reaches this map through getSymbolVideos and the chain.
		return FontBuilder.create().setDefaultText('L', "video/lion_0455cf6ebe2eb0b1.flv").setDefaultText('G', "video/giraffe_1368966b649aa2ef.flv")
				.setDefaultText('B', "video/buffalo_01de2053c9050f75.flv").setDefaultText('M', "video/meerkat_1d6f07be2b5cf172.flv")
				.setDefaultText('F', "video/flamingo_4fd219d318246913.flv").setDefaultText('A', "video/ace_762f2ff752197e68.flv")
				.setDefaultText('K', "video/king_7392e4e54ed8d8fb.flv").setDefaultText('Q', "video/queen_6874b64b1486e5b7.flv")
				.setDefaultText('J', "video/jack_51f705493c788ea5.flv").setDefaultText('9', "video/nine_03e398b41bdd4a1e.flv")
				.setDefaultText('1', "video/ten_00a31abb62050174.flv").setDefaultText('I', "video/kilimanjaro_2210a3e23e7213e3.flv");
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor root, HandlerChain slotSkin) {
		// Builds the whole screen tree. First comes a centred reflow container holding the chain's
		// background on layer Three. Next, layer Four holds a 348 by 720 child at offset 220, 100.
		// Then a container at offset 1536, 1024 holds the reels, symbols, four separate reel
		// areas, highlights, two win layouts and a set of further layers, added in that order. The
		// parenthesis after the Thirteen layer closes this third container, so the Nine layer and
		// the paytable overlay (registered under the button-panel id) are direct children of root.
		root = ContainerDescriptor.create().addChild(ReflowContainerDescriptor.create().setFillPaint(HAlign.CENTER).addChild3(
						ContainerDescriptor.create().setLayer(GameView.componentIdThree)
						.addChild(slotSkin.getBackground())
						.setEnabled2(true)
				)
			).addChild(
				ContainerDescriptor.create().setLayer(GameView.componentIdFour).addChild(
						ContainerDescriptor.create().setLayer(GameView.componentIdTwentyFive).setSize2(348, 720).setOffset2(220, 100)
				)
			).addChild(
				ContainerDescriptor.create().setSize2(256, 0).setOffset2(1536, 1024)
				// reel layer
				.addChild(ContainerDescriptor.create().setLayer(GameView.componentIdSix).addChild(
						slotSkin.getReels()
				))
				// reel frames
				.addChild(
						ContainerDescriptor.create().setLayer(GameView.componentIdSeven).addChild(
						slotSkin.getSymbols())
				)
				.addChild(createReelArea(slotSkin).setLayer(ReelBoardScreen.reelsLayerId))
				.addChild(createReelArea(slotSkin).setLayer(ReelBoardScreen.winLayerId))
				.addChild(createReelArea(slotSkin).setLayer(ReelBoardScreen.overlayLayerId))
				.addChild(createReelArea(slotSkin).setLayer(ReelBoardScreen.linesLayerId))
				.addChild(ContainerDescriptor.create().setLayer(GameView.componentIdEight).addChild(slotSkin.getHighlights()))
				.addChild(slotSkin.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel))
				.addChild(slotSkin.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow))
				.addChild(ContainerDescriptor.create().setLayer(GameView.componentIdFifteen).setVisible2(true))
				.addChild(ContainerDescriptor.create().setLayer(ReelBoardScreen.frameLayerId).setSize2(0, slotSkin.getReelsY()))
				.addChild(ContainerDescriptor.create().setLayer(GameView.componentIdTen).setSize2(
						0, slotSkin.getOverlayY()))
				.addChild(ContainerDescriptor.create().setLayer(GameView.componentIdEleven))
				.addChild(ContainerDescriptor.create().setLayer(GameView.componentIdTwelve).setSize2(
						0, slotSkin.getOverlayY()))
				.addChild(ContainerDescriptor.create().setLayer(GameView.componentIdThirteen)))
				.addChild(ContainerDescriptor.create().setLayer(GameView.componentIdNine))
				.addChild(slotSkin.buildPaytableOverlay().setId(GameView.componentIdButtonPanel));

		return root;
	}

	/**
	 * Each call returns a new container, so the four reel-area layers in the screen tree never
	 * share an instance. Size comes from the chain's reels X and Y values. The offset is x 1318
	 * and y reelsY + 666 + 5; for example, reelsY 120 gives y 791. The same expression appears in
	 * setDefaultSize in c.
	 */
	public ContainerDescriptor createReelArea(HandlerChain properties) {
		return ContainerDescriptor.create().setSize2(properties.getReelsX(), properties.getReelsY())
				.setOffset2(1318, properties.getReelsY() + 666 + 5);
	}

	@Override
	public Descriptor2 a(Descriptor2 root, HandlerChain slotSkin) {
		// Main-game background image. The incoming root is discarded; b supplies the feature
		// background the same way.
		root = ImageDescriptor2.create().setImageFile("game/background.jpg");
		return root;
	}

	@Override
	public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor root, HandlerChain slotSkin) {
		// Centred, outlined text area allowing up to 100 lines. It carries five fonts from 460
		// down to 300 in steps of 40, added largest first, with margins 250, 245, 165 and 160.
		return DynamicTextAreaDescriptor.create()
				.setMaxLines(100)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setSize(460))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setSize(420))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setSize(380))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setSize(340))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setSize(300))
				.setColor(ColorDescriptor.create().setRgbComponents(250, 172, 5))
				.setOutline(2, ColorDescriptor.create().setBlack())
				.setMargins(250, 245, 165, 160);
	}

	/**
	 * Base style for the paytable captions in k, with one bold font of size 155. Both callers
	 * replace the 340, 55 position and add three or four larger sizes, so the values here act only
	 * as defaults.
	 */
	DynamicTextAreaDescriptor createSymbolText() {
		return DynamicTextAreaDescriptor.create()
				.setPosition(340, 55)
				.setMaxLines(54)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(155))
				.setColor(ColorDescriptor.create().setRgbComponents(250, 218, 4))
				.setOutline(2, ColorDescriptor.create().setRgbComponents(29, 4, 45));
	}

	/**
	 * Page title style. setPosition receives the page width less both margins (1232 - 2 * 35 =
	 * 1162) and 90, and setBounds receives the margin 35 and 30. It has three bold sizes, 425, 375
	 * and 325, and the same outline colour as the other page styles.
	 */
	DynamicTextAreaDescriptor createTitleText() {
		return DynamicTextAreaDescriptor.create()
				.setPosition(getPageWidth() - getPageMargin() * 2, 90)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(425))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(375))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(325))
				.setColor(ColorDescriptor.create().setRgbComponents(250, 172, 5))
				.setOutline(2, ColorDescriptor.create().setRgbComponents(29, 4, 45))
				.setBounds(getPageMargin(), 30);
	}

	/**
	 * Subtitle style with the same 1162 first argument and 115 second. It has five bold sizes from
	 * 215 down to 155 in steps of 15. It defaults to bottom alignment, but each of the three
	 * callers in k switches it to VAlign.CENTER and sets its own bounds.
	 */
	DynamicTextAreaDescriptor createSubtitleText() {
		return DynamicTextAreaDescriptor.create()
				.setPosition(getPageWidth() - getPageMargin() * 2, 115)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.BOTTOM)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(215))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(200))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(185))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(170))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(155))
				.setColor(ColorDescriptor.create().setRgbComponents(250, 218, 4))
				.setOutline(2, ColorDescriptor.create().setRgbComponents(29, 4, 45));
	}

	/**
	 * Text area that can embed images in its text. It has one bold font of size 215, a fill colour
	 * and a border of width 2. Callers in k supply the size, text, image slots, line spacing and
	 * position.
	 */
	TextAreaWithImagesDescriptor createDescriptionText() {
		return TextAreaWithImagesDescriptor.create()
				.setAlignment(HAlign.CENTER)
				.setVerticalAlignment(VAlign.CENTER)
				.setFont3(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(215))
				.setColor(ColorDescriptor.create().setRgbComponents(250, 218, 4))
				.setBorder(2, ColorDescriptor.create().setRgbComponents(29, 4, 45));
	}

	/**
	 * Rules-page style with the 1162 first argument and 550 second, aligned to the top. It carries
	 * three plain sizes, 185, 170 and 155, so the long rules text has smaller fallbacks than the
	 * titles.
	 */
	DynamicTextAreaDescriptor createRulesText() {
		return DynamicTextAreaDescriptor.create()
				.setPosition(getPageWidth() - getPageMargin() * 2, 550)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.TOP)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(185))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(170))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(155))
				.setColor(ColorDescriptor.create().setRgbComponents(250, 218, 4))
				.setOutline(2, ColorDescriptor.create().setRgbComponents(29, 4, 45));
	}

	/**
	 * Each call returns a new image descriptor at 1115, 670, so every paytable page gets its own
	 * logo child rather than sharing one.
	 */
	ImageDescriptor2 createLogo() {
		return ImageDescriptor2.create()
				.setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
				.setPosition(1115, 670);
	}

	/**
	 * Page width used by every page text style. Subtracting two margins gives the 1162 text extent
	 * used throughout k. Half the width, 616, less 254 gives the x of 362 for the winways
	 * demonstration image.
	 */
	int getPageWidth() {
		return 1232;
	}

	/**
	 * The margin serves both as the left x passed to setBounds or setPosition for text blocks and,
	 * doubled, as the amount taken off the page width.
	 */
	int getPageMargin() {
		return 35;
	}

	/* Paytable Info Decorator */
	@Override
	public Descriptor2 k(Descriptor2 root, HandlerChain slotSkin) {
		// Adds four pages to the chain's paytable info, in order. The first is the symbol paytable
		// on the paytable image. The second is the free-games feature page, the third is the
		// winways page on the stateViewId layer, and the fourth is the rules page; the last three
		// are set visible. On the first page, G and B override origin and size to 185, 150 and 51,
		// while M, F, A and J keep the entry style. The currency text sits on the
		// PayTable.TYPE_WIN layer and is mirrored. On the feature page, the first description
		// fills image slots 0 and 1 (168 by 150 and 69 by 65) with line spacing 150, and the
		// second fills slot 0 (34 by 65) with spacing 55.
		return slotSkin.buildPaytableInfo().addDescriptor(ContainerDescriptor.create()
				.addChild(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0))
				.addChild(slotSkin.buildPaytableEntry().setOrigin(185, 150).setSize(51).setSymbol('G')
						.setPosition(285, 30))
				.addChild(slotSkin.buildPaytableEntry().setOrigin(185, 150).setSize(51).setSymbol('B')
						.setPosition(820, 30))
				.addChild(slotSkin.buildPaytableEntry().setSymbol('M').setPosition(270, 202))
				.addChild(slotSkin.buildPaytableEntry().setSymbol('F').setPosition(870, 202))
				.addChild(createSymbolText().setPosition(250, 155).setText("${substitute}")
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(185))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(175))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(165))
						.setBounds(490, 220))
				.addChild(ImageDescriptor2.create().setOverrideSize(110, 110).setImageFile("symbols/kilimanjaro.jpg").setPosition(560, 380))
				.addChild(slotSkin.buildPaytableEntry().setSymbol('A').setPosition(215, 367))
				.addChild(slotSkin.buildPaytableEntry().setSymbol('J').setPosition(925, 367))
				.addChild(createSymbolText().setPosition(450, 120).setText("${free-games} + \n${scatter} x3")
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(255))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(230))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(205))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(180))
						.setBounds(550, 540))
				.addChild(createLogo())
				.addChild(slotSkin.buildSmallDynamicText().setHorizontalAlign(HAlign.CENTER)
						.setVerticalAlign(VAlign.CENTER).setLayer(PayTable.TYPE_WIN).setBounds(385, 500).setPosition(460, 35)
						.setText("${infotable_currency}").setOutline(2, ColorDescriptor.create().setBlack()).setMirrored(true)))
				.addDescriptor(ContainerDescriptor.create().setVisible2(true)
				.addChild(ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0))
				.addChild(createTitleText().setText("${feature-title}"))
				.addChild(createDescriptionText().setPosition3(getPageWidth() - getPageMargin() * 2, 315).setText4("${trigger-free-games}")
						.setImage(0,
								ImageDescriptor.create()
										.setFileName("game/scatter.png"),
						168, 150)
						.setImage(1,
								ImageDescriptor.create()
										.setFileName("game/twelve.png"),
						69, 65)
						.setLineSpacing3(150).setPosition(getPageMargin(), 120))
				.addChild(createDescriptionText().setPosition3(getPageWidth() - getPageMargin() * 2, 120).setText4("${feature-multiplier-explanation}")
						.setImage(0,
								ImageDescriptor.create()
										.setFileName("game/three.png"),
						34, 65)
						.setLineSpacing3(55).setPosition(getPageMargin(), 435))
				.addChild(createSubtitleText().setVerticalAlign(VAlign.CENTER).setText("${retrigger}").setBounds(getPageMargin(), 555))
				.addChild(createLogo()))
				.addDescriptor(ContainerDescriptor.create()
						.setLayer(ReelBoardScreen.stateViewId)
						.setVisible2(true)
						.addChild(ImageDescriptor2.create()
								.setImageFile("game/info.jpg")
								.setPosition(0, 0))
						.addChild(createTitleText().setText("WINWAYS"))
						.addChild(
								createSubtitleText().setPosition(getPageWidth() - getPageMargin() * 2, 140).setVerticalAlign(VAlign.CENTER)
										.setText("${active-reels}").setBounds(getPageMargin(), 120))
						.addChild(
								ImageDescriptor2.create()
										.setImageFile("game/winways_demonstration.jpg")
										.setPosition(getPageWidth() / 2 - 254, 270))
						.addChild(createSubtitleText().setVerticalAlign(VAlign.CENTER).setText("${scatter-positions}")
								.setBounds(getPageMargin(), 555))
						.addChild(createLogo())
				)
				.addDescriptor(ContainerDescriptor.create().setVisible2(true)
				.addChild(ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0))
				.addChild(createTitleText().setText("${infopt_header_rules}"))
				.addChild(
						createRulesText()
								.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} "
										+ "${infopt_scatter_appearance} ${infopt_scatter_anyposition} "
										+ "${infopt_wild_appearance} ${infopt_highestprize_combinationonscreen} "
										+ "GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION "
										+ "${infopt_malfunction}")
								.setBounds(getPageMargin(), 120))
				.addChild(createLogo()));
	}

	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor root, HandlerChain slotSkin) {
		// Free-spins start panel with one text child, built from the chain's shared panel and text
		// style. The child shows the spins won and a multiplier line ending in x3.
		return slotSkin.buildFreeSpinsPanel().withChild(
				slotSkin.buildFreeSpinsTextStyle().setText("${freespins_won}\n${freespins_multiplier} x3"));
	}

	@Override
	public ReelViewBuilder a(ReelViewBuilder root, HandlerChain slotSkin) {
		// Win sound tiers are added in ascending order of threshold: 1.0, 1.99, 9.99, 99.99,
		// 249.99 and 400000. How a win picks its tier is decided by ReelViewBuilder, not here. The
		// count-up clip takes 22.0, 185 and 200, and the variant is 2.
		return ReelViewBuilder.create()
				.setSpinWithEnd("audio/win_count_up.mp3", 22.0D, 185, 200)
				.setVariant(2)
				.addLabel(1.0D, "audio/win_tiny.mp3")
				.addLabel(1.99D, "audio/win_small.mp3")
				.addLabel(9.99D, "audio/win_medium.mp3")
				.addLabel(99.99D, "audio/win_large.mp3")
				.addLabel(249.99D, "audio/win_xlarge.mp3")
				.addLabel(400000.0D, "audio/win_huge.mp3");
	}

	/* Audio Teaser Info */
	public TextLabelBuilder createTeaser() {
		return TextLabelBuilder.create()
				.setFontChar('I', 3)
				.setOffsets(new int[] { 0, 2, 4 })
				.setLine(0, "audio/teaser1.mp3")
				.setLine(1, "audio/teaser1.mp3")
				.setLine(2, "audio/teaser2.mp3");
	}

	/* Background Decorator */
	@Override
	public Descriptor2 b(Descriptor2 root, HandlerChain slotSkin) {
		// Feature background, built the same way as the main background and likewise discarding
		// root.
		root = ImageDescriptor2.create().setImageFile("game/background_feature.jpg");
		return root;
	}

	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption root, HandlerChain slotSkin) {
		// Feature audio: one reel-spin item with the values 564.0 and 30100.0 and a fade time of
		// 0. The trigger clip goes in the title slot, and the same end clip fills both subtitle
		// and footer.
		root = SymbolHighlightCaption.create()
				.addItem("audio/feature_reelspin.mp3", 564.0D, 30100.0D)
				.setFadeTime(0) 
				.setTitle("audio/feature_trigger.mp3")
				.setSubtitle("audio/feature_end.mp3")
				.setFooter("audio/feature_end.mp3");
		
		return root;
	}

	/* Panel Decorator for Freespins */
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor root, HandlerChain slotSkin) {
		// Free-spins end panel with two children, on the counter panel's positive and negative
		// layers. One carries the prize text and the other the no-win text, both in the chain's
		// free-spin text style.
		return slotSkin.buildFreeSpinsPanel()
				.withChild(ContainerDescriptor.create()
						.setLayer(CounterPanel.positiveId)
						.addChild(
				slotSkin.buildFreeSpinsTextStyle()
						.setText("${freespins_end_prize}")))
				.withChild(
						ContainerDescriptor.create()
						.setLayer(CounterPanel.negativeId)
						.addChild(
				slotSkin.buildFreeSpinsTextStyle()
						.setText("${freespins_end_nowin}")));
	}

	@Override
	public PaytableEntry a(PaytableEntry root, HandlerChain slotSkin) {
		// Restyles the incoming entry instead of creating one, so these values are the defaults
		// that k overrides for G and B. It sets origin 160, 150 and size 48, and passes
		// HAlign.LEFT and VAlign.CENTER. The symbol font list is cleared and then refilled with
		// three bold sizes, 180, 155 and 130.
		return root.setOrigin(160, 150)
				.setSize(48)
				.setFont(HAlign.LEFT)
				.setStyle(VAlign.CENTER)
				.clearSymbols()
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(180)
						.setBold())
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(155)
						.setBold())
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(130)
						.setBold())
				.setFill(ColorDescriptor.create().setRgbComponents(251, 245, 177))
				.setThickness(2, ColorDescriptor.create().setRgbComponents(29, 4, 45));
	}

	@Override
	public InfoPanelBuilder a(InfoPanelBuilder root, HandlerChain slotSkin) {
		// Also works on the incoming builder. The lines label gets size 350 by 96, position 167,
		// 17 and its placeholder text, while the bet-per-line label only gets its text. The
		// big-button decorator sets the same two placeholders on its own component ids.
		root = root
				.applyModifier(ConsolePanel.linesLabelId, (Applicable) TextAreaDescriptor
						.create()
						.setSize6(350, 96)
						.setPosition2(167, 17)
						.setText3("${new_console_label_lines}"))
				.applyModifier(ConsolePanel.betPerLineLabelId,
				(Applicable) TextAreaDescriptor.create().setText3("${new_console_label_betperline}"));
		return root;
	}

	/* Win Line Highlights Decorator */
	@Override
	public SymbolHighlightText c(SymbolHighlightText root, HandlerChain slotSkin) {
		// Win-line highlight layout. Its default size is 1318 by reelsY + 666 + 5, the same
		// expression createReelArea uses for its offset; for example, reelsY 120 gives 791. The
		// line image is registered with 25, index 24 receives an explicit string, and two colours
		// are passed to setImages.
		return SymbolHighlightText.create().setLineHeight(8).setOffset(109, 0).setDefaultSize(1318, slotSkin.getReelsY() + 666 + 5)
				.setPosition2(60, slotSkin.getReelsY())
				.setLayout2(slotSkin.getReelGrid())
				.setLabel("game/winline25fake.png", 25)
				.putText2(24, "SX,SY15, EX,SY15")
				.setImages(ColorDescriptor.create().setRgbComponents(0, 158, 140), ColorDescriptor.create().setRgbComponents(0, 93, 81));
	}

	@Override
	public SymbolHighlightText n(SymbolHighlightText root, HandlerChain slotSkin) {
		// Reduced form of c: the same grid, line image, count 25 and index-24 string, but no size,
		// position, offset, line height or colours.
		return SymbolHighlightText.create().setLayout2(slotSkin.getReelGrid())
				.setLabel("game/winline25fake.png", 25)
				.putText2(24, "SX,SY15, EX,SY15");
	}

	/* Reel Spin Config Decorator */
	@Override
	public Descriptor2 d(Descriptor2 root, HandlerChain slotSkin) {
		// Reel spin configuration placed at the chain's reels X and Y on the grid. Reel index 0
		// gets a strip from createReelStrip. It also sets run duration 800 and reel gap 300, adds
		// a teaser overlay and uses the silent reel clip as title.
		return ReelsBuilder.create()
				.setZOrder(GameView.componentIdFourteen)
				.setPosition(slotSkin.getReelsX(), slotSkin.getReelsY())
				.setReel(0, createReelStrip(slotSkin))
				.setLayout(slotSkin.getReelGrid())
				.setRunDuration(800)
				 .setReelGap(300)
				.addOverlay(createTeaser())
				.setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3");
	}

	/**
	 * Each call returns a new strip. Spin symbols come through getReelSymbols, and stop symbols
	 * come through getAltSymbols as the position binding. It holds 14 symbols at speed 1.2 with
	 * the reel-stop clip.
	 */
	public ReelDescriptor createReelStrip(HandlerChain slotSkin) {
		return ReelDescriptor
				.create()
				.setBinding(getReelSymbols(slotSkin))
				.setPositionBinding(getAltSymbols(slotSkin))
				.setSymbolCount(14)
				.setSpeed(1.2D)
				.setLabel("/com/rennonex/slot/client/res/novo/reelstop.mp3");
	}

	/* Reel Spin Decorator */
	@Override
	public Descriptor2 c(Descriptor2 root, HandlerChain slotSkin) {
		// Takes the chain's built reels and adds a teaser overlay. createTeaser returns a new
		// builder on each call, so this overlay is a separate instance from the one added in d.
		return slotSkin.buildReels().addOverlay(createTeaser());
	}

	/* Reel Spin View Decorator */
	@Override
	public Descriptor2 e(Descriptor2 root, HandlerChain slotSkin) {
		// e and f differ only in where the strip comes from. e calls getReelSpinConfig on the
		// chain directly, while f goes through getReelSymbols, which makes the same call. A
		// subclass overriding getReelSymbols therefore changes f but not e.
		return StripBuilder.create().setZOrder(GameView.componentIdCounters).setPosition(slotSkin.getReelsX(), slotSkin.getReelsY())
				.setStrip(slotSkin.getReelSpinConfig()).setLayout(slotSkin.getReelGrid())
				.setNormalFill(TransformDescriptor.create().setUniform(AfricanSimbaClient.defaultDelay));

	}

	@Override
	public Descriptor2 f(Descriptor2 root, HandlerChain slotSkin) {
		return StripBuilder.create().setZOrder(GameView.componentIdCounters).setPosition(slotSkin.getReelsX(), slotSkin.getReelsY())
				.setStrip(getReelSymbols(slotSkin)).setLayout(slotSkin.getReelGrid())
				.setNormalFill(TransformDescriptor.create().setUniform(AfricanSimbaClient.defaultDelay));

	}

	/**
	 * Configures the chain's red/black gamble builder with history 4, history gap 12 and the card
	 * image, then adds ten children: five text labels, two info areas, two buttons and a 511 by
	 * 320 card container. Only the after-gamble info area enables wrapping. The red button sits at
	 * offset 101, 360 and the black button at 792, 360. Both have a white border of width 2 and
	 * the same insets of 10.
	 */
	@Override
	public Descriptor2 g(Descriptor2 root, HandlerChain slotSkin) {
		// Card offsets pair by index: six x values 90 apart (0 to 450), each with y 15, so both
		// arrays hold six entries. Each child is registered under a GambleIds value and passes
		// that same value to setId, setOrder or setLayer. The before and after info labels
		// share size and position.
		root = slotSkin
				.buildRedBlackGamble()
				.setMaxHistory(4)
				.setHistoryGap(12)
				.setGambleImage("game/gamble_card.jpg", true)
				.setCardPositions(new int[] { 0, 90, 180, 270, 360, 450 }, new int[] { 15, 15, 15, 15, 15, 15 })
				// selected message
				.addDescriptorAt(
						RedBlackGamblePanel.INFO_TEXT_ID,
						(Descriptor2) TextDescriptor2.create()
								.setId(RedBlackGamblePanel.INFO_TEXT_ID)
								.setText("${gamble_redblack_selected}")
								.setFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
										.setBold()
										.setSize(140))
								.setBackgroundColor(ColorDescriptor.create().setWhite())
								.setBorder(1,
										ColorDescriptor.create().setBlack())
								.setAlignment(HAlign.LEFT))
				// black/red result message
				.addDescriptorAt(
						RedBlackGamblePanel.RESULT_MESSAGE_ID,
						(Descriptor2) TextDescriptor2.create()
								.setId(RedBlackGamblePanel.RESULT_MESSAGE_ID)
								.setSize(616, 75)
								.setText("${gamble_redblack_info_gratulation}")
								.setFont(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(220))
								.setBackgroundColor(ColorDescriptor.create().setWhite())
								.setAlignment(HAlign.CENTER)
								.setBorder(1,
										ColorDescriptor.create().setBlack()))
				// result value
				.addDescriptorAt(
						RedBlackGamblePanel.LEFT_CAPTION_ID,
						(Descriptor2) TextDescriptor2.create()
								.setId(RedBlackGamblePanel.LEFT_CAPTION_ID)
								.setSize(308, 57)
								.setText("${gamble_redblack_info_value}")
								.setFont(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(200))
								.setBackgroundColor(ColorDescriptor.create().setWhite())
								.setAlignment(HAlign.CENTER)
								.setBorder(1,
										ColorDescriptor.create().setBlack()))
				// 'for win' description
				.addDescriptorAt(
						RedBlackGamblePanel.RIGHT_CAPTION_ID,
						(Descriptor2) TextDescriptor2.create()
								.setId(RedBlackGamblePanel.RIGHT_CAPTION_ID)
								.setSize(895, 57)
								.setText("${gamble_redblack_info_forwin}")
								.setFont(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(200))
								.setBackgroundColor(ColorDescriptor.create().setWhite())
								.setAlignment(HAlign.CENTER)
								.setBorder(1,
										ColorDescriptor.create().setBlack()))
				// history field
				.addDescriptorAt(
						RedBlackGamblePanel.PAYOUT_LABEL_ID,
						(Descriptor2) TextDescriptor2.create()
								.setId(RedBlackGamblePanel.PAYOUT_LABEL_ID)
								.setSize(400, 190)
								.setText("${gamble_redblack_info_history}")
								.setFont(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(200))
								.setBackgroundColor(ColorDescriptor.create().setWhite())
								.setAlignment(HAlign.CENTER)
								.setBorder(1,
										ColorDescriptor.create().setBlack()))
				// info text before gamble
				.addDescriptorAt(
						RedBlackGamblePanel.LEFT_BADGE_ID,
						(Descriptor2) TextAreaDescriptor.create().setId(RedBlackGamblePanel.LEFT_BADGE_ID).setSize6(80, 225).setPosition2(380, 140)
								.setText3("${gamble_redblack_info}")
								.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(160))
								.setColor(ColorDescriptor.create().setWhite())
								.setAlignment(HAlign.CENTER)
								.setVerticalAlignment(VAlign.CENTER)
								.setBorder(1,
										ColorDescriptor.create().setBlack()))
				// info text after gamble
				.addDescriptorAt(
						RedBlackGamblePanel.RIGHT_BADGE_ID,
						(Descriptor2) TextAreaDescriptor.create().setId(RedBlackGamblePanel.RIGHT_BADGE_ID).setSize6(80, 225).setPosition2(380, 140)
								.setText3("${gamble_redblack_info_after_gamble}")
								.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(160))
								.setColor(ColorDescriptor.create().setWhite())
								.setAlignment(HAlign.CENTER)
								.setVerticalAlignment(VAlign.CENTER)
								.setBorder(1,
										ColorDescriptor.create().setBlack())
								.setWrap(true))
				// red button
				.addDescriptorAt(
						RedBlackGamblePanel.RED_BUTTON_ID,
						(Descriptor2) ButtonDescriptor.create()
								.setOrder(RedBlackGamblePanel.RED_BUTTON_ID)
								.setOffset4(101, 360)
								.setImageFile("game/b_gamble_red.png")
								.setChildren(
						TextAreaDescriptor.create()
								.setText3("${buttontext_gamblered}")
								.setFont2(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
										.setBold()
										.setSize(220))
								.setColor(ColorDescriptor.create()
										.setRgbComponents(0, 255, 255))
								.setAlignment(HAlign.CENTER)
								.setVerticalAlignment(VAlign.CENTER)
								.setBorder(2, ColorDescriptor.create().setWhite())
								.setInsets(0, 0, 0, 10)))
				// black button
				.addDescriptorAt(
						RedBlackGamblePanel.BLACK_BUTTON_ID,
						(Descriptor2) ButtonDescriptor.create()
								.setOrder(RedBlackGamblePanel.BLACK_BUTTON_ID)
								.setOffset4(792, 360)
								.setImageFile("game/b_gamble_black.png")
								.setChildren(
						TextAreaDescriptor.create()
								.setText3("${buttontext_gambleblack}")
								.setFont2(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
										.setBold()
										.setSize(220))
								.setColor(ColorDescriptor.create()
										.setBlack())
								.setAlignment(HAlign.CENTER)
								.setVerticalAlignment(VAlign.CENTER)
								.setBorder(2, ColorDescriptor.create().setWhite())
								.setInsets(0, 0, 0, 10)))
				// card view
				.addDescriptorAt(
						RedBlackGamblePanel.MAIN_CARD_PANEL_ID,
						(Descriptor2) ContainerDescriptor.create()
								.setLayer(RedBlackGamblePanel.MAIN_CARD_PANEL_ID)
								.setSize2(511, 320));
		return root;
	}

	@Override
	public Descriptor2 h(Descriptor2 root, HandlerChain slotSkin) {
		// Gamble background placed at 0, 0; root is replaced.
		root = ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0);
		return root;
	}

	@Override
	public Descriptor2 l(Descriptor2 root, HandlerChain slotSkin) {
		// Symbol win highlight: a multiplexer on the reel-board layer at the reels position. It
		// holds one video highlight, shadow enabled, that takes its clips from getSymbolVideos and
		// its layout from the reel grid.
		return SymbolHighlightMultiplexer
				.create()
				.setLayer(GameView.componentIdReelBoard)
				.setPosition(slotSkin.getReelsX(), slotSkin.getReelsY())
				.add(SymbolHighlightVideo.create()
						.setListener(getSymbolVideos(slotSkin))
						.setLayout(slotSkin.getReelGrid())
						.enableShadow());
	}

	@Override
	public Descriptor2 m(Descriptor2 root, HandlerChain slotSkin) {
		// Banner image at 185, 100; root is ignored.
		return ImageDescriptor2.create()
				.setPosition(185, 100)
				.setImageFile("game/banner.png");
	}

}
