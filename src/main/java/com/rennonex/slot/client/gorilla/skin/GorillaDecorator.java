/*
 * Supplies a slot skin's layout, images, videos and sounds by overriding the single-letter hooks
 * of PassThroughSkin. Each hook receives a descriptor named line and a HandlerChain, and returns
 * the descriptor to use in its place. Most hooks ignore line and build a new descriptor. Some
 * start from a builder the chain provides, such as the free-spins panel, reels, gamble or paytable
 * builder, and a(ReelDescriptor) edits line itself. Reel-bound layers take their position from
 * chain.getReelsX() + 12 and chain.getReelsY() and their layout from chain.getReelGrid(), so they
 * follow the chain's values together. Private helpers hold the shared bold Arial styling, with the
 * 0x4f, 0x00, 0x00 fill and gray outline, and callers adjust what they return. The class keeps no
 * fields, so all state comes from the arguments.
 */
package com.rennonex.slot.client.gorilla.skin;

import com.rennonex.slot.client.gorilla.screen.GorillaScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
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
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

/**
 * Hooks share single-letter names and are told apart by parameter type. The a and b overloads for
 * Descriptor2, SymbolHighlightText and CharSpriteBuilder return alternate asset sets; for
 * Descriptor2, for example, a returns game.jpg and b returns game_f.jpg.
 */
public class GorillaDecorator extends PassThroughSkin {
	
