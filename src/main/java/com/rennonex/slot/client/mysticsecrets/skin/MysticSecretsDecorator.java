/*
 * Supplies the look and sounds of one slot game by overriding the hook methods of PassThroughSkin,
 * each of which receives a base descriptor and a HandlerChain and returns the descriptor to use
 * instead. Most overrides ignore base and build a fresh descriptor, some start from a builder the
 * chain hands out and restyle it, and two edit base in place and return it. Symbol art, win videos
 * and win sounds are all keyed by single characters, so the same letter must be used everywhere a
 * symbol appears. Shared colors and widget ids are static, while the small helper methods build
 * new symbol sets, text styles and the logo on each call. The paytable and info pages built in k
 * switch their content between reelset 0 and reelsets 1 to 10.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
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
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.ui.widget.Widget;

/**
 * Several overrides come in groups that share a layout and differ only in files or text: the two
 * backgrounds, the two sprite sets, the two strips e and f, and the three free-spin panels.
 * Editing one usually means checking the others.
 */
public class MysticSecretsDecorator extends PassThroughSkin {
	/**
	 * Color constants built once and reused. darkRedColor with goldColor style the paytable
	 * entries, redColor with yellowColor style two text areas, and blueColor with shadowColor,
	 * which is plain white, style a third. Other colors in this class are created inline where
	 * they are used.
	 */
	static final ColorDescriptor darkRedColor = ColorDescriptor.create().setRgbComponents(103, 2, 2);
	static final ColorDescriptor goldColor = ColorDescriptor.create().setRgbComponents(255, 232, 125);
	static final ColorDescriptor blueColor = ColorDescriptor.create().setRgbComponents(3, 135, 253);
	static final ColorDescriptor shadowColor = ColorDescriptor.create().setWhite();
	static final ColorDescriptor redColor = ColorDescriptor.create().setRgbComponents(195, 1, 1);
	static final ColorDescriptor yellowColor = ColorDescriptor.create().setRgbComponents(253, 242, 120);

	// ids of the GUI elements created by this skin
	static final int paytableSymbolId = Widget.newId();
	/**
	 * Each id is taken from Widget.newId() once, during class initialisation, and has meaning only
	 * through these fields, so refer to them by name. paytableSymbolId is shared by all nine
	 * symbol entries on the reelset 0 paytable page rather than there being one id per entry.
	 */
	static final int paytableSubstituteTextId = Widget.newId();
	static final int paytableFreeGamesTextId = Widget.newId();
	static final int infoSubstituteId = Widget.newId();
	static final int infoWildReelsId = Widget.newId();
	static final int infoRulesId = Widget.newId();
	/**
	 * These three mirror the paytable ids above for the page shown on reelsets 1 to 10.
	 * gambleSubstituteId, gambleWildReelsId and infoRulesFeatureId play the same part on the
	 * matching info pages, while infoSubstituteId, infoWildReelsId and infoRulesId serve reelset
	 * 0.
	 */
	static final int paytableFeatureSymbolId = Widget.newId();
	static final int paytableFeatureSubstituteId = Widget.newId();
	static final int paytableFeatureFreeGamesId = Widget.newId();
	static final int gambleSubstituteId = Widget.newId();
	static final int gambleWildReelsId = Widget.newId();
	static final int infoRulesFeatureId = Widget.newId();
	
