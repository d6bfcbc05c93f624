/*
 * Supplies the look and sound of one slot game by overriding the skin hooks of PassThroughSkin.
 * Each hook gets the current descriptor plus a HandlerChain and returns the descriptor to use.
 * Most hooks ignore their input and build a fresh descriptor, and some start from builders that
 * the HandlerChain returns. A few extend or cast the one passed in: the container hook, the gamble
 * hook and the two strip hooks. Symbol characters are the shared key: the same letters index
 * sprite images, highlight videos, win sounds and paytable entries. Layout numbers come from fixed
 * screen, gutter and panel sizes, and all text uses the two static colors.
 */
package com.rennonex.slot.client.queenofheartsdeluxe.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.queenofheartsdeluxe.gui.QueenOfHeartsDeluxeCherubController;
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
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.Widget;

public class QueenOfHeartsDeluxeDecorator extends PassThroughSkin
{
	/**
	 * Ids are drawn from Widget.nextId at class load. They tag info-page elements: topSymbolId
	 * on 'H', cherubsLayerId on '#', rulesTextId and freeSpinHeaderId on banner text,
	 * featureTextId on the feature text area.
	 */
	public static final int cherubsLayerId = Widget.newId();
	public static final int topSymbolId = Widget.newId();
	public static final int rulesTextId = Widget.newId();
	public static final int freeSpinHeaderId = Widget.newId();
	public static final int featureTextId = Widget.newId();
	/**
	 * Unlike most hooks here, it keeps the container passed in, adds the background from
	 * createBackground as a child and returns that same container.
	 */
	@Override
	public ContainerDescriptor a (ContainerDescriptor ta,HandlerChain sk)
	{
		return ta
			.addChildAt(createBackground(sk));
	}
	/**
	 * Ignores s and builds a fresh text area, centered both ways. Its four Times New Roman sizes
	 * are added largest first (325, 300, 275, 250). The text is gold with a 2-wide dark outline,
	 * margins are 225, 225, 230, 230, and auto size is off.
	 */
	@Override
	public DynamicTextAreaDescriptor c (DynamicTextAreaDescriptor s,HandlerChain sk)
	{
		return DynamicTextAreaDescriptor.create()
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(325))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(300))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(275))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(250))
			.setColor(goldColor)
			.setOutline(2, darkColor)
			.setMargins(225, 225, 230, 230)
			.setAutoSize(false)
		;
	}
	/**
	 * Takes its layer from QueenOfHeartsDeluxeCherubController.cherubLayerId and its second size
	 * value from sk.getReelsY(), so it follows the reel position the chain reports.
	 */
	ContainerDescriptor createBackground(HandlerChain sk)
	{
		return ContainerDescriptor.create().setLayer(QueenOfHeartsDeluxeCherubController.cherubLayerId).setSize2(0, sk.getReelsY());
	}
	/**
	 * Both background hooks ignore their input: this one returns game/game.jpg, and b returns
	 * game/game_f.jpg.
	 */
	@Override
	public Descriptor2 a (Descriptor2 s,HandlerChain sk)
	{
		return ImageDescriptor2.create().setImageFile("game/game.jpg");
	}
	/**
	 * Used only by c for reel 0. Its binding gets the _f sprite set and its position binding the
	 * _f_b set, each built on a builder from sk.
	 */
	ReelDescriptor createLayout(HandlerChain sk)
	{
		return sk.buildReelDescriptor().setBinding(createFreeGameSymbols(sk)).setPositionBinding(createBrightFreeGameSymbols(sk));
	}
	@Override
	public Descriptor2 b (Descriptor2 ta,HandlerChain sk)
	{
		return ImageDescriptor2.create().setImageFile("game/game_f.jpg");
	}
	/**
	 * c and d start from the same sk.buildReels() call and each gets a fresh teaser overlay; only
	 * c replaces reel 0 with createLayout and calls activate.
	 */
	@Override
	public Descriptor2 c (Descriptor2 ta,HandlerChain sk)
	{
		return sk.buildReels().setReel(0, createLayout(sk)).addOverlay(createTeaserSounds()).activate();
	}
	@Override
	public Descriptor2 d (Descriptor2 ta,HandlerChain sk)
	{
		return sk.buildReels().addOverlay(createTeaserSounds());
	}
	/**
	 * Maps each symbol character to its image. 'A' and '2' to '8' have no images of their own and
	 * reuse the C, O, I, K, Q, J, 1 and 9 images in that order, so '5' shows symbols/q.jpg. The
	 * other three sprite sets repeat this alias order and must stay in step with it.
	 */
	@Override
	public CharSpriteBuilder a (CharSpriteBuilder sb,HandlerChain sk)
	{
		return CharSpriteBuilder.create()
				.addGlyphText('H', "symbols/h.jpg")
				.addGlyphText('R', "symbols/r.jpg")
				.addGlyphText('C', "symbols/c.jpg")
				.addGlyphText('O', "symbols/o.jpg")
				.addGlyphText('I', "symbols/i.jpg")
				.addGlyphText('K', "symbols/k.jpg")
				.addGlyphText('Q', "symbols/q.jpg")
				.addGlyphText('J', "symbols/j.jpg")
				.addGlyphText('1', "symbols/1.jpg")
				.addGlyphText('9', "symbols/9.jpg")
				.addGlyphText('#', "symbols/number_sign.jpg")
				.addGlyphText('A', "symbols/c.jpg")
				.addGlyphText('2', "symbols/o.jpg")
				.addGlyphText('3', "symbols/i.jpg")
				.addGlyphText('4', "symbols/k.jpg")
				.addGlyphText('5', "symbols/q.jpg")
				.addGlyphText('6', "symbols/j.jpg")
				.addGlyphText('7', "symbols/1.jpg")
				.addGlyphText('8', "symbols/9.jpg")
			;
	}
	/**
	 * Same character map as a, with each file taking the _b suffix; '5' here shows
	 * symbols/q_b.jpg.
	 */
	@Override
	public CharSpriteBuilder b (CharSpriteBuilder sb,HandlerChain sk)
	{
		return CharSpriteBuilder.create()
				.addGlyphText('H', "symbols/h_b.jpg")
				.addGlyphText('R', "symbols/r_b.jpg")
				.addGlyphText('C', "symbols/c_b.jpg")
				.addGlyphText('O', "symbols/o_b.jpg")
				.addGlyphText('I', "symbols/i_b.jpg")
				.addGlyphText('K', "symbols/k_b.jpg")
				.addGlyphText('Q', "symbols/q_b.jpg")
				.addGlyphText('J', "symbols/j_b.jpg")
				.addGlyphText('1', "symbols/1_b.jpg")
				.addGlyphText('9', "symbols/9_b.jpg")
				.addGlyphText('#', "symbols/number_sign_b.jpg")
				.addGlyphText('A', "symbols/c_b.jpg")
				.addGlyphText('2', "symbols/o_b.jpg")
				.addGlyphText('3', "symbols/i_b.jpg")
				.addGlyphText('4', "symbols/k_b.jpg")
				.addGlyphText('5', "symbols/q_b.jpg")
				.addGlyphText('6', "symbols/j_b.jpg")
				.addGlyphText('7', "symbols/1_b.jpg")
				.addGlyphText('8', "symbols/9_b.jpg")
			;
	}
	/**
	 * Adds _f images for O, I, K, Q, J, 1, 9 and their aliases '2' to '8' to the builder from
	 * sk.getReelSpinConfig(); H, R, C, '#' and 'A' get no entry here. Both createLayout and f call
	 * it, each time on whatever that getter returns.
	 */
	CharSpriteBuilder createFreeGameSymbols(HandlerChain sk)
	{
		return sk.getReelSpinConfig()
				.addGlyphText('O', "symbols/o_f.jpg")
				.addGlyphText('I', "symbols/i_f.jpg")
				.addGlyphText('K', "symbols/k_f.jpg")
				.addGlyphText('Q', "symbols/q_f.jpg")
				.addGlyphText('J', "symbols/j_f.jpg")
				.addGlyphText('1', "symbols/1_f.jpg")
				.addGlyphText('9', "symbols/9_f.jpg")
				.addGlyphText('2', "symbols/o_f.jpg")
				.addGlyphText('3', "symbols/i_f.jpg")
				.addGlyphText('4', "symbols/k_f.jpg")
				.addGlyphText('5', "symbols/q_f.jpg")
				.addGlyphText('6', "symbols/j_f.jpg")
				.addGlyphText('7', "symbols/1_f.jpg")
				.addGlyphText('8', "symbols/9_f.jpg")
			;
	}
	/**
	 * Covers the same fourteen characters as createFreeGameSymbols with the _f_b suffix, added to
	 * the builder from sk.getReelStopConfig(); createLayout uses it as the position binding.
	 */
	CharSpriteBuilder createBrightFreeGameSymbols(HandlerChain sk)
	{
		return sk.getReelStopConfig()
				.addGlyphText('O', "symbols/o_f_b.jpg")
				.addGlyphText('I', "symbols/i_f_b.jpg")
				.addGlyphText('K', "symbols/k_f_b.jpg")
				.addGlyphText('Q', "symbols/q_f_b.jpg")
				.addGlyphText('J', "symbols/j_f_b.jpg")
				.addGlyphText('1', "symbols/1_f_b.jpg")
				.addGlyphText('9', "symbols/9_f_b.jpg")
				.addGlyphText('2', "symbols/o_f_b.jpg")
				.addGlyphText('3', "symbols/i_f_b.jpg")
				.addGlyphText('4', "symbols/k_f_b.jpg")
				.addGlyphText('5', "symbols/q_f_b.jpg")
				.addGlyphText('6', "symbols/j_f_b.jpg")
				.addGlyphText('7', "symbols/1_f_b.jpg")
				.addGlyphText('8', "symbols/9_f_b.jpg")
				;
	}
	@Override
	public SymbolHighlightText a(SymbolHighlightText s,HandlerChain sk)
	{
		return sk.getWinLines();
	}
	/**
	 * The group sits 19 px left of and above the reels, and the image highlight is 19 by 19 on the
	 * reel grid. The video is panel size plus 38 each way (1198 + 38 = 1236 by 688 + 38 = 726), so
	 * it reaches 19 px past every side, matching the 19, 19 default offset set in a(FontBuilder).
	 */
	@Override
	public Descriptor2 l (Descriptor2 s,HandlerChain sk)
	{
		return SymbolHighlightMultiplexer.create()
				.setLayer(GameView.componentIdReelBoard)
				.setPosition(sk.getReelsX() - 19, sk.getReelsY() - 19)
				.add(DSymbolHighlightImage.create()
						.setValueSource(sk.getWinLineConfig())
						.setAnchor(sk.getReelGrid())
						.setSize(19, 19))
				.add(SymbolHighlightVideo.create()
						.setSize(getPanelWidth() + 38, getPanelHeight() + 38)
						.setListener(sk.getSymbolVideos())
						.setLayout(sk.getReelGrid())
						.enableShadow()
						.setLoop(true)
						.setHeight(1))
		;
	}
	@Override
	public SymbolHighlightText b(SymbolHighlightText s,HandlerChain sk)
	{
		return sk.getAlternativeWinLines();
	}
	/**
	 * Same layout as l, with only the video listener different (it comes from
	 * createFreeGameVideos), so any change to positions or sizes must be made in both.
	 */
	@Override
	public Descriptor2 i (Descriptor2 s,HandlerChain sk)
	{
		return SymbolHighlightMultiplexer.create()
				.setLayer(GameView.componentIdReelBoard)
				.setPosition(sk.getReelsX() - 19, sk.getReelsY() - 19)
				.add(DSymbolHighlightImage.create()
						.setValueSource(sk.getWinLineConfig())
						.setAnchor(sk.getReelGrid())
						.setSize(19, 19))
				.add(SymbolHighlightVideo.create()
						.setSize(getPanelWidth() + 38, getPanelHeight() + 38)
						.setListener(createFreeGameVideos(sk))
						.setLayout(sk.getReelGrid())
						.enableShadow()
						.setLoop(true)
						.setHeight(1))
		;
	}
	/**
	 * Video table by symbol. H has a long default clip and a short clip at indexes 2 and 1, shadow
	 * bounds of 260 by 260 at indexes 0 to 2, and bounds of 0, 0 at index 0. '#' has a long
	 * default and a short clip at index 2. The aliases 'A' and '2' to '8' get no clip.
	 */
	@Override
	public FontBuilder a (FontBuilder vb,HandlerChain sk)
	{
		return FontBuilder.create()
			.setDefaultOffset(19, 19)
			.setDefaultText('H', "video/h_long_7dd7ceae6eda5bad.flv")
			.setText('H', 2, "video/h_short_441c32cf552550a0.flv")
			.setText('H', 1, "video/h_short_441c32cf552550a0.flv")
			.setShadowBounds('H', 2, 260, 260)
			.setShadowBounds('H', 1, 260, 260)
			.setShadowBounds('H', 0, 260, 260)
			.setBounds('H', 0, 0, 0)
			.setDefaultText('R', "video/r_1eb8d6904207d40e.flv")
			.setDefaultText('C', "video/c_00c6b136ade2b3cd.flv")
			.setDefaultText('O', "video/o_5cab390f5cd43764.flv")
			.setDefaultText('I', "video/i_0ff03c4d269c1741.flv")
			.setDefaultText('K', "video/k_0ba8586b4f0d1ed3.flv")
			.setDefaultText('Q', "video/q_0133264e20c2f2b2.flv")
			.setDefaultText('J', "video/j_05c9c5fd62384dd0.flv")
			.setDefaultText('1', "video/1_4eaf9f172b443461.flv")
			.setDefaultText('9', "video/9_018b72c97cdd1db3.flv")
			.setDefaultText('#', "video/number_sign_long_2ef66ebd5cdeb1c3.flv")
			.setText('#', 2, "video/number_sign_short_610e3cb64d308324.flv")
		;
	}
	/**
	 * Unlike the sprite sets, it gives the aliases '2' to '8' no clip. Its clips go onto
	 * sk.getSymbolVideos(), not onto the table built by a(FontBuilder).
	 */
	public FontBuilder createFreeGameVideos(HandlerChain sk)
	{
		// Starts from sk.getSymbolVideos() and adds free-game clips only for O, I, K, Q, J, 1
		// and 9.
		return sk.getSymbolVideos()
			.setDefaultText('O', "video/o_f_0162a82dbc765241.flv")
			.setDefaultText('I', "video/i_f_5a5cc34c1780a6fd.flv")
			.setDefaultText('K', "video/k_f_74a19bc6580ad8b6.flv")
			.setDefaultText('Q', "video/q_f_0f5775e7111b9002.flv")
			.setDefaultText('J', "video/j_f_025901e14634374a.flv")
			.setDefaultText('1', "video/1_f_59c9d327767c3e6d.flv")
			.setDefaultText('9', "video/9_f_79a784a2464808ec.flv")
		;
	}
	/**
	 * Reuses ga when it already is a GambleRedBlackDescriptor, and otherwise starts one from
	 * sk.buildRedBlackGamble(). Both branches set the same two card images, so a change to one
	 * must go to the other.
	 */
	@Override
	public Descriptor2 g (Descriptor2 ga,HandlerChain sk)
	{
		return ga instanceof GambleRedBlackDescriptor ?
		((GambleRedBlackDescriptor) ga).setGambleImage("game/gamble_card.jpg", true).skipGamble("game/gamble_card_tiny.jpg", true)
		: sk.buildRedBlackGamble().setGambleImage("game/gamble_card.jpg", true).skipGamble("game/gamble_card_tiny.jpg", true)
		;
	}
	@Override
	public Descriptor2 h (Descriptor2 ga,HandlerChain sk)
	{
		return ImageDescriptor2.create().setImageFile("game/gamble.jpg");
	}
	@Override
	public Descriptor2 m (Descriptor2 den,HandlerChain sk)
	{
		// 1232 / 2 - 470 = 146, so the banner starts at x 146, y 200.
		int bannerX = getScreenWidth() / 2 - 470;
		return ImageDescriptor2.create().setPosition(bannerX, 200).setImageFile("game/banner.png");
	}
	/**
	 * ga must be a StripBuilder or the cast throws ClassCastException; it keeps its strip and gets
	 * a uniform transform of 40.
	 */
	@Override
	public Descriptor2 e (Descriptor2 ga,HandlerChain sk)
	{
		return ((StripBuilder) ga).setNormalFill(TransformDescriptor.create().setUniform(40));
	}
	/**
	 * Same cast and transform as e, but the strip is first replaced by the _f sprite set from
	 * createFreeGameSymbols.
	 */
	@Override
	public Descriptor2 f (Descriptor2 ga,HandlerChain sk)
	{
		return ((StripBuilder) ga).setStrip(createFreeGameSymbols(sk)).setNormalFill(TransformDescriptor.create().setUniform(40));
	}
	/**
	 * Ignores en and builds the paytable entry style: origin 200, 120, centered, three bold Times
	 * New Roman sizes from 185 down to 155, white fill and size 36.
	 */
	@Override
	public PaytableEntry a (PaytableEntry en,HandlerChain sk)
	{
		return PaytableEntry.create()
		.setOrigin(200, 120)
		.setFont(HAlign.CENTER)
		.setStyle(VAlign.CENTER)
		.addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(185))
		.addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(170))
		.addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(155))
		.setFill(ColorDescriptor.create().setWhite())
		.setSize(36)
		;
	}
	/**
	 * Win sounds by symbol and count. Counts 5, 4 and 3 cover all eleven base symbols H, R, C, O,
	 * I, K, Q, J, 1, 9 and '#'; count 2 covers only H, R, C and '#', and count 1 only H. J, 1 and
	 * 9 share one sound at each count, and K and Q share theirs at counts 4 and 3. The aliases get
	 * no sound here.
	 */
	@Override
	public ReelViewBuilder a (ReelViewBuilder vb,HandlerChain sk)
	{
		return ReelViewBuilder.create()
				.setSymbol('H', 5, "audio/top_long.mp3")
				.setSymbol('R', 5, "audio/rose.mp3")
				.setSymbol('C', 5, "audio/castle.mp3")
				.setSymbol('O', 5, "audio/crown.mp3")
				.setSymbol('I', 5, "audio/ring.mp3")
				.setSymbol('K', 5, "audio/novo/threeadmi.mp3")
				.setSymbol('Q', 5, "audio/novo/twoadmi.mp3")
				.setSymbol('J', 5, "audio/novo/oneadmi.mp3")
				.setSymbol('1', 5, "audio/novo/oneadmi.mp3")
				.setSymbol('9', 5, "audio/novo/oneadmi.mp3")
				.setSymbol('#', 5, "audio/scatter_long.mp3")
				.setSymbol('H', 4, "audio/top_long.mp3")
				.setSymbol('R', 4, "audio/rose.mp3")
				.setSymbol('C', 4, "audio/castle.mp3")
				.setSymbol('O', 4, "audio/crown.mp3")
				.setSymbol('I', 4, "audio/ring.mp3")
				.setSymbol('K', 4, "audio/novo/win25.mp3")
				.setSymbol('Q', 4, "audio/novo/win25.mp3")
				.setSymbol('J', 4, "audio/novo/win20.mp3")
				.setSymbol('1', 4, "audio/novo/win20.mp3")
				.setSymbol('9', 4, "audio/novo/win20.mp3")
				.setSymbol('#', 4, "audio/scatter_long.mp3")
				.setSymbol('H', 3, "audio/top_short.mp3")
				.setSymbol('R', 3, "audio/rose.mp3")
				.setSymbol('C', 3, "audio/castle.mp3")
				.setSymbol('O', 3, "audio/crown.mp3")
				.setSymbol('I', 3, "audio/ring.mp3")
				.setSymbol('K', 3, "audio/novo/win10.mp3")
				.setSymbol('Q', 3, "audio/novo/win10.mp3")
				.setSymbol('J', 3, "audio/novo/win5.mp3")
				.setSymbol('1', 3, "audio/novo/win5.mp3")
				.setSymbol('9', 3, "audio/novo/win5.mp3")
				.setSymbol('#', 3, "audio/scatter_long.mp3")
				.setSymbol('H', 2, "audio/mini_win.mp3")
				.setSymbol('R', 2, "audio/novo/win5.mp3")
				.setSymbol('C', 2, "audio/novo/wintiny.mp3")
				.setSymbol('#', 2, "audio/scatter_short.mp3")
				.setAltSymbol('C', 2, 500)
				.setSymbol('H', 1, "audio/novo/wintiny.mp3")
				.setAltSymbol('H', 1, 500)
				;
	}
	/**
	 * Ignores fs and builds one reel-spin audio item with the values 25.0 and 42780.0 and no fade,
	 * with separate short and long end clips as subtitle and footer.
	 */
	@Override
	public SymbolHighlightCaption a (SymbolHighlightCaption fs,HandlerChain sk)
	{
		return SymbolHighlightCaption.create()
				.addItem("audio/feature_reelspin.mp3", 25.0, 42780.0)
				.setFadeTime(0)
				.setSubtitle("audio/feature_end_short.mp3")
				.setFooter("audio/feature_end_long.mp3")
				;
	}
	TextLabelBuilder createTeaserSounds()
	{
		return TextLabelBuilder
				.create()
				.setFontChar('#', 3)
				.setLine(0, "audio/teaser_1.mp3")
				.setLine(1, "audio/teaser_2.mp3")
				.setLine(2, "audio/teaser_3.mp3")
				.setLine(3, "audio/teaser_4.mp3")
				.setLine(4, "audio/teaser_5.mp3")
			;
	}
	/**
	 * Every text descriptor in this class shares these two: gold text (255, 192, 0) with a dark
	 * outline or border (32, 32, 32).
	 */
	static final ColorDescriptor goldColor = ColorDescriptor.create().setRgbComponents(255, 192, 0);
	static final ColorDescriptor darkColor = ColorDescriptor.create().setRgbComponents(32, 32, 32);
	/**
	 * These fixed sizes are the source of every position below; with width 1232 and gutter 25, the
	 * common first position value is 1232 - 2 * 25 = 1182.
	 */
	int getScreenWidth()
	{
		return 1232;
	}
	int getGutter()
	{
		return 25;
	}
	int getPanelHeight()
	{
		return 688;
	}
	int getPanelWidth()
	{
		return 1198;
	}
	/**
	 * Base for banner text: first position value 1182, bounds 25, 120, centered, gold with a dark
	 * outline and no fonts. Each caller in k adds its own fonts and overrides position and bounds.
	 */
	DynamicTextAreaDescriptor createBannerLayout()
	{
		return DynamicTextAreaDescriptor.create()
			.setPosition(getScreenWidth() - getGutter() * 2, 120)
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.setColor(goldColor)
			.setOutline(2, darkColor)
			.setBounds(getGutter(), 120);
	}
	/**
	 * Base for headers: position 1182, 80, bounds 25, 20 and fonts 250 then 225. Fonts added by
	 * callers are appended after these two.
	 */
	DynamicTextAreaDescriptor createHeaderLayout()
	{
		return DynamicTextAreaDescriptor.create()
			.setPosition(getScreenWidth() - getGutter() * 2, 80)
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(250))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(225))
			.setColor(goldColor)
			.setOutline(2, darkColor)
			.setBounds(getGutter(), 20);
	}
	/**
	 * Top-aligned rules text with five fonts from 200 down to 140, position 1182, 515 and bounds
	 * 25, 140. The text is one string of ${...} keys and bare uppercase words joined by spaces.
	 */
	DynamicTextAreaDescriptor createInfoPanelLayout()
	{
		return DynamicTextAreaDescriptor.create()
			.setPosition(getScreenWidth() - getGutter() * 2, 515)
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.TOP)
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(200))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(185))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(170))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(155))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(140))
			.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter}"
			+ " ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines}"
			+ " ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}")
			.setColor(goldColor)
			.setOutline(2, darkColor)
			.setBounds(getGutter(), 140);
	}
	/**
	 * The logo defaults to 140, 670; the paytable page moves it to 140, 520.
	 */
	ImageDescriptor2 createLogo()
	{
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(140, 670);
	}
	/**
	 * Builds three info pages in order through addDescriptor: the paytable, the feature page and
	 * the rules page. Each page starts with its own full background image and ends with the logo.
	 */
	@Override
	public Descriptor2 k (Descriptor2 st,HandlerChain sk)
	{
		return sk.buildPaytableInfo()
		.addDescriptor(ContainerDescriptor.create()
			.addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0))
			.addChildAt(sk.buildPaytableEntry().setOrigin(200, 160).setSymbol('R').setPosition(105, 31))
			.addChildAt(sk.buildPaytableEntry().setOffset(topSymbolId).setOrigin(200, 200).setSymbol('H').setPosition(610, 18))
			.addChildAt(sk.buildPaytableEntry().setOrigin(200, 160).setSymbol('C').setPosition(965, 31))
			.addChildAt(createBannerLayout()
				.setLayer(rulesTextId)
				.setPosition(485, 80)
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(155))
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(150))
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(145))
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(140))
				.setText("${substitute_long}")
				.setBounds((getScreenWidth() - 400) / 2 - 40, 218))
			.addChildAt(sk.buildPaytableEntry().setSymbol('O').setPosition(190, 344))
			.addChildAt(sk.buildPaytableEntry().setOffset(cherubsLayerId).setOrigin(200, 160).setSymbol('#').setPosition(650, 318))
			.addChildAt(sk.buildPaytableEntry().setSymbol('I').setPosition(965, 348))
			.addChildAt(createBannerLayout()
				.setLayer(freeSpinHeaderId)
				.setPosition(435, 55)
				.setAutoSize(false)
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(170))
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(155))
				.setText("${infopt_header_freespins}")
				.setBounds((getScreenWidth() - 400) / 2 + 20, 487))
			.addChildAt(sk.buildPaytableEntry().setSymbol('K').setPosition(90, 548))
			.addChildAt(sk.buildPaytableEntry().setSymbol('Q').setPosition(395, 560))
			.addChildAt(sk.buildPaytableEntry().setSymbol('J').setPosition(715, 560))
			.addChildAt(sk.buildPaytableEntry().setSymbol('1').setPosition(1000, 548))
			.addChildAt(createLogo().setPosition(140, 520))
			.addChildAt(sk.buildSmallDynamicText().setHorizontalAlign(HAlign.RIGHT).setVerticalAlign(VAlign.CENTER).setLayer(PayTable.TYPE_WIN).setBounds(110, 470).setPosition(305, 55).setText("${infotable_currency}").setMirrored(true))
			)
		.addDescriptor(ContainerDescriptor.create()
			.addChildAt(ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0))
			.addChildAt(ImageDescriptor2.create().setImageFile("game/info/heart.png").setPosition(getGutter() + 35, 20))
			.addChildAt(createBannerLayout()
				.setPosition(getScreenWidth() - (getGutter() * 2 + 125 + 35 + 120 + 50), 120)
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(215))
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(200))
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(185))
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(170))
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(155))
				.setText("${substitute_short}")
				.setBounds(getGutter() + 125 + 35, 25))
			.addChildAt(ImageDescriptor2.create().setOverrideSize(120, 120).setImageFile("symbols/number_sign.jpg").setPosition(getScreenWidth() - (getGutter() + 120 + 40), 20))
			.addChildAt(ImageDescriptor2.create().setOverrideSize(1199, 110).setImageFile("game/info_headline.png").setPosition(16, 124))
			.addChildAt(createHeaderLayout()
				.setPosition(getScreenWidth() - (getGutter() * 2 + 285 + 285), 70)
				.setText("${feature_title}")
				.setBounds(getGutter() + 285, 145))
			.addChildAt(TextAreaWithImagesDescriptor.create()
					.setAngle2(featureTextId)
					.setPosition3(getScreenWidth() - getGutter() * 2, 450)
					.setAlignment(HAlign.CENTER)
					.setVerticalAlignment(VAlign.CENTER)
					.setLineSpacing3(75)
					.setFont3(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(155))
					.setText4("${feature_description}")
					.setImage(0, ImageDescriptor.create().setFileName("symbols/number_sign.jpg"), 74, 74)
					.setImage(1, ImageDescriptor.create().setFileName("game/info/cherub_with_bow.png"))
					.setImage(2, ImageDescriptor.create().setFileName("game/info/heart.png"), 81, 74)
					.setColor(goldColor)
					.setBorder(2, darkColor)
					.setPosition(getGutter(), 220))
			.addChildAt(createLogo())
			)
		.addDescriptor(ContainerDescriptor.create()
			.addChildAt(ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0))
			.addChildAt(createHeaderLayout()
				.setPosition(getScreenWidth() - getGutter() * 2, 120)
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(300))
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(275))
				.setText("${infopt_header_rules}")
				)
			.addChildAt(createInfoPanelLayout())
			.addChildAt(createLogo())
			)
		;
	}
	/**
	 * One child sits on CounterPanel.singleId with the singular text and one on
	 * CounterPanel.pluralId with the plural text, both in sizes 475 then 400.
	 */
	@Override
	public FreeGameStartEndDescriptor a (FreeGameStartEndDescriptor en,HandlerChain sk)
	{
		return sk.buildFreeSpinsPanel()
				.withChild(ContainerDescriptor.create().setLayer(CounterPanel.singleId)
					.addChildAt(sk.buildFreeSpinsTextStyle()
						.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(475))
						.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(400))
						.setText("${freespin_won}")))
				.withChild(ContainerDescriptor.create().setLayer(CounterPanel.pluralId)
					.addChildAt(sk.buildFreeSpinsTextStyle()
						.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(475))
						.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(400))
						.setText("${freespins_won}")))
				;
	}
	/**
	 * Same shape as a(FreeGameStartEndDescriptor), with the "more" texts and the smaller sizes 425
	 * and 375; keep the two in step.
	 */
	@Override
	public FreeGameStartEndDescriptor c (FreeGameStartEndDescriptor en,HandlerChain sk)
	{
		return sk.buildFreeSpinsPanel()
				.withChild(ContainerDescriptor.create().setLayer(CounterPanel.singleId)
					.addChildAt(sk.buildFreeSpinsTextStyle()
						.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(425))
						.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(375))
						.setText("${freespin_more}")))
				.withChild(ContainerDescriptor.create().setLayer(CounterPanel.pluralId)
					.addChildAt(sk.buildFreeSpinsTextStyle()
						.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(425))
						.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(375))
						.setText("${freespins_more}")))
				;
	}
}