	/**
	 * Starts from the chain's paytable-entry builder, clears its symbols and adds bold Arial at
	 * 160, 120, 100 and 80, with width passed to setSize; k passes 27, 28 or 34. Callers then set
	 * the symbol, origin and position. Any fonts a caller appends land after the 80 entry, so k's
	 * extra 180 gives the list 160, 120, 100, 80, 180.
	 */
	private PaytableEntry createSymbolGrid(HandlerChain line, int width) {
		return line.buildPaytableEntry()
			.clearSymbols()
			.setOrigin(180, 110)
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(160))
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(120))
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(100))
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(80))
			.setFill(ColorDescriptor.create().setRgbComponents(0x4f, 0x00, 0x00))
			.setThickness(1, ColorDescriptor.create().setGray())
			.setFont(HAlign.CENTER)
			.setStyle(VAlign.CENTER)
			.setSize(width);
	}
	
	/**
	 * Maps symbol characters to video files. M, G and P get separate setText, setShadowBounds and
	 * setBounds calls for each index 1 to 5: M uses 230, 169 and -4, -1, while G and P use 224,
	 * 169 and -1, -1. P also gets setLeftSpacing 1500 on each index. Every other character has
	 * only a default video. i uses this map as its video listener. a(FontBuilder) builds an
	 * identical map with its own calls, so an edit to one does not reach the other.
	 */
	private FontBuilder createVideoSymbolMap() {
		return FontBuilder.create()
			.setText('M', 1, "game/video/wild.flv").setShadowBounds('M', 1, 230, 169).setBounds('M', 1, -4, -1)
			.setText('M', 2, "game/video/wild.flv").setShadowBounds('M', 2, 230, 169).setBounds('M', 2, -4, -1)
			.setText('M', 3, "game/video/wild.flv").setShadowBounds('M', 3, 230, 169).setBounds('M', 3, -4, -1)
			.setText('M', 4, "game/video/wild.flv").setShadowBounds('M', 4, 230, 169).setBounds('M', 4, -4, -1)
			.setText('M', 5, "game/video/wild.flv").setShadowBounds('M', 5, 230, 169).setBounds('M', 5, -4, -1)
			.setText('G', 1, "game/video/top.flv").setShadowBounds('G', 1, 224, 169).setBounds('G', 1, -1, -1)
			.setText('G', 2, "game/video/top.flv").setShadowBounds('G', 2, 224, 169).setBounds('G', 2, -1, -1)
			.setText('G', 3, "game/video/top.flv").setShadowBounds('G', 3, 224, 169).setBounds('G', 3, -1, -1)
			.setText('G', 4, "game/video/top.flv").setShadowBounds('G', 4, 224, 169).setBounds('G', 4, -1, -1)
			.setText('G', 5, "game/video/top.flv").setShadowBounds('G', 5, 224, 169).setBounds('G', 5, -1, -1)
			.setDefaultText('#', "game/video/scatter.flv")
			.setDefaultText('B', "game/video/pic1.flv")
			.setDefaultText('I', "game/video/pic2.flv")
			.setDefaultText('F', "game/video/pic3.flv")
			.setDefaultText('L', "game/video/pic4.flv")
			.setDefaultText('A', "game/video/a_f.flv")
			.setDefaultText('K', "game/video/k_f.flv")
			.setDefaultText('Q', "game/video/q_f.flv")
			.setDefaultText('J', "game/video/j_f.flv")
			.setDefaultText('1', "game/video/ten_f.flv")
			.setDefaultText('9', "game/video/nine_f.flv")
			.setText('P', 1, "game/video/p.flv").setShadowBounds('P', 1, 224, 169).setBounds('P', 1, -1, -1)
			.setText('P', 2, "game/video/p.flv").setShadowBounds('P', 2, 224, 169).setBounds('P', 2, -1, -1)
			.setText('P', 3, "game/video/p.flv").setShadowBounds('P', 3, 224, 169).setBounds('P', 3, -1, -1)
			.setText('P', 4, "game/video/p.flv").setShadowBounds('P', 4, 224, 169).setBounds('P', 4, -1, -1)
			.setText('P', 5, "game/video/p.flv").setShadowBounds('P', 5, 224, 169).setBounds('P', 5, -1, -1)
			.setLeftSpacing('P', 1, 1500)
			.setLeftSpacing('P', 2, 1500)
			.setLeftSpacing('P', 3, 1500)
			.setLeftSpacing('P', 4, 1500)
			.setLeftSpacing('P', 5, 1500);
	}
	
	/**
	 * Text layer for the free-game banners built in a, b and c (FreeGameStartEndDescriptor); each
	 * caller adds only its ${...} key with setText. Bounds 104, 82, position 1024, 544 and margins
	 * of 80 on all four sides are fixed here, so all three banners share one box. Fonts are listed
	 * 350, then 300.
	 */
	private DynamicTextAreaDescriptor createFreeGamesBanner() {
		return DynamicTextAreaDescriptor.create()
			.setBounds(104, 82)
			.setPosition(1024, 544)
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(350))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(300))
			.setColor(ColorDescriptor.create().setRgbComponents(0x4f, 0x00, 0x00))
			.setOutline(2, ColorDescriptor.create().setGray())
			.setMargins(80, 80, 80, 80)
			.setAutoSize(true);
	}
	
	/**
	 * Base for most paytable texts: five bold Arial fonts from 155 down to 100, the 0x4f, 0x00,
	 * 0x00 color, a 1-pixel gray outline and auto size. Every caller in k replaces the default
	 * position of 1232, 708, and most also set bounds, text and color.
	 */
	private DynamicTextAreaDescriptor createFullScreenFrame() {
		return DynamicTextAreaDescriptor.create()
			.setPosition(1232, 708)
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(155))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(135))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(120))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(110))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(100))
			.setColor(ColorDescriptor.create().setRgbComponents(0x4f, 0x00, 0x00))
			.setOutline(1, ColorDescriptor.create().setGray())
			.setAutoSize(true);
	}
	
	/**
	 * Reuses the object returned by createFullScreenFrame and appends fonts 300, 240, 200, 170,
	 * 155 and 135, so every base setting carries over. The final font list is 155, 135, 120, 110,
	 * 100, then 300, 240, 200, 170, 155, 135.
	 */
	private DynamicTextAreaDescriptor createWideFrame() {
		return createFullScreenFrame()
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(300))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(240))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(170))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(155))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(135));
	}

	/**
	 * Main background, game.jpg placed at the origin; line is ignored.
	 */
	@Override
	public Descriptor2 a(Descriptor2 line, HandlerChain chain) {
		return ImageDescriptor2.create()
			.setImageFile("game/game.jpg")
			.setPosition(0, 0);
	}

	/**
	 * Takes the win-line object from the chain rather than using line.
	 */
	@Override
	public SymbolHighlightText a(SymbolHighlightText line, HandlerChain chain) {
		// x is fixed at 72 and y is chain.getReelsY(), so a height of 40 places the title at (72,
		// 40). createTitleTextFreeGames uses the same offset.
		return chain.getWinLines().setOffset(72, chain.getReelsY());
	}

	/**
	 * Builds a new sound set. The reel-spin item carries the numbers 200.0 and 46838.0; banner,
	 * long-end and short-end sounds are set, and the fade time is 30. Whatever line held is
	 * replaced.
	 */
	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption line, HandlerChain chain) {
		return SymbolHighlightCaption.create()
			.addItem("sound/f_reelspin.mp3", 200.0, 46838.0)
			.setTitle("sound/f_banner.mp3")
			.setFooter("sound/f_end_long.mp3")
			.setSubtitle("sound/f_end_short.mp3")
			.setFadeTime(30);
	}

	/**
	 * Five columns by four rows of 222 by 167 cells with gap 16. e's range of 1174 by 668 equals 5
	 * × 222 + 4 × 16 wide and 4 × 167 high, so a change to these cell sizes leaves that range out
	 * of step.
	 */
	@Override
	public GridBuilder a(GridBuilder line, HandlerChain chain) {
		return GridBuilder.create()
			.setColumns(5)
			.setRows(4)
			.setCellWidth(222)
			.setCellHeight(167)
			.setGap(16);
	}

	/**
	 * Returns a fresh builder with nothing added, whatever line held.
	 */
	@Override
	public CharGlyphBuilder a(CharGlyphBuilder line, HandlerChain chain) {
		return CharGlyphBuilder.create();
	}

	/**
	 * One image per symbol character. P uses top.png, the same file as G.
	 */
	@Override
	public CharSpriteBuilder a(CharSpriteBuilder line, HandlerChain chain) {
		return CharSpriteBuilder.create()
			.addGlyphText('M', "game/symbols/wild.png")
			.addGlyphText('#', "game/symbols/scatter.png")
			.addGlyphText('G', "game/symbols/top.png")
			.addGlyphText('B', "game/symbols/pic1.png")
			.addGlyphText('I', "game/symbols/pic2.png")
			.addGlyphText('F', "game/symbols/pic3.png")
			.addGlyphText('L', "game/symbols/pic4.png")
			.addGlyphText('A', "game/symbols/ace_f.png")
			.addGlyphText('K', "game/symbols/king_f.png")
			.addGlyphText('Q', "game/symbols/queen_f.png")
			.addGlyphText('J', "game/symbols/jack_f.png")
			.addGlyphText('1', "game/symbols/ten_f.png")
			.addGlyphText('9', "game/symbols/nine_f.png")
			.addGlyphText('P', "game/symbols/top.png");
	}

	/**
	 * Builds, call for call, the same map as createVideoSymbolMap rather than calling it.
	 */
	@Override
	public FontBuilder a(FontBuilder line, HandlerChain chain) {
		return FontBuilder.create()
			.setText('M', 1, "game/video/wild.flv").setShadowBounds('M', 1, 230, 169).setBounds('M', 1, -4, -1)
			.setText('M', 2, "game/video/wild.flv").setShadowBounds('M', 2, 230, 169).setBounds('M', 2, -4, -1)
			.setText('M', 3, "game/video/wild.flv").setShadowBounds('M', 3, 230, 169).setBounds('M', 3, -4, -1)
			.setText('M', 4, "game/video/wild.flv").setShadowBounds('M', 4, 230, 169).setBounds('M', 4, -4, -1)
			.setText('M', 5, "game/video/wild.flv").setShadowBounds('M', 5, 230, 169).setBounds('M', 5, -4, -1)
			.setText('G', 1, "game/video/top.flv").setShadowBounds('G', 1, 224, 169).setBounds('G', 1, -1, -1)
			.setText('G', 2, "game/video/top.flv").setShadowBounds('G', 2, 224, 169).setBounds('G', 2, -1, -1)
			.setText('G', 3, "game/video/top.flv").setShadowBounds('G', 3, 224, 169).setBounds('G', 3, -1, -1)
			.setText('G', 4, "game/video/top.flv").setShadowBounds('G', 4, 224, 169).setBounds('G', 4, -1, -1)
			.setText('G', 5, "game/video/top.flv").setShadowBounds('G', 5, 224, 169).setBounds('G', 5, -1, -1)
			.setDefaultText('#', "game/video/scatter.flv")
			.setDefaultText('B', "game/video/pic1.flv")
			.setDefaultText('I', "game/video/pic2.flv")
			.setDefaultText('F', "game/video/pic3.flv")
			.setDefaultText('L', "game/video/pic4.flv")
			.setDefaultText('A', "game/video/a_f.flv")
			.setDefaultText('K', "game/video/k_f.flv")
			.setDefaultText('Q', "game/video/q_f.flv")
			.setDefaultText('J', "game/video/j_f.flv")
			.setDefaultText('1', "game/video/ten_f.flv")
			.setDefaultText('9', "game/video/nine_f.flv")
			.setText('P', 1, "game/video/p.flv").setShadowBounds('P', 1, 224, 169).setBounds('P', 1, -1, -1)
			.setText('P', 2, "game/video/p.flv").setShadowBounds('P', 2, 224, 169).setBounds('P', 2, -1, -1)
			.setText('P', 3, "game/video/p.flv").setShadowBounds('P', 3, 224, 169).setBounds('P', 3, -1, -1)
			.setText('P', 4, "game/video/p.flv").setShadowBounds('P', 4, 224, 169).setBounds('P', 4, -1, -1)
			.setText('P', 5, "game/video/p.flv").setShadowBounds('P', 5, 224, 169).setBounds('P', 5, -1, -1)
			.setLeftSpacing('P', 1, 1500)
			.setLeftSpacing('P', 2, 1500)
			.setLeftSpacing('P', 3, 1500)
			.setLeftSpacing('P', 4, 1500)
			.setLeftSpacing('P', 5, 1500);
	}

	/**
	 * Enables looping and sets the win-count sound through setSpinWithEnd with 50.0, 160 and 200,
	 * plus variant 2. Win sounds follow, keyed by thresholds added in ascending order, from 1.0
	 * for win_tiny.mp3 up to 999999999.0 for scatter.mp3.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder line, HandlerChain chain) {
		return ReelViewBuilder.create()
			.enableLooping()
			.setSpinWithEnd("sound/wincount_v2.mp3", 50.0, 160, 200)
			.setVariant(2)
			.addLabel(1.0, "sound/win_tiny.mp3")
			.addLabel(1.99, "sound/win_small.mp3")
			.addLabel(9.99, "sound/win_medium.mp3")
			.addLabel(24.99, "sound/win_big.mp3")
			.addLabel(99.99, "sound/win_huge.mp3")
			.addLabel(40000000.0, "sound/win_superhuge.mp3")
			.addLabel(999999999.0, "sound/scatter.mp3");
	}

	/**
	 * Start panel: the chain's free-spins panel gets banner.jpg at (54, 32) with the shared banner
	 * text set to gr_free_games_start.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor line, HandlerChain chain) {
		return chain.buildFreeSpinsPanel()
			.withChild(ImageDescriptor2.create()
				.setImageFile("game/banner.jpg")
				.setPosition(54, 32))
			.withChild(createFreeGamesBanner()
				.setText("${gr_free_games_start}"));
	}

	/**
	 * Nine bold Arial sizes from 360 down to 80. The last four, 160 to 80, are the same sizes
	 * createSymbolGrid uses, and fill, outline and alignment match it too. Size is fixed at 28.
	 */
	@Override
	public PaytableValue a(PaytableValue line, HandlerChain chain) {
		return PaytableValue.create()
			.setOrigin(180, 110)
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(360))
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(330))
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(300))
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(270))
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(230))
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(160))
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(120))
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(100))
			.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(80))
			.setFill(ColorDescriptor.create().setRgbComponents(0x4f, 0x00, 0x00))
			.setThickness(1, ColorDescriptor.create().setGray())
			.setFont(HAlign.CENTER)
			.setStyle(VAlign.CENTER)
			.setSize(28);
	}

	/**
	 * Edits line in place instead of replacing it, adding reelstop.mp3 with a label offset of
	 * 20.0.
	 */
	@Override
	public ReelDescriptor a(ReelDescriptor line, HandlerChain chain) {
		return line.setLabel("sound/reelstop.mp3").setLabelOffset(20.0);
	}

	/**
	 * Alternate background, game_f.jpg at the origin; line is ignored.
	 */
	@Override
	public Descriptor2 b(Descriptor2 line, HandlerChain chain) {
		return ImageDescriptor2.create()
			.setImageFile("game/game_f.jpg")
			.setPosition(0, 0);
	}

	/**
	 * Same offset as a(SymbolHighlightText), applied to the chain's alternative win-line object.
	 */
	@Override
	public SymbolHighlightText b(SymbolHighlightText line, HandlerChain chain) {
		return chain.getAlternativeWinLines().setOffset(72, chain.getReelsY());
	}

	/**
	 * Same thirteen characters as a(CharSpriteBuilder), each mapped to its _b image. P again
	 * shares G's file, top_b.png.
	 */
	@Override
	public CharSpriteBuilder b(CharSpriteBuilder line, HandlerChain chain) {
		return CharSpriteBuilder.create()
			.addGlyphText('M', "game/symbols/wild_b.png")
			.addGlyphText('#', "game/symbols/scatter_b.png")
			.addGlyphText('G', "game/symbols/top_b.png")
			.addGlyphText('B', "game/symbols/pic1_b.png")
			.addGlyphText('I', "game/symbols/pic2_b.png")
			.addGlyphText('F', "game/symbols/pic3_b.png")
			.addGlyphText('L', "game/symbols/pic4_b.png")
			.addGlyphText('A', "game/symbols/ace_f_b.png")
			.addGlyphText('K', "game/symbols/king_f_b.png")
			.addGlyphText('Q', "game/symbols/queen_f_b.png")
			.addGlyphText('J', "game/symbols/jack_f_b.png")
			.addGlyphText('1', "game/symbols/ten_f_b.png")
			.addGlyphText('9', "game/symbols/nine_f_b.png")
			.addGlyphText('P', "game/symbols/top_b.png");
	}

	/**
	 * End panel with two containers layered by CounterPanel.positiveId and
	 * CounterPanel.negativeId. Each gets its own banner image at (54, 32) and its own banner text:
	 * freespins_end_prize on the positive layer and freespins_end_nowin on the negative one. The
	 * image here is built through setImage with an ImageDescriptor rather than setImageFile.
	 */
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor line, HandlerChain chain) {
		return chain.buildFreeSpinsPanel()
			.withChild(ContainerDescriptor.create().setLayer(CounterPanel.positiveId)
				.addChildAt(ImageDescriptor2.create()
					.setImage(ImageDescriptor.create().setFileName("game/banner.jpg"))
					.setPosition(54, 32))
				.addChildAt(createFreeGamesBanner()
					.setText("${freespins_end_prize}")))
			.withChild(ContainerDescriptor.create().setLayer(CounterPanel.negativeId)
				.addChildAt(ImageDescriptor2.create()
					.setImage(ImageDescriptor.create().setFileName("game/banner.jpg"))
					.setPosition(54, 32))
				.addChildAt(createFreeGamesBanner()
					.setText("${freespins_end_nowin}")));
	}

	@Override
	public Descriptor2 c(Descriptor2 line, HandlerChain chain) {
		return ReelsBuilder.create()
			.setZOrder(GameView.componentIdFourteen)
			.setPosition(chain.getReelsX() + 12, chain.getReelsY())
			.setReel(0, chain.getReelDescriptor())
			.setLayout(chain.getReelGrid())
			.setRunDuration(800)
			.setReelGap(300)
			.setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3")
			.addOverlay(TextLabelBuilder.create()
				.setFontChar('#', 5)
				.setLine(0, "sound/teaser1.mp3")
				.setLine(1, "sound/teaser2.mp3")
				.setLine(2, "sound/teaser3.mp3")
			)
			.addSymbol("sound/silent_loop.mp3");
	}

	/**
	 * Same stack as a(FreeGameStartEndDescriptor); only the text key, gr_free_games_more, differs.
	 */
	@Override
	public FreeGameStartEndDescriptor c(FreeGameStartEndDescriptor line, HandlerChain chain) {
		return chain.buildFreeSpinsPanel()
			.withChild(ImageDescriptor2.create()
				.setImageFile("game/banner.jpg")
				.setPosition(54, 32))
			.withChild(createFreeGamesBanner()
				.setText("${gr_free_games_more}"));
	}

	/**
	 * Unlike c, starts from the chain's reels builder and clears its symbols. It applies c's
	 * position, silent title and teaser overlay, but sets no z-order, reel, layout, run duration,
	 * gap or silent loop, so those stay as the chain built them.
	 */
	@Override
	public Descriptor2 d(Descriptor2 line, HandlerChain chain) {
		return chain.buildReels()
			.setPosition(chain.getReelsX() + 12, chain.getReelsY())
			.clearSymbols()
			.setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3")
			.addOverlay(TextLabelBuilder.create()
				.setFontChar('#', 5)
				.setLine(0, "sound/teaser1.mp3")
				.setLine(1, "sound/teaser2.mp3")
				.setLine(2, "sound/teaser3.mp3")
			);
	}

	/**
	 * Strip layer on the counters z-order at the same reel position as c. It takes its spin config
	 * and grid from the chain and sets a normal-fill transform pair of 30 and 70.
	 */
	@Override
	public Descriptor2 e(Descriptor2 line, HandlerChain chain) {
		return StripBuilder.create()
			.setZOrder(GameView.componentIdCounters)
			.setPosition(chain.getReelsX() + 12, chain.getReelsY())
			.setRange(1174, 668)
			.setStrip(chain.getReelSpinConfig())
			.setLayout(chain.getReelGrid())
			.setNormalFill(TransformDescriptor.create().setPair(30, 70));
	}

	/**
	 * Customises the chain's red/black gamble with the full and tiny card images, then adds
	 * geometry by ID: the card panel, the red and black buttons (x 103 and 780, both at y 315),
	 * two captions, two caption slots and two badges. Each descriptor is cast to Applicable as it
	 * is added.
	 */
	@Override
	public Descriptor2 g(Descriptor2 line, HandlerChain chain) {
		return chain.buildRedBlackGamble()
			.setGambleImage("game/gamble_card.jpg", true)
			.skipGamble("game/gamble_card_tiny.jpg", true)
			.addDescriptorAt(RedBlackGamblePanel.MAIN_CARD_PANEL_ID, (Applicable) ContainerDescriptor.create().setSize2(515, 280))
			.addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID, (Applicable) ButtonDescriptor.create().setOffset4(103, 315))
			.addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID, (Applicable) ButtonDescriptor.create().setOffset4(780, 315))
			.addDescriptorAt(RedBlackGamblePanel.LEFT_CAPTION_ID, (Applicable) TextDescriptor2.create().setSize(308, 60))
			.addDescriptorAt(RedBlackGamblePanel.LEFT_CAPTION_SLOT_ID, (Applicable) TextDescriptor.create().setExplicitSize(160, 90))
			.addDescriptorAt(RedBlackGamblePanel.RIGHT_CAPTION_ID, (Applicable) TextDescriptor2.create().setSize(924, 60))
			.addDescriptorAt(RedBlackGamblePanel.RIGHT_CAPTION_SLOT_ID, (Applicable) TextDescriptor.create().setExplicitSize(772, 90))
			.addDescriptorAt(RedBlackGamblePanel.LEFT_BADGE_ID, (Applicable) TextAreaDescriptor.create().setSize6(66, 585))
			.addDescriptorAt(RedBlackGamblePanel.RIGHT_BADGE_ID, (Applicable) TextAreaDescriptor.create().setSize6(66, 585));
	}

	/**
	 * Gamble background image. Unlike the other backgrounds, it sets no position.
	 */
	@Override
	public Descriptor2 h(Descriptor2 line, HandlerChain chain) {
		return ImageDescriptor2.create()
			.setImageFile("game/gamble.jpg");
	}

	/**
	 * Two highlight layers on the reel-board layer at the reel position, both laid out on the
	 * chain's reel grid. The first is an image layer fed by the chain's win-line config. The
	 * second is a video layer using createVideoSymbolMap, with shadows enabled.
	 */
	@Override
	public Descriptor2 i(Descriptor2 line, HandlerChain chain) {
		return SymbolHighlightMultiplexer.create()
			.setLayer(GameView.componentIdReelBoard)
			.setPosition(chain.getReelsX() + 12, chain.getReelsY())
			.add(DSymbolHighlightImage.create().setValueSource(chain.getWinLineConfig()).setAnchor(chain.getReelGrid()))
			.add(SymbolHighlightVideo.create().setListener(createVideoSymbolMap()).setLayout(chain.getReelGrid()).enableShadow());
	}

	/**
	 * Adds three page containers to the chain's paytable builder, in order. Each page has one
	 * ReelsetDependentContainer for reel set 0 and another for reel sets 1 to 15. The background
	 * (paytable, paytable_2 or info, or its _f version) and some texts therefore switch with the
	 * reel set; children added directly to a page are not tied to one. Page one pairs two '#'
	 * grids, keyed to baseBetPanel and freeGamesPanel, with three.png placed 44 left and 3 down:
	 * grid (688, 373), image (644, 376). The rules string mixes ${...} keys with plain uppercase
	 * words such as GAMBLELIMITS.
	 */
	@Override
	public Descriptor2 k(Descriptor2 line, HandlerChain chain) {
		// three pages: symbol prizes, free game feature, rules
		return chain.buildPaytableInfo().setGridOrigin(1232, 708).addDescriptor(ContainerDescriptor
			.create()

		.addChildAt(
			ReelsetDependentContainer
				.create()
				.addReelset(0)
				.withChild(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0))
				.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(5, 680))
				.withChild(createSymbolGrid(chain, 34).addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(180)).setSymbol('G').setOrigin(197, 174).setPosition(329, 33))

				.withChild(chain.buildPaytableValue()
					.setFill(ColorDescriptor.create().setRgbComponents(0xff, 0xc0, 0x00))
					.setThickness(2, ColorDescriptor.create().setWhite())
					.setOrigin(273, 88).setPosition(562, 77).setWide(true).setValue(1000))

				.withChild(createFullScreenFrame()
					.setBounds(911, 211)
					.setPosition(272, 64)
					.setText("${gr_substitutes_long}")
					.setColor(ColorDescriptor.create().setRgbComponents(195, 39, 0))
					.setAutoSize(true))

		)
		.addChildAt(
			ReelsetDependentContainer
				.create()
				.addReelset(1).addReelset(2).addReelset(3).addReelset(4).addReelset(5).addReelset(6)
				.addReelset(7).addReelset(8).addReelset(9).addReelset(10).addReelset(11).addReelset(12)
				.addReelset(13).addReelset(14).addReelset(15)
				.withChild(ImageDescriptor2.create().setImageFile("game/paytable_f.jpg").setPosition(0, 0))
				.withChild(createSymbolGrid(chain, 34).addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(180)).setSymbol('G').setOrigin(202, 174).setPosition(320, 31))

				.withChild(createFullScreenFrame()
					.setBounds(704, 34)
					.setPosition(491, 55)
					.setText("${gr_substitutes_long}")
					.setColor(ColorDescriptor.create().setRgbComponents(195, 39, 0))
					.setAutoSize(true))

				.withChild(createWideFrame()
					.setBounds(704,97)
					.setPosition(255, 53)
					.setText("${gr_during_feature}")
					.setColor(ColorDescriptor.create().setRgbComponents(195, 39, 0))
					.setAutoSize(true)
					.setVerticalAlign(VAlign.BOTTOM))

				.withChild(createFullScreenFrame()
					.setBounds(704, 150)
					.setPosition(255, 119)
					.setText("${gr_every_freegame}")
					.setAutoSize(true)
					.setVerticalAlign(VAlign.TOP))

		)
		.addChildAt(createSymbolGrid(chain, 27).setSymbol('B').setOrigin(152, 127).setPosition(257, 247))
		.addChildAt(createSymbolGrid(chain, 28).setSymbol('F').setOrigin(165, 100).setPosition(230, 418))
		.addChildAt(createSymbolGrid(chain, 28).setSymbol('A').setOrigin(145, 100).setPosition(244, 572))
		.addChildAt(createSymbolGrid(chain, 28).setSymbol('J').setOrigin(145, 100).setPosition(626, 572))
		.addChildAt(createSymbolGrid(chain, 28).setSymbol('9').setOrigin(145, 100).setPosition(1036, 572))

		.addChildAt(
			createSymbolGrid(chain, 28)
				.setOffset(GorillaScreen.baseBetPanel)
				.setIndex(3)
				.setSymbol('#')
				.setOrigin(147, 38)
				.setPosition(688, 373)
		)

		.addChildAt(ImageDescriptor2.create().setId(GorillaScreen.betPanel).setImageFile("game/three.png").setPosition(644, 376))
		.addChildAt(ImageDescriptor2.create().setId(GorillaScreen.autoplayButton).setImageFile("game/plus.png").setPosition(739, 412))

		.addChildAt(createWideFrame()
			.setLayer(GorillaScreen.freeGamesLabel)
			.setBounds(631, 427)
			.setPosition(234, 63)
			.setVerticalAlign(VAlign.TOP)
			.setText("${gr_free_games}")
			.setColor(ColorDescriptor.create().setRgbComponents(0, 97, 158))
			.setAutoSize(true))

		.addChildAt(
			createSymbolGrid(chain, 28)
				.setOffset(GorillaScreen.freeGamesPanel)
				.setIndex(3)
				.setSymbol('#')
				.setOrigin(147, 38)
				.setPosition(688, 403)
		)

		.addChildAt(ImageDescriptor2.create().setId(GorillaScreen.freeGamesBonusPanel)
			.setImageFile("game/three.png").setPosition(644, 406))

		.addChildAt(
			chain
				.buildSmallDynamicText()
				.setVerticalAlign(VAlign.CENTER)
				.setHorizontalAlign(HAlign.RIGHT)
				.setLayer(PayTable.TYPE_WIN)
				.setBounds(850, 665)
				.setPosition(370, 50)
				.setText("${infotable_currency}")
				.setMirrored(true)
		)


		).addDescriptor(
			ContainerDescriptor
				.create()
				.addChildAt(ReelsetDependentContainer
					.create()
					.addReelset(0)
					.withChild(ImageDescriptor2.create().setImageFile("game/paytable_2.jpg").setPosition(0, 0))
				)

				.addChildAt(ReelsetDependentContainer
					.create()
					.addReelset(1).addReelset(2).addReelset(3).addReelset(4).addReelset(5).addReelset(6)
					.addReelset(7).addReelset(8).addReelset(9).addReelset(10).addReelset(11).addReelset(12)
					.addReelset(13).addReelset(14).addReelset(15)
					.withChild(ImageDescriptor2.create().setImageFile("game/paytable_2_f.jpg").setPosition(0, 0))
				)

				.addChildAt(createWideFrame()
					.setBounds(347, 84)
					.setPosition(222, 74)
					.setText("${gr_substitutes_short}")
					.setColor(ColorDescriptor.create().setRgbComponents(195, 39, 0))
					.setAutoSize(true))

				.addChildAt(createWideFrame()
					.setBounds(429, 296)
					.setPosition(265, 100)
					.setText("${gr_trigger}")
					.setColor(ColorDescriptor.create().setRgbComponents(195, 39, 0))
					.setAutoSize(true))

				.addChildAt(ReflowContainerDescriptor
					.create()
					.setHighlighted()
					.setStrokePaint(VAlign.CENTER)
					.setPosition(715, 257)
					.setMargin(405, 180)
					.addChild3(createFullScreenFrame()
						.setBounds(0, 0)
						.setPosition(405, 70)
						.setText("${gr_appear}")
						.setColor(ColorDescriptor.create().setRgbComponents(255, 255, 255))
						.setOutline(0, ColorDescriptor.create().setGray())
						.setAutoSize(true)
						.setMultiline(true))
					.addChild3(createFullScreenFrame()
						.setBounds(0, 0)
						.setPosition(405, 40)
						.setText("${gr_during_the_feature}")
						.setColor(ColorDescriptor.create().setRgbComponents(195, 39, 0))
						.setAutoSize(true)
						.setMultiline(true))
					.addChild3(createFullScreenFrame()
						.setBounds(0, 0)
						.setPosition(405, 70)
						.setText("${gr_free_games_can_be_won}")
						.setColor(ColorDescriptor.create().setRgbComponents(255, 255, 255))
						.setOutline(0, ColorDescriptor.create().setGray())
						.setAutoSize(true)
						.setMultiline(true))
				)

				.addChildAt(createFullScreenFrame()
					.setBounds(579, 512)
					.setPosition(358, 40)
					.setText("${gr_during_feature}")
					.setColor(ColorDescriptor.create().setRgbComponents(195, 39, 0))
					.setAutoSize(true))

				.addChildAt(createFullScreenFrame()
					.setBounds(579, 552)
					.setPosition(358, 91)
					.setText("${gr_every_freegame}")
					.setAutoSize(true)
					.setOutline(0, ColorDescriptor.create().setGray()))


		)

		.addDescriptor(ContainerDescriptor
			.create()
			.addChildAt(ReelsetDependentContainer
				.create()
				.addReelset(0)
				.withChild(ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0))
			)

			.addChildAt(ReelsetDependentContainer
				.create()
				.addReelset(1).addReelset(2).addReelset(3).addReelset(4).addReelset(5).addReelset(6)
				.addReelset(7).addReelset(8).addReelset(9).addReelset(10).addReelset(11).addReelset(12)
				.addReelset(13).addReelset(14).addReelset(15)
				.withChild(ImageDescriptor2.create().setImageFile("game/info_f.jpg").setPosition(0, 0))
			)

			.addChildAt(createWideFrame()
				.setBounds(282, 109)
				.setPosition(668, 66)
				.setText("${infopt_header_rules}")
				.setColor(ColorDescriptor.create().setRgbComponents(0xff, 0xc0, 0x0))
				.setOutline(1, ColorDescriptor.create().setWhite()))

			.addChildAt(createFullScreenFrame()
				.setPosition(941, 438)
				.setBounds(145, 217)
				.setText(
					"${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter}"
					+ " ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes}"
					+ " GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction}"
				))
		);
	}

	/**
	 * Builds a new multiplexer on every call and ignores line, as i does.
	 */
	@Override
	public Descriptor2 l(Descriptor2 line, HandlerChain chain) {
		// Same as createSymbolHighlight, except the video listener comes from
		// chain.getSymbolVideos() instead of createVideoSymbolMap.
		return SymbolHighlightMultiplexer.create()
			.setLayer(GameView.componentIdReelBoard)
			.setPosition(chain.getReelsX() + 12, chain.getReelsY())
			.add(DSymbolHighlightImage.create().setValueSource(chain.getWinLineConfig()).setAnchor(chain.getReelGrid()))
			.add(SymbolHighlightVideo.create().setListener(chain.getSymbolVideos()).setLayout(chain.getReelGrid()).enableShadow());
	}

}