	/**
	 * createVendorLogo stamps this one id on a new image each time, and k calls it once per page,
	 * so three widgets end up carrying the same id.
	 */
	static final int vendorLogoId = Widget.newId();
	
	
	/**
	 * Ignores base and builds a centred text area in a single font face at five falling sizes, 500
	 * to 300 in steps of 50, listed largest first. Its gold fill is created inline rather than
	 * taken from the shared colors, and the four margin values are passed through as given.
	 */
	@Override
	public DynamicTextAreaDescriptor c (DynamicTextAreaDescriptor base, HandlerChain chain) {
		return DynamicTextAreaDescriptor.create()
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(500))
			.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(450))
			.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(400))
			.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(350))
			.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(300))
			.setColor(ColorDescriptor.create().setRgbComponents(236, 200, 30))
			.setOutline(2, ColorDescriptor.create().setWhite())
			.setMargins(215, 215, 150, 165);
	}
	
	/**
	 * Replaces the background with a single image. b below returns the feature image in the same
	 * way.
	 */
	@Override
	public Descriptor2 a (Descriptor2 base, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("game/game.jpg");
	}
	
	/**
	 * Delegates entirely to chain.buildWinLines20(). n below returns
	 * chain.buildWinLines20Alternative() instead.
	 */
	@Override
	public SymbolHighlightText c (SymbolHighlightText base, HandlerChain chain) {
		return chain.buildWinLines20();
	}

	/**
	 * Builds a caption set from four audio files. The middle item carries two numeric values,
	 * 660.0 and 40690.0, which are passed unchanged to addItem.
	 */
	@Override
	public SymbolHighlightCaption a (SymbolHighlightCaption base, HandlerChain chain) {
		return SymbolHighlightCaption.create()
			.setTitle("audio/f_trigger.mp3")
			.addItem("audio/f_reelspin_complete.mp3", 660.0, 40690.0)
			.setSubtitle("audio/f_end_short.mp3")
			.setFooter("audio/f_end_long.mp3");
	}
	
	/**
	 * Maps fifteen symbol characters to images. The digit '1' keys the ten card because each key
	 * is a single char. E, B and F are three separate keys for the top, middle and bottom image
	 * pieces, and every sprite set in this class lists all three.
	 */
	@Override
	public CharSpriteBuilder a (CharSpriteBuilder base, HandlerChain chain) {
		return CharSpriteBuilder.create()
				.addGlyphText('S', "symbols/scholar.jpg")
				.addGlyphText('E', "symbols/wild_reel_top.jpg")
				.addGlyphText('B', "symbols/wild_reel_middle.jpg")
				.addGlyphText('F', "symbols/wild_reel_bottom.jpg")
				.addGlyphText('N', "symbols/novice.jpg")
				.addGlyphText('W', "symbols/serving_wench.jpg")
				.addGlyphText('C', "symbols/chalice.jpg")
				.addGlyphText('H', "symbols/candle_holder.jpg")
				.addGlyphText('P', "symbols/parchment_pen_and_ink.jpg")
				.addGlyphText('A', "symbols/ace.jpg")
				.addGlyphText('K', "symbols/king.jpg")
				.addGlyphText('Q', "symbols/queen.jpg")
				.addGlyphText('J', "symbols/jack.jpg")
				.addGlyphText('1', "symbols/ten.jpg")
				.addGlyphText('M', "symbols/mystic_tome.jpg");
	}
	/**
	 * Win videos per symbol. setText ties a clip to a count, here counts 5 and 4 for S, N, W and
	 * M, with both counts pointing at the same long clip. setDefaultText adds one clip per symbol
	 * with no count. C, H, P and the card symbols have only that clip, and E, B and F get no video
	 * at all.
	 */
	@Override
	public FontBuilder a (FontBuilder base, HandlerChain chain) {
		return FontBuilder.create()
				.setText('S', 5, "video/scholar_long_608dee052ca809cf.flv")
				.setText('N', 5, "video/novice_long_5d00b0515b4f39e5.flv")
				.setText('W', 5, "video/serving_wench_long_301982f945bc5788.flv")
				.setText('M', 5, "video/mystic_tome_long_08f3f6f03948b8cc.flv")
				.setText('S', 4, "video/scholar_long_608dee052ca809cf.flv")
				.setText('N', 4, "video/novice_long_5d00b0515b4f39e5.flv")
				.setText('W', 4, "video/serving_wench_long_301982f945bc5788.flv")
				.setText('M', 4, "video/mystic_tome_long_08f3f6f03948b8cc.flv")
				.setDefaultText('S', "video/scholar_short_68fc7e8465a332cf.flv")
				.setDefaultText('N', "video/novice_short_42d136713b331ecf.flv")
				.setDefaultText('W', "video/serving_wench_short_3b5137401168b170.flv")
				.setDefaultText('M', "video/mystic_tome_short_6f13fac970e5f8a1.flv")
				.setDefaultText('C', "video/chalice_285191ef69c40611.flv")
				.setDefaultText('H', "video/candle_holder_03204ca6b8ac4724.flv")
				.setDefaultText('P', "video/parchment_pen_and_ink_55235d2b4f28db1f.flv")
				.setDefaultText('A', "video/ace_5ce6a54f6233c9e4.flv")
				.setDefaultText('K', "video/king_4508dafc1be3ef8a.flv")
				.setDefaultText('Q', "video/queen_05b749f4df5ff8d0.flv")
				.setDefaultText('J', "video/jack_375c2c144f72f863.flv")
				.setDefaultText('1', "video/ten_6f52d0ae52af9e22.flv");
	}
	/**
	 * Unlike most overrides, this edits base and returns it, so the caller's own builder is
	 * changed. Sounds are set per symbol and count: counts 5, 4 and 3 for twelve symbols, plus a
	 * count of 2 for S only. A and K share one file per count, as do Q, J and 1, and M uses the
	 * same scatter file at every count. E, B and F get no sound.
	 */
	@Override
	public ReelViewBuilder a (ReelViewBuilder base, HandlerChain chain) {
		return base
				.setSymbol('S', 5, "audio/scholar_long.mp3")
				.setSymbol('N', 5, "audio/novice_long.mp3")
				.setSymbol('W', 5, "audio/serving_wench_long.mp3")
				.setSymbol('C', 5, "audio/chalice_long.mp3")
				.setSymbol('H', 5, "audio/candle_holder_long.mp3")
				.setSymbol('P', 5, "audio/parchment_pen_and_ink_long.mp3")
				.setSymbol('A', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
				.setSymbol('K', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
				.setSymbol('Q', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
				.setSymbol('J', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
				.setSymbol('1', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
				.setSymbol('M', 5, "audio/scatter.mp3")
				.setSymbol('S', 4, "audio/scholar_long.mp3")
				.setSymbol('N', 4, "audio/novice_long.mp3")
				.setSymbol('W', 4, "audio/serving_wench_long.mp3")
				.setSymbol('C', 4, "audio/chalice_long.mp3")
				.setSymbol('H', 4, "audio/candle_holder_long.mp3")
				.setSymbol('P', 4, "audio/parchment_pen_and_ink_long.mp3")
				.setSymbol('A', 4, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
				.setSymbol('K', 4, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
				.setSymbol('Q', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
				.setSymbol('J', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
				.setSymbol('1', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
				.setSymbol('M', 4, "audio/scatter.mp3")
				.setSymbol('S', 3, "audio/scholar_short.mp3")
				.setSymbol('N', 3, "audio/novice_short.mp3")
				.setSymbol('W', 3, "audio/serving_wench_short.mp3")
				.setSymbol('C', 3, "audio/chalice_short.mp3")
				.setSymbol('H', 3, "audio/candle_holder_short.mp3")
				.setSymbol('P', 3, "audio/parchment_pen_and_ink_short.mp3")
				.setSymbol('A', 3, "/com/rennonex/slot/client/res/novo/win10.mp3")
				.setSymbol('K', 3, "/com/rennonex/slot/client/res/novo/win10.mp3")
				.setSymbol('Q', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
				.setSymbol('J', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
				.setSymbol('1', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
				.setSymbol('M', 3, "audio/scatter.mp3")
				.setSymbol('S', 2, "audio/scholar_short.mp3");
	}
	
	/**
	 * Starts from the chain's free-spins panel and adds one text child. Its template shows the
	 * freespins_won value, and the newline in the string puts the bonus suffix on a second row.
	 */
	@Override
	public FreeGameStartEndDescriptor a (FreeGameStartEndDescriptor base, HandlerChain chain) {
		return chain.buildFreeSpinsPanel().
			withChild(chain.buildFreeSpinsTextStyle().setText("${freespins_won}\n+ Mystic Bonus"));
	}
	
	/**
	 * Restyles base in place and returns it. clearSymbols runs before the three addSymbol calls,
	 * which add fonts at sizes 140, 125 and 110 in that order. The fill is the shared dark red and
	 * the edge is gold with thickness 2. setFont takes HAlign.LEFT and setStyle takes
	 * VAlign.CENTER.
	 */
	@Override
	public PaytableEntry a (PaytableEntry base, HandlerChain chain) {
		return base
				.clearSymbols()
				.setOrigin(205, 100)
				.setSize(30)
				.setFont(HAlign.LEFT)
				.setStyle(VAlign.CENTER)
				.addSymbol(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(140))
				.addSymbol(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(125))
				.addSymbol(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(110))
				.setFill(darkRedColor)
				.setThickness(2, goldColor);
	}
	
	/**
	 * Reel descriptor for reel 0 in d. It starts from chain.buildReelDescriptor(), binds the front
	 * images from createAltSymbolImages and takes the position images from
	 * createAltBackSymbolImages, each built fresh for this call.
	 */
	public ReelDescriptor createSymbolSheet(HandlerChain chain) {
		return chain.buildReelDescriptor()
				.setBinding(createAltSymbolImages())
				.setPositionBinding(createAltBackSymbolImages());
	}
	
	/**
	 * Red text with a yellow outline of width 2 at the fixed position (444, 60), with fonts 155,
	 * 140 and 125. The a override below has the same style and differs only in position.
	 */
	@Override
	public DynamicTextAreaDescriptor b (DynamicTextAreaDescriptor base, HandlerChain chain) {
		return DynamicTextAreaDescriptor.create()
				.setPosition(444, 60)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(155))
				.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(140))
				.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(125))
				.setColor(redColor)
				.setOutline(2, yellowColor);
	}
	
	/**
	 * Background image for the feature, the counterpart of a above.
	 */
	@Override
	public Descriptor2 b (Descriptor2 base, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("game/game_feature.jpg");
	}
	
	/**
	 * Counterpart of c: returns the chain's alternative win-line builder unchanged.
	 */
	@Override
	public SymbolHighlightText n (SymbolHighlightText base, HandlerChain chain) {
		return chain.buildWinLines20Alternative();
	}

	/**
	 * Uses the same fifteen keys as the a sprite set, each pointing at the _b variant of the same
	 * image.
	 */
	@Override
	public CharSpriteBuilder b (CharSpriteBuilder base, HandlerChain chain) {
		return CharSpriteBuilder.create()
				.addGlyphText('S', "symbols/scholar_b.jpg")
				.addGlyphText('E', "symbols/wild_reel_top_b.jpg")
				.addGlyphText('B', "symbols/wild_reel_middle_b.jpg")
				.addGlyphText('F', "symbols/wild_reel_bottom_b.jpg")
				.addGlyphText('N', "symbols/novice_b.jpg")
				.addGlyphText('W', "symbols/serving_wench_b.jpg")
				.addGlyphText('C', "symbols/chalice_b.jpg")
				.addGlyphText('H', "symbols/candle_holder_b.jpg")
				.addGlyphText('P', "symbols/parchment_pen_and_ink_b.jpg")
				.addGlyphText('A', "symbols/ace_b.jpg")
				.addGlyphText('K', "symbols/king_b.jpg")
				.addGlyphText('Q', "symbols/queen_b.jpg")
				.addGlyphText('J', "symbols/jack_b.jpg")
				.addGlyphText('1', "symbols/ten_b.jpg")
				.addGlyphText('M', "symbols/mystic_tome_b.jpg");
	}
	
	/**
	 * Starts from chain.getSymbolVideos() rather than a new builder. It then overrides W at counts
	 * 5 and 4, and the single clips of W, C, H, P and the card symbols, with their _f files. S, N
	 * and M are not touched here, so they keep whatever that builder already holds. Only the
	 * highlight video in i uses this.
	 */
	protected FontBuilder createFeatureSymbolVideos(HandlerChain chain) {
		return chain.getSymbolVideos()
				.setText('W', 5, "video/serving_wench_long_f_51e47f364c6763bb.flv")
				.setText('W', 4, "video/serving_wench_long_f_51e47f364c6763bb.flv")
				.setDefaultText('W', "video/serving_wench_short_f_0ce46fe37a024808.flv")
				.setDefaultText('C', "video/chalice_f_5bdd4031338061a8.flv")
				.setDefaultText('H', "video/candle_holder_f_01afc4b63582aaa3.flv")
				.setDefaultText('P', "video/parchment_pen_and_ink_f_617c2265229c8d7f.flv")
				.setDefaultText('A', "video/ace_f_20864a734dda11d4.flv")
				.setDefaultText('K', "video/king_f_351a9e5364a6261d.flv")
				.setDefaultText('Q', "video/queen_f_6f72a1f555fd421c.flv")
				.setDefaultText('J', "video/jack_f_7e1ef9ee45402fc8.flv")
				.setDefaultText('1', "video/ten_f_6ffd65272660e98b.flv");
	}

	public TextLabelBuilder createTeaserAudio() {
		return TextLabelBuilder.create()
				.setFontChar('M', 3)
				.setLine(0, "audio/teaser1.mp3")
				.setLine(1, "audio/teaser2.mp3")
				.setLine(2, "audio/teaser3.mp3")
				.setLine(3, "audio/teaser4.mp3")
				.setLine(4, "audio/teaser5.mp3");
	}

	@Override
	public ReelViewBuilder b (ReelViewBuilder base, HandlerChain chain) {
		// Ignores base and builds a new reel view, unlike a, which edits base. Every timing and
		// position value here is a literal, with no shared constants behind them.
		return ReelViewBuilder.create()
				.setFinal(10.0, "/com/rennonex/slot/client/res/novo/winring_10steps.mp3")
				.setSpinCount(10)
				.setSpinSpeed(530.0)
				.setBaseX(50.0)
				.enableLooping()
				.setSpinWithEnd("audio/winlines_all.mp3", 0.0, 400, 400)
				.setVariant(2)
				.addLabel(400000.0, "/com/rennonex/slot/client/res/novo/win5.mp3");
	}
	
	/**
	 * End-of-free-spins panel with two alternative contents. One container sits on
	 * CounterPanel.positiveId and holds the prize text, and the other sits on
	 * CounterPanel.negativeId and holds the no-win text. Each text comes from its own call to
	 * buildFreeSpinsTextStyle().
	 */
	@Override
	public FreeGameStartEndDescriptor b (FreeGameStartEndDescriptor base, HandlerChain chain) {
		return chain.buildFreeSpinsPanel()
				.withChild(
					ContainerDescriptor.create()
					.setLayer(CounterPanel.positiveId)
					.addChildAt(chain.buildFreeSpinsTextStyle().setText("${freespins_end_prize}")))
				.withChild(
					ContainerDescriptor.create()
					.setLayer(CounterPanel.negativeId)
					.addChildAt(chain.buildFreeSpinsTextStyle().setText("${freespins_end_nowin}")));
	}
	
	/**
	 * Same style as b above, placed at x = getScreenWidth() - getSymbolSpacing() * 2, which is
	 * 1232 - 100 * 2 = 1032, and y = 120.
	 */
	@Override
	public DynamicTextAreaDescriptor a (DynamicTextAreaDescriptor base, HandlerChain chain) {
		return DynamicTextAreaDescriptor.create()
			.setPosition(getScreenWidth() - getSymbolSpacing() * 2, 120)
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(155))
			.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(140))
			.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(125))
			.setColor(redColor)
			.setOutline(2, yellowColor);
	}
	
	/**
	 * Left-aligned info text built on the chain's small dynamic text, with two extra fonts at 185
	 * and 170. k calls it once for each of the four substitute and wild-reel texts on its second
	 * page.
	 */
	DynamicTextAreaDescriptor createInfoTextLayout(HandlerChain chain) {
		return chain.buildSmallDynamicText().setHorizontalAlign(HAlign.LEFT)
				.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(185))
				.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(170));
	}

	/**
	 * Ignores base and builds the reel block from scratch, taking position and grid from the
	 * chain. Only reel index 0 is configured, using the sheet from createSymbolSheet. The teaser
	 * overlay and a title sound file are attached, and the run duration 800 and stop delay 300 are
	 * literals. Compare c, which keeps the chain's reels and only adds the overlay.
	 */
	@Override
	public Descriptor2 d (Descriptor2 base, HandlerChain chain) {
		return ReelsBuilder.create()
				.setZOrder(GameView.componentIdFourteen)
				.setPosition(chain.getReelsX(), chain.getReelsY())
				.setReel(0, createSymbolSheet(chain))
				.setLayout(chain.getReelGrid())
				.setRunDuration(800)
				.setStopDelay(300)
				.addOverlay(createTeaserAudio())
				.setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3");
	}
	
	/**
	 * Front images for the reel sheet and for strip f. S, E, B, F, N and M use the same files as
	 * the a sprite set, while W, C, H, P and the card symbols use their _f versions.
	 */
	protected CharSpriteBuilder createAltSymbolImages() {
		return CharSpriteBuilder.create()
				.addGlyphText('S', "symbols/scholar.jpg")
				.addGlyphText('E', "symbols/wild_reel_top.jpg")
				.addGlyphText('B', "symbols/wild_reel_middle.jpg")
				.addGlyphText('F', "symbols/wild_reel_bottom.jpg")
				.addGlyphText('N', "symbols/novice.jpg")
				.addGlyphText('W', "symbols/serving_wench_f.jpg")
				.addGlyphText('C', "symbols/chalice_f.jpg")
				.addGlyphText('H', "symbols/candle_holder_f.jpg")
				.addGlyphText('P', "symbols/parchment_pen_and_ink_f.jpg")
				.addGlyphText('A', "symbols/ace_f.jpg")
				.addGlyphText('K', "symbols/king_f.jpg")
				.addGlyphText('Q', "symbols/queen_f.jpg")
				.addGlyphText('J', "symbols/jack_f.jpg")
				.addGlyphText('1', "symbols/ten_f.jpg")
				.addGlyphText('M', "symbols/mystic_tome.jpg");
	}
	
	/**
	 * Free-spins panel with a single text child bound to freespins_more.
	 */
	@Override
	public FreeGameStartEndDescriptor c (FreeGameStartEndDescriptor base, HandlerChain chain) {
		return chain.buildFreeSpinsPanel().
			withChild(chain.buildFreeSpinsTextStyle().setText("${freespins_more}"));
	}
	
	/**
	 * Blue text with a white outline at x 1032 (1232 - 2 * 100) and y 110, in the larger fonts
	 * 400, 375 and 350. setBounds gets getSymbolSpacing(), which is 100, and 60.
	 */
	@Override
	public DynamicTextAreaDescriptor d (DynamicTextAreaDescriptor base, HandlerChain chain) {
		return DynamicTextAreaDescriptor.create()
			.setPosition(getScreenWidth() - getSymbolSpacing() * 2, 110)
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(400))
			.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(375))
			.addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(350))
			.setColor(blueColor)
			.setOutline(2, shadowColor)
			.setBounds(getSymbolSpacing(), 60);
	}
	
	/**
	 * Keeps the chain's reels and only adds a fresh teaser overlay, so anything the chain
	 * configures stays in place.
	 */
	@Override
	public Descriptor2 c (Descriptor2 base, HandlerChain chain) {
		return chain.buildReels()
			.addOverlay(
					createTeaserAudio());
	}

	/**
	 * Strip on the counters layer over the reel area, using the chain's spin config as its strip.
	 * f below is identical except that its strip is the createAltSymbolImages set; both pass 60 to
	 * setUniform.
	 */
	@Override
	public Descriptor2 e (Descriptor2 base, HandlerChain chain) {
		return StripBuilder.create()
				.setZOrder(GameView.componentIdCounters)
				.setPosition(chain.getReelsX(), chain.getReelsY())
				.setStrip(chain.getReelSpinConfig())
				.setLayout(chain.getReelGrid())
				.setNormalFill(TransformDescriptor.create().setUniform(60));
	}

	@Override
	public Descriptor2 f (Descriptor2 base, HandlerChain chain) {
		return StripBuilder.create()
				.setZOrder(GameView.componentIdCounters)
				.setPosition(chain.getReelsX(), chain.getReelsY())
				.setStrip(createAltSymbolImages())
				.setLayout(chain.getReelGrid())
				.setNormalFill(TransformDescriptor.create().setUniform(60));
	}
	
	/**
	 * Back images that pair with createAltSymbolImages. Each key points at the _b form of the file
	 * that method uses, so W through '1' use _f_b and the other keys use plain _b.
	 */
	protected CharSpriteBuilder createAltBackSymbolImages() {
		return CharSpriteBuilder.create()
				.addGlyphText('S', "symbols/scholar_b.jpg")
				.addGlyphText('E', "symbols/wild_reel_top_b.jpg")
				.addGlyphText('B', "symbols/wild_reel_middle_b.jpg")
				.addGlyphText('F', "symbols/wild_reel_bottom_b.jpg")
				.addGlyphText('N', "symbols/novice_b.jpg")
				.addGlyphText('W', "symbols/serving_wench_f_b.jpg")
				.addGlyphText('C', "symbols/chalice_f_b.jpg")
				.addGlyphText('H', "symbols/candle_holder_f_b.jpg")
				.addGlyphText('P', "symbols/parchment_pen_and_ink_f_b.jpg")
				.addGlyphText('A', "symbols/ace_f_b.jpg")
				.addGlyphText('K', "symbols/king_f_b.jpg")
				.addGlyphText('Q', "symbols/queen_f_b.jpg")
				.addGlyphText('J', "symbols/jack_f_b.jpg")
				.addGlyphText('1', "symbols/ten_f_b.jpg")
				.addGlyphText('M', "symbols/mystic_tome_b.jpg");
	}	
	
	/**
	 * Returns a new logo image on each call, always with vendorLogoId and at (1085, 684). k places
	 * one on each of its three pages.
	 */
	ImageDescriptor2 createVendorLogo() {
		return ImageDescriptor2.create()
				.setId(vendorLogoId)
				.setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
				.setPosition(1085, 684);
	}
	
	/**
	 * Fixed at 1232. The method is not final, so a subclass in this package that overrides it
	 * moves every x value computed from it in a, d and k.
	 */
	int getScreenWidth() {
		return 1232;
	}
	
	/**
	 * Fixed at 100. It is used twice in those x offsets (2 * 100 = 200) and as the first setBounds
	 * value in d and k, so changing it changes both together.
	 */
	int getSymbolSpacing() {
		return 100;
	}
	
	/**
	 * Restyles the chain's red/black gamble panel. Two image files are set, then two six-entry
	 * arrays of card positions: the first is 0, 95, 195, 295, 395, 495 and the second is 25
	 * throughout. Each remaining descriptor is keyed by a RedBlackGamblePanel id, and the four
	 * text parts repeat that key in their own setId. The captions differ in width (318 against
	 * 855) and text, with slots of 170 and 710 by 80. The badges are identical apart from their
	 * text and the setEnabled2(true) on the right one.
	 */
	@Override
	public Descriptor2 g (Descriptor2 base, HandlerChain chain) {
		// MAIN_CARD_PANEL_ID is the one key given a plain container with no text, sized 509 by
		// 318.
		return chain.buildRedBlackGamble()
				.setGambleImage("game/gamble_card.jpg", true)
				.skipGamble("game/gamble_card_tiny.jpg", true)
		.setCardPositions(new int[] {0, 95, 195, 295, 395, 495},new int[] {25, 25, 25, 25, 25, 25})
		.addDescriptorAt(RedBlackGamblePanel.LEFT_CAPTION_ID,
			(Descriptor2) TextDescriptor2.create()
			.setId(RedBlackGamblePanel.LEFT_CAPTION_ID)
			.setSize(318, 67)
			.setText("${gamble_redblack_info_value}")
			.setFont(
				FontDescriptor.create()
				.setFont(FontFace.TIMES_NEW_ROMAN)
				.setBold()
				.setSize(170))
			.setBackgroundColor(ColorDescriptor.create().setGray())
			.setAlignment(HAlign.CENTER)
			.setBorder(1, ColorDescriptor.create().setWhite()))
		.addDescriptorAt(RedBlackGamblePanel.LEFT_CAPTION_SLOT_ID,
			(Applicable) TextDescriptor.create()
			.setOffset3(300, 100)
			.setExplicitSize(170, 80))
		.addDescriptorAt(RedBlackGamblePanel.RIGHT_CAPTION_ID,
			(Descriptor2) TextDescriptor2.create()
			.setId(RedBlackGamblePanel.RIGHT_CAPTION_ID)
			.setSize(855, 67)
			.setText("${gamble_redblack_info_forwin}")
			.setFont(FontDescriptor.create()
			.setFont(FontFace.TIMES_NEW_ROMAN)
			.setBold()
			.setSize(170))
			.setBackgroundColor(ColorDescriptor.create().setGray())
			.setAlignment(HAlign.CENTER)
			.setBorder(1, ColorDescriptor.create().setWhite()))
		.addDescriptorAt(RedBlackGamblePanel.RIGHT_CAPTION_SLOT_ID,
		(Applicable) TextDescriptor.create()
		.setOffset3(300, 100)
		.setExplicitSize(710, 80))
		.addDescriptorAt(RedBlackGamblePanel.LEFT_BADGE_ID,
			(Descriptor2) TextAreaDescriptor.create()
			.setId(RedBlackGamblePanel.LEFT_BADGE_ID)
			.setSize6(80, 240).setPosition2(410,140)
			.setText("${gamble_redblack_info}")
			.setFont(FontDescriptor.create()
				.setFont(FontFace.TIMES_NEW_ROMAN)
				.setBold().setSize(150))
			.setColor(ColorDescriptor.create().setGray())
			.setAlignment(HAlign.CENTER)
			.setBorder(1, ColorDescriptor.create().setWhite()))
		.addDescriptorAt(RedBlackGamblePanel.RIGHT_BADGE_ID,
			(Descriptor2) TextAreaDescriptor.create()
			.setId(RedBlackGamblePanel.RIGHT_BADGE_ID)
			.setSize6(80, 240).setPosition2(410,140)
			.setText("${gamble_redblack_info_after_gamble}")
			.setFont(FontDescriptor.create()
				.setFont(FontFace.TIMES_NEW_ROMAN)
				.setBold().setSize(150))
			.setColor(ColorDescriptor.create().setGray())
			.setAlignment(HAlign.CENTER)
			.setBorder(1, ColorDescriptor.create().setWhite())
			.setEnabled2(true))
		.addDescriptorAt(RedBlackGamblePanel.MAIN_CARD_PANEL_ID,
			(Applicable) ContainerDescriptor.create().setSize2(509, 318));
	}
	
	/**
	 * Gamble background image placed at the origin. k also uses this same file as the background
	 * of its info pages for reelsets 1 to 10.
	 */
	@Override
	public Descriptor2 h (Descriptor2 base, HandlerChain chain) {
		return ImageDescriptor2.create().
				setImageFile("game/gamble.jpg").
				setPosition(0,0);
	}

	/**
	 * Win highlight on the reel-board layer at the chain's reel position. It is a multiplexer
	 * holding one video highlight, whose listener is the feature video set from
	 * createFeatureSymbolVideos, laid out on the chain's grid with shadow enabled.
	 */
	@Override
	public Descriptor2 i (Descriptor2 base, HandlerChain chain) {
		return SymbolHighlightMultiplexer.create()
				.setLayer(GameView.componentIdReelBoard)
				.setPosition(chain.getReelsX(), chain.getReelsY())
				.add(SymbolHighlightVideo.create()
					.setListener(createFeatureSymbolVideos(chain))
					.setLayout(chain.getReelGrid())
					.enableShadow());
	}	
	

	/**
	 * Banner image placed at (140, 70).
	 */
	@Override
	public Descriptor2 m (Descriptor2 base, HandlerChain chain) {
		return 
			ImageDescriptor2.create()
			.setPosition(140, 70)
			.setImageFile("game/banner.png");
	}
	
	/**
	 * Builds three pages on the chain's paytable info, added in order with addDescriptor. Each
	 * page splits its content between a ReelsetDependentContainer for reelset 0 and one that lists
	 * reelsets 1 to 10. That range is written out six times here and must be kept in step. Every
	 * page gets its own vendor logo.
	 */
	@Override
	public Descriptor2 k (Descriptor2 base, HandlerChain chain) {
		// Page one holds two paytables with identical positions: base artwork and ids for reelset
		// 0, and feature artwork and ids for the rest. Only the S entry and the substitute text
		// set their own origin; the other entries keep whatever buildPaytableEntry gives them. The
		// currency line uses PayTable.TYPE_WIN as its offset and sits at (40, 680). Page two shows
		// four 110 by 110 symbol images at x 240 and y 170, 310, 420 and 530. Page three sets the
		// rules text at x 1032 and y 460, with the same template for both reelset groups.
		return chain.buildPaytableInfo()
				.addDescriptor(ContainerDescriptor.create()
				.addChildAt(ReelsetDependentContainer.create()
				.addReelset(0)
				.withChild(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0))
				.withChild(chain.buildPaytableEntry().setOffset(paytableSymbolId).setOrigin(205, 130).setSymbol('S').setPosition(625, 52))
				.withChild(chain.buildPaytableEntry().setOffset(paytableSubstituteTextId).setOrigin(444, 95).setText("${substitute}").setPosition(392, 175))
				.withChild(chain.buildPaytableEntry().setOffset(paytableSymbolId).setSymbol('N').setPosition(122, 140))
				.withChild(chain.buildPaytableEntry().setOffset(paytableSymbolId).setSymbol('W').setPosition(960, 140))
				.withChild(chain.buildPaytableEntry().setOffset(paytableSymbolId).setSymbol('M').setPosition(625, 333))
				.withChild(chain.buildPaytableEntry().setOffset(paytableFreeGamesTextId).setText("10 ${free-games} + Mystic Bonus").setPosition(392, 440))
				.withChild(chain.buildPaytableEntry().setOffset(paytableSymbolId).setSymbol('C').setPosition(122, 350))
				.withChild(chain.buildPaytableEntry().setOffset(paytableSymbolId).setSymbol('A').setPosition(960, 351))
				.withChild(chain.buildPaytableEntry().setOffset(paytableSymbolId).setSymbol('H').setPosition(122, 554))
				.withChild(chain.buildPaytableEntry().setOffset(paytableSymbolId).setSymbol('P').setPosition(550, 556))
				.withChild(chain.buildPaytableEntry().setOffset(paytableSymbolId).setSymbol('Q').setPosition(960, 555))
				)
				.addChildAt(ReelsetDependentContainer.create()
				.addReelset(1)
				.addReelset(2)
				.addReelset(3)
				.addReelset(4)
				.addReelset(5)
				.addReelset(6)
				.addReelset(7)
				.addReelset(8)
				.addReelset(9)
				.addReelset(10)
				.withChild(ImageDescriptor2.create().setImageFile("game/paytable_feature.jpg").setPosition(0, 0))
				.withChild(chain.buildPaytableEntry().setOffset(paytableFeatureSymbolId).setOrigin(205, 130).setSymbol('S').setPosition(625, 52))
				.withChild(chain.buildPaytableEntry().setOffset(paytableFeatureSubstituteId).setOrigin(444, 95).setText("${substitute}").setPosition(392, 175))
				.withChild(chain.buildPaytableEntry().setOffset(paytableFeatureSymbolId).setSymbol('N').setPosition(122, 140))
				.withChild(chain.buildPaytableEntry().setOffset(paytableFeatureSymbolId).setSymbol('W').setPosition(960, 140))
				.withChild(chain.buildPaytableEntry().setOffset(paytableFeatureSymbolId).setSymbol('M').setPosition(625, 333))
				.withChild(chain.buildPaytableEntry().setText("10 ${free-games} + Mystic Bonus").setOffset(paytableFeatureFreeGamesId).setPosition(392, 440))
				.withChild(chain.buildPaytableEntry().setOffset(paytableFeatureSymbolId).setSymbol('C').setPosition(122, 350))
				.withChild(chain.buildPaytableEntry().setOffset(paytableFeatureSymbolId).setSymbol('A').setPosition(960, 351))
				.withChild(chain.buildPaytableEntry().setOffset(paytableFeatureSymbolId).setSymbol('H').setPosition(122, 554))
				.withChild(chain.buildPaytableEntry().setOffset(paytableFeatureSymbolId).setSymbol('P').setPosition(550, 556))
				.withChild(chain.buildPaytableEntry().setOffset(paytableFeatureSymbolId).setSymbol('Q').setPosition(960, 555))
				)
				.addChildAt(createVendorLogo())
				.addChildAt(chain.buildPaytableEntry().setFont(HAlign.LEFT).setStyle(VAlign.CENTER).setOffset(PayTable.TYPE_WIN).setPosition(40, 680).setOrigin(1045, 30).setText("${infotable_currency}").setEnabled2(true))
				)
				
				.addDescriptor(ContainerDescriptor.create()
				.setVisible2(true)
				.addChildAt(ReelsetDependentContainer.create().addReelset(0)
						.withChild(ImageDescriptor2.create().setImageFile("game/infotable.jpg").setPosition(0, 0))
						.withChild(createInfoTextLayout(chain).setLayer(infoSubstituteId).setPosition(745, 110).setText("${substitute}").setBounds(380, 170))
						.withChild(createInfoTextLayout(chain).setLayer(infoWildReelsId).setPosition(745, 300).setText("${explanation-wild-reels}").setBounds(380, 310)))
						.addChildAt(ReelsetDependentContainer.create().addReelset(1).addReelset(2).addReelset(3).addReelset(4).addReelset(5).addReelset(6).addReelset(7).addReelset(8).addReelset(9).addReelset(10)
								.withChild(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0))
								.withChild(createInfoTextLayout(chain).setLayer(gambleSubstituteId).setPosition(745, 110).setText("${substitute}").setBounds(380, 170))
								.withChild(createInfoTextLayout(chain).setLayer(gambleWildReelsId).setPosition(745, 300).setText("${explanation-wild-reels}").setBounds(380, 310)))
						.addChildAt(chain.buildValueText().setText("Mystic Bonus"))
					.addChildAt(ImageDescriptor2.create().setOverrideSize(110, 110).setImageFile("symbols/scholar.jpg").setPosition(240, 170))
							.addChildAt(ImageDescriptor2.create().setOverrideSize(110, 110).setImageFile("symbols/wild_reel_top.jpg").setPosition(240, 310))
							.addChildAt(ImageDescriptor2.create().setOverrideSize(110, 110).setImageFile("symbols/wild_reel_middle.jpg").setPosition(240, 420))
							.addChildAt(ImageDescriptor2.create().setOverrideSize(110, 110).setImageFile("symbols/wild_reel_bottom.jpg").setPosition(240, 530))
					.addChildAt(createVendorLogo()))
					
				.addDescriptor(ContainerDescriptor.create().setVisible2(true).addChildAt(
				ReelsetDependentContainer.create().addReelset(0).withChild(ImageDescriptor2.create().setImageFile("game/infotable.jpg").setPosition(0, 0))
						.withChild(chain.buildSmallDynamicText()
								.setLayer(infoRulesId).setPosition(getScreenWidth() - getSymbolSpacing() * 2, 460).setVerticalAlign(VAlign.TOP).addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(110))
								.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction}").setBounds(getSymbolSpacing(), 170)))
						.addChildAt(ReelsetDependentContainer.create().addReelset(1).addReelset(2).addReelset(3).addReelset(4).addReelset(5).addReelset(6).addReelset(7).addReelset(8).addReelset(9).addReelset(10)
								.withChild(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0))						
								.withChild(chain.buildSmallDynamicText()
										.setLayer(infoRulesFeatureId).setPosition(getScreenWidth() - getSymbolSpacing() * 2, 460).setVerticalAlign(VAlign.TOP).addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(110))
										.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction}").setBounds(getSymbolSpacing(), 170)))
						.addChildAt(chain.buildValueText().setText("${infopt_header_rules}")).addChildAt(createVendorLogo()))
						;
	}
	
}
