/*
 * Builds the declarative UI descriptors that skin a slot game: the main screen's layer tree,
 * header text style, two background and symbol-image sets, per-symbol clips, trigger and win
 * sounds, free-spin start and end panels, the red/black gamble screen and a four-page paytable.
 * Each overridden method receives a descriptor and a HandlerChain. It either ignores the
 * descriptor and returns a freshly created one, or asks the chain for a shared builder and refines
 * it with chained setters. Private helpers create base text and image styles that callers then
 * adjust. Shared inputs are the static colors and id, the chain's reel geometry, and the screen
 * width from DecoratorDynScreens.
 */
package com.rennonex.slot.client.mayanmoons.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.mayanmoons.MayanMoonsClient;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;
import com.rennonex.slot.client.novo.skin.NovoSlotDecoratorDynScreens;
import com.rennonex.slot.client.skin.DecoratorDynScreens;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PolygonDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.core2.MiscUtil;

/**
 * Skin decorator for the Mayan Moons slot game: screen layout, symbol images
 * and videos, sounds, gamble screen and info pages.
 * 
 * @see HandlerChain
 */
public class MayanMoonsDecorator extends PassThroughSkin {

	/**
	 * The color for blue-colored text.
	 */
	final static ColorDescriptor blue = ColorDescriptor.create().setRgbComponents(0, 66, 221);

	/**
	 * The color for gray-colored text.
	 */
	final static ColorDescriptor gray = ColorDescriptor.create().setRgbComponents(64, 64, 64);

	/**
	 * Unique component id.
	 */
	public static int uniqueId = MiscUtil.nextId();

	/**
	 * Lays out the main screen and does not read the passed hud. The top level holds five things:
	 * a reflow container with the chain's background, a layer holding one 455 by 30 box at offset
	 * 220,100, the main container at offset 1536,1024, an empty layer, and the chain's paytable
	 * overlay tagged with the button-panel id.
	 */
	@Override
	public ContainerDescriptor a(ContainerDescriptor hud, HandlerChain skin) {
		// This method only places parts and assigns layer ids. The chain supplies the background,
		// reels, symbols, highlights, both win layouts and the paytable overlay. Inside the main
		// container, five overlay layers from createOverlayLayer are interleaved with reels,
		// symbols, highlights and the two win layouts. Keep the addChild order as written so each
		// overlay keeps the same neighbours.
		return ContainerDescriptor
				.create()

				.setLayer(GameView.componentIdOne)
				.addChild(ReflowContainerDescriptor
						.create()
						.setId(GameView.componentIdTwo)
						.setFillPaint(HAlign.CENTER)
						.setPosition(0, 0)
						.addChild3(ContainerDescriptor
								.create()

								.setLayer(GameView.componentIdThree)

								.addChild(skin.getBackground()).setEnabled2(true)))

				.addChild(ContainerDescriptor
						.create()

						.setLayer(GameView.componentIdFour)

						.addChild(ContainerDescriptor
								.create()

								.setLayer(GameView.componentIdTwentyFive)

								.setSize2(455, 30)

								.setOffset2(220, 100)))

				.addChild(ContainerDescriptor
						.create()

						.setSize2(256, 0)

						.setOffset2(1536, 1024)

						.addChild(createOverlayLayer(skin).setLayer(MayanMoonsFeatureScreen.firstOverlayIndex))

						.addChild(ContainerDescriptor
								.create()

								.setLayer(GameView.componentIdSix)

								.addChild(skin.getReels()))

						.addChild(ContainerDescriptor
								.create()

								.setLayer(GameView.componentIdSeven)

								.addChild(skin.getSymbols()))

						.addChild(createOverlayLayer(skin).setLayer(MayanMoonsFeatureScreen.secondMoonLayerIndex))

						.addChild(createOverlayLayer(skin).setLayer(MayanMoonsFeatureScreen.secondOverlayIndex))

						.addChild(createOverlayLayer(skin).setLayer(MayanMoonsFeatureScreen.firstMoonLayerIndex))

						.addChild(ContainerDescriptor
								.create()

								.setLayer(GameView.componentIdEight)

								.addChild(skin.getHighlights()))

						.addChild(createOverlayLayer(skin).setLayer(MayanMoonsFeatureScreen.firstGambleLayerIndex))

						// win-display
						.addChild(skin.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel))

						.addChild(createOverlayLayer(skin).setLayer(MayanMoonsFeatureScreen.secondGambleLayerIndex))

						// lamp-row
						.addChild(skin.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow))

						.addChild(ContainerDescriptor
								.create()

								.setLayer(GameView.componentIdFifteen)

								.setVisible2(true))

						.addChild(ContainerDescriptor
								.create()

								.setLayer(GameView.componentIdTen)

								.setSize2(0, skin.getOverlayY()))

						.addChild(ContainerDescriptor
								.create()

								.setLayer(GameView.componentIdEleven))

						.addChild(ContainerDescriptor
								.create()

								.setLayer(GameView.componentIdTwelve))

						.addChild(ContainerDescriptor
								.create()

								.setLayer(GameView.componentIdThirteen)

								))

				.addChild(ContainerDescriptor
						.create()

						.setLayer(GameView.componentIdNine))

				.addChild(skin.buildPaytableOverlay().setId(GameView.componentIdButtonPanel));
	}

	/**
	 * An empty layer covering the reel area.
	 */
	public ContainerDescriptor createOverlayLayer(HandlerChain skin) {
		// Size comes from the chain's getReelsX() and getReelsY(). The offset is 1318 across and
		// getReelsY() plus 671 down: if getReelsY() returns 100, the offset is 1318,771. Every
		// call builds a new chain from create(), so each of the five overlay layers in the main
		// layout can get its own layer index.
		return ContainerDescriptor
				.create()
				.setSize2(skin.getReelsX(), skin.getReelsY())
				.setOffset2(1318, skin.getReelsY() + 666 + 5);
	}

	/**
	 * Header text style, built without reading the passed header.
	 */
	@Override
	public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor header, HandlerChain skin) {
		// Centered on both axes, with one font at size 325. Fill is yellow (246,201,34), the
		// outline is blue with width 2, and a black shadow is offset by -3,3. Margins are 5 on
		// every side and auto-sizing is off, so the text fits the area it is given.
		return DynamicTextAreaDescriptor
				.create()
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(
						FontDescriptor.create()
								.setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
								.setSize(325))
				.setColor(ColorDescriptor.create().setRgbComponents(246, 201, 34))
				.setOutline(2, ColorDescriptor.create().setRgbComponents(2, 134, 255))
				.setShadow(-3, 3, ColorDescriptor.create().setBlack())
				.setMargins(5, 5, 5, 5)
				.setAutoSize(false);
	}

	/**
	 * Background board image.
	 */
	@Override
	public Descriptor2 a(Descriptor2 background, HandlerChain skin) {
		// Returns a fixed image file for the first background variant. Its counterpart
		// b(Descriptor2, HandlerChain) returns a different file.
		return ImageDescriptor2.create().setImageFile("game/game.jpg");
	}

	/**
	 * Passes the chain's own win-line descriptor through unchanged, ignoring the incoming
	 * highlight.
	 */
	@Override
	public SymbolHighlightText a(SymbolHighlightText highlight, HandlerChain skin) {
		return skin.getWinLines();
	}

	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption featureAudio, HandlerChain skin) {
		// Adds one audio item with its two numeric arguments, and sets a second audio file through
		// setSubtitle.
		return SymbolHighlightCaption
				.create()
				.addItem("audio/feature_background.mp3", 30.0, 32020.0)
				.setSubtitle("audio/feature_banner_end.mp3");
	}

	/**
	 * Symbol images per symbol character, normal mode.
	 * 
	 * @see #decorateAltCharSprites(SymbolImages, HandlerChain)
	 */
	@Override
	public CharSpriteBuilder a(CharSpriteBuilder charSprites, HandlerChain skin) {
		// Maps each symbol character to an image file, 14 characters in all. The character '1'
		// maps to the ten image. These characters must match those used by the clip map, the reel
		// sounds, the teaser and the paytable entries. b(CharSpriteBuilder, HandlerChain) maps the
		// same 14 characters to the "_b" files.
		return CharSpriteBuilder
				.create()

				.addGlyphText('P', "symbols/princess.jpg").addGlyphText('O', "symbols/toucan.png").addGlyphText('T', "symbols/temple.png")

				.addGlyphText('S', "symbols/sun.png").addGlyphText('F', "symbols/flute.png").addGlyphText('B', "symbols/bracelet.png")

				.addGlyphText('A', "symbols/ace.png").addGlyphText('K', "symbols/king.png").addGlyphText('Q', "symbols/queen.png")

				.addGlyphText('J', "symbols/jack.png").addGlyphText('1', "symbols/ten.png")

				.addGlyphText('M', "symbols/moon.jpg")

				.addGlyphText('N', "symbols/crescent_moon.jpg")

				.addGlyphText('R', "symbols/crescent_moon_back.jpg");
	}

	/**
	 * Builds the per-symbol clip map and does not read the passed movieFonts.
	 */
	@Override
	public FontBuilder a(FontBuilder movieFonts, HandlerChain skin) {
		// Gives a clip file to 12 characters. 'M' and 'R' have images in the sprite maps but no
		// entry here. The suffix in each file name is part of the file name and must be kept
		// exactly.
		return FontBuilder
				.create()

				.setDefaultText('P', "video/princess_301c03fc6b902cb7.flv")

				.setDefaultText('O', "video/toucan_7df1f16b7fbac055.flv")

				.setDefaultText('T', "video/temple_1d9f98a41d67c0ac.flv")

				.setDefaultText('S', "video/sun_6f47b1f05b2ebea2.flv")

				.setDefaultText('F', "video/flute_3523c7cb5b47adff.flv")

				.setDefaultText('B', "video/bracelet_4fa09c9e71db3541.flv")

				.setDefaultText('A', "video/ace_7a0a494e56434228.flv")

				.setDefaultText('K', "video/king_7e392f722c7ea261.flv")

				.setDefaultText('Q', "video/queen_1c92cfe42bda2143.flv")

				.setDefaultText('J', "video/jack_4081078b5cd1c07a.flv")

				.setDefaultText('1', "video/ten_28d19dae4943d5e6.flv")

				.setDefaultText('N', "video/crescent_moon_07aa363356672ba5.flv");
	}

	/**
	 * Reel sounds and thresholds, built from scratch.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder reelView, HandlerChain skin) {
		// For 'M' at counts 5, 4 and 3, it sets the same trigger sound and the same alt value,
		// 5750. It then turns on looping, sets a count-up sound with its numeric arguments, and
		// selects variant 2. Six labels follow, each pairing an ascending threshold (1.0 up to
		// 400000.00) with a win sound. Keep the thresholds in ascending order when adding one.
		return ReelViewBuilder
				.create()

				.setSymbol('M', 5, "audio/feature_trigger.mp3")
				.setSymbol('M', 4, "audio/feature_trigger.mp3")
				.setSymbol('M', 3, "audio/feature_trigger.mp3")

				.setAltSymbol('M', 5, 5750)
				.setAltSymbol('M', 4, 5750)
				.setAltSymbol('M', 3, 5750)

				.enableLooping()

				.setSpinWithEnd("audio/win_count_up.mp3", 22.0, 185, 200)

				.setVariant(2)
				.addLabel(1.0, "audio/win_tiny.mp3")
				.addLabel(1.99, "audio/win_small.mp3")
				.addLabel(9.99, "audio/win_medium.mp3")
				.addLabel(99.99, "audio/win_large.mp3")
				.addLabel(249.99, "audio/win_xlarge.mp3")
				.addLabel(400000.00, "audio/win_huge.mp3");
	}

	/**
	 * Refines the chain's free-spins panel instead of reading freeGameDlg.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor freeGameDlg, HandlerChain skin) {
		// Adds three children, each built from its own create() or chain call. The won-count text
		// is bottom-aligned at 865,150 with bounds 145,145. The "${with}" text is top-aligned at
		// 865,70 with bounds 145,295 and an extra font at size 225. The bonus-wins text uses the
		// header colors and puts image slot 0 on the bonus badge file.
		return skin
				.buildFreeSpinsPanel()

				.withChild(skin
						.buildFreeSpinsTextStyle()
						.setPosition(865, 150)
						.setVerticalAlign(VAlign.BOTTOM)
						.setAutoSize(false)
						.setText("${freespins_won}")
						.setBounds(145, 145))

				.withChild(skin
						.buildFreeSpinsTextStyle()
						.setPosition(865, 70)
						.setVerticalAlign(VAlign.TOP)
						.addFont(
								FontDescriptor.create()
										.setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
										.setSize(225))
						.setText("${with}")
						.setBounds(145, 295))

				.withChild(TextAreaWithImagesDescriptor
						.create()
						.setPosition3(865, 180)
						.setAlignment(HAlign.CENTER)
						.setVerticalAlignment(VAlign.TOP)
						.setFont3(
								FontDescriptor.create()
										.setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
										.setSize(325))
						.setColor(ColorDescriptor.create().setRgbComponents(246, 201, 34))

						.setBorder(2, ColorDescriptor.create().setRgbComponents(2, 134, 255))
						.setShadow3(-3, 3, ColorDescriptor.create().setBlack())

						.setText4("${bonus_wins}")
						.setImage(0, ImageDescriptor.create().setFileName("game/info/sun_moon_bonus_shadow.png"))
						.setPosition(145, 365));
	}

	/**
	 * Paytable entry style, created fresh rather than from the passed entry.
	 */
	@Override
	public PaytableEntry a(PaytableEntry entry, HandlerChain skin) {
		// Adds four bold Arial fonts, largest first: 200, 185, 170, 155. Fill is the shared blue,
		// the shadow is gray at offset -2,2, and the thickness setting is 1 with pale yellow
		// (255,255,122).
		return PaytableEntry
				.create()
				.setOrigin(180, 110)
				.addSymbol(
						FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(200))
				.addSymbol(
						FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(185))
				.addSymbol(
						FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(170))
				.addSymbol(
						FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(155))
				.setFill(blue)
				.setFont(HAlign.CENTER)
				.setStyle(VAlign.CENTER)
				.setSize(31)
				.setShadow(-2, 2, gray)
				.setThickness(1, ColorDescriptor.create().setRgbComponents(255, 255, 122));
	}

	/**
	 * Outline of the clickable area of the gamble buttons.
	 */
	PolygonDescriptor createPolygon() {
		// The array is a flat list of x,y pairs (13 points, x from 28 to 322, y from 10 to 208),
		// so its length must stay even. The outline is scaled by the screen X and Y scale factors
		// read at call time. g calls this once per button, so the red and black buttons each get
		// their own polygon.
		return PolygonDescriptor
				.create()
				.setPoints(
						new int[] {
								28, 104,

								28, 66, 52, 40,

								110, 16, 170, 10, 258, 20,

								320, 58, 322, 104,

								320, 152,

								278, 192, 180, 208,

								96, 200,

								28, 152
						})
				.setScale(NovoSlotDecoratorDynScreens
						.getScreenScaleX(), NovoSlotDecoratorDynScreens
						.getScreenScaleY());
	}

	/**
	 * Second background variant, another fixed image file.
	 */
	@Override
	public Descriptor2 b(Descriptor2 background, HandlerChain skin) {
		return ImageDescriptor2.create().setImageFile("game/game_f.jpg");
	}

	@Override
	public SymbolHighlightText b(SymbolHighlightText highlight, HandlerChain skin) {
		// Uses the chain's alternative win lines, the b counterpart of a(SymbolHighlightText,
		// HandlerChain).
		return skin.getAlternativeWinLines();
	}

	/**
	 * Symbol images per symbol character, feature mode.
	 * 
	 * @see #decorateCharSprites(SymbolImages, HandlerChain)
	 */
	@Override
	public CharSpriteBuilder b(CharSpriteBuilder charSprites, HandlerChain skin) {
		// Same 14 characters as a(CharSpriteBuilder, HandlerChain), each pointing at the "_b"
		// version of its image file. Add or remove a character in both maps together.
		return CharSpriteBuilder
				.create()

				.addGlyphText('P', "symbols/princess_b.jpg").addGlyphText('O', "symbols/toucan_b.png").addGlyphText('T', "symbols/temple_b.png")

				.addGlyphText('S', "symbols/sun_b.png").addGlyphText('F', "symbols/flute_b.png").addGlyphText('B', "symbols/bracelet_b.png")

				.addGlyphText('A', "symbols/ace_b.png").addGlyphText('K', "symbols/king_b.png").addGlyphText('Q', "symbols/queen_b.png")

				.addGlyphText('J', "symbols/jack_b.png").addGlyphText('1', "symbols/ten_b.png")

				.addGlyphText('M', "symbols/moon_b.jpg")

				.addGlyphText('N', "symbols/crescent_moon_b.jpg")

				.addGlyphText('R', "symbols/crescent_moon_back_b.jpg");
	}

	/**
	 * Refines the chain's free-spins panel for the end of the free spins.
	 */
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor freeGameDlg, HandlerChain skin) {
		// Adds two layers tagged with CounterPanel.positiveId and CounterPanel.negativeId. One
		// holds the "${freespins_end_prize}" text and the other the "${freespins_end_nowin}" text,
		// both in the chain's free-spins text style.
		return skin
				.buildFreeSpinsPanel()

				.withChild(ContainerDescriptor
						.create()
						.setLayer(CounterPanel.positiveId)
						.addChild(skin
								.buildFreeSpinsTextStyle()
								.setText("${freespins_end_prize}")))

				.withChild(ContainerDescriptor
						.create()
						.setLayer(CounterPanel.negativeId)
						.addChild(skin
								.buildFreeSpinsTextStyle()
								.setText("${freespins_end_nowin}")));
	}

	/**
	 * Banner used on the paytable page for reelset 1. It lists five rows of number, badge, arrow,
	 * bet label and multiplier.
	 */
	ContainerDescriptor createPaytableBanner() {
		// Anchor for every column: at a screen width of 1280, x is 640 - 215 = 425. The bet labels
		// use x + 145 (570) and the multipliers use x + 335 (760).
		final int x = screenWidth() / 2 - 215;
		// Five rows, kept in step across columns: lines "1." to "5.", badge and arrow pairs 35
		// apart (badges at 305 to 445, arrows 2 lower), five "${label_bet}" lines and five
		// multipliers. For example, row 3 is "3.", a badge at 405,375, an arrow at 465,377, and "x
		// 15". Adding a row means extending every column together. The extra spaces in "x   5" pad
		// the single-digit multiplier next to the two-digit ones.
		return ContainerDescriptor
				.create()

				.addChild(ImageDescriptor2.create().setImageFile("game/paytable_banner.png").setPosition(330, 225))

				.addChild(createSubheaderText()
						.setPosition(425, 55)
						.setText("${during_free_games}")
						.addFont(FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(210))
						.addFont(FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(195))
						.addFont(FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(180))
						.addFont(FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(165))
						.setBounds(x, 245))

				.addChild(createPayoutText()
						.setPosition(50, 185)
						.setWrap(false)
						.setMaxLines(35)
						.addFont(
								FontDescriptor
										.create()
										.setFont(FontFace.ARIAL)
										.setSize(155))
						.setText("1.\n2.\n3.\n4.\n5.")

						.setBounds(x, 300))

				.addChild(createSunMoonBadge()
						.setOverrideSize(35, 35)
						.setPosition(405, 305))

				.addChild(createArrow()
						.setOverrideSize(45, 30)
						.setPosition(465, 307))

				.addChild(createSunMoonBadge()
						.setOverrideSize(35, 35)
						.setPosition(405, 340))

				.addChild(createArrow()
						.setOverrideSize(45, 30)
						.setPosition(465, 342))

				.addChild(createSunMoonBadge()
						.setOverrideSize(35, 35)
						.setPosition(405, 375))

				.addChild(createArrow()
						.setOverrideSize(45, 30)
						.setPosition(465, 377))

				.addChild(createSunMoonBadge()
						.setOverrideSize(35, 35)
						.setPosition(405, 410))

				.addChild(createArrow()
						.setOverrideSize(45, 30)
						.setPosition(465, 412))

				.addChild(createSunMoonBadge()
						.setOverrideSize(35, 35)
						.setPosition(405, 445))

				.addChild(createArrow()
						.setOverrideSize(45, 30)
						.setPosition(465, 447))

				.addChild(createSubheaderText()
						.setPosition(190, 185)
						.setAutoSize(false)
						.setWrap(false)
						.setMaxLines(35)
						.setHorizontalAlign(HAlign.RIGHT)
						.setVerticalAlign(VAlign.BOTTOM)
						.addFont(
								FontDescriptor
										.create()
										.setFont(FontFace.ARIAL)
										.setSize(170))
						.setText(
								"${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}")

						.setBounds(x + 145, 300))

				.addChild(createRtpText()
						.setPosition(90, 184)
						.setMaxLines(35)
						.addFont(
								FontDescriptor
										.create()
										.setFont(FontFace.VERDANA)
										.setBold()
										.setItalic()
										.setSize(170))
						.setText(
								"x   5\n"

										+ "x 10\n"

										+ "x 15\n"

										+ "x 20\n"

										+ "x 25")

						.setBounds(x + 125 + 210, 299));
	}

	/**
	 * Returns the chain's reels builder after calling activate() on it.
	 */
	@Override
	public Descriptor2 c(Descriptor2 background, HandlerChain skin) {
		return skin.buildReels().activate();
	}

	/**
	 * Banner for the bonus prize page, a larger version of createPaytableBanner.
	 */
	ContainerDescriptor createInfoBanner() {
		// Rows are 48 apart, with badges at 315 to 507 and size 50 by 50. The first arrow keeps
		// createArrow's default 435,321, and the others sit 6 or 7 below their badge. The heading,
		// numbers and multipliers keep the defaults of createSubheaderText, createPayoutText and
		// createRtpText. Only the fonts and texts are added. The image's x is screenWidth()/2 -
		// 372, which is 268 at a width of 1280.
		return ContainerDescriptor
				.create()

				.addChild(ImageDescriptor2.create().setImageFile("game/info_banner.jpg").setPosition(screenWidth() / 2 - 372, 225))

				.addChild(createSubheaderText()
						.addFont(FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(245))

						.addFont(FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(230))

						.addFont(FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(215))

						.setText("${during_free_games}"))

				.addChild(createPayoutText()
						.addFont(
								FontDescriptor
										.create()
										.setFont(FontFace.ARIAL)
										.setSize(200))

						.setText("1.\n2.\n3.\n4.\n5."))

				.addChild(createSunMoonBadge()
						.setOverrideSize(50, 50)
						.setPosition(340, 315))
				.addChild(createArrow())

				.addChild(createSunMoonBadge()
						.setOverrideSize(50, 50)
						.setPosition(340, 363))
				.addChild(createArrow()
						.setPosition(435, 370))

				.addChild(createSunMoonBadge()
						.setOverrideSize(50, 50)
						.setPosition(340, 411))
				.addChild(createArrow()
						.setPosition(435, 417))

				.addChild(createSunMoonBadge()
						.setOverrideSize(50, 50)
						.setPosition(340, 459))
				.addChild(createArrow()
						.setPosition(435, 465))

				.addChild(createSunMoonBadge()
						.setOverrideSize(50, 50)
						.setPosition(340, 507))
				.addChild(createArrow()
						.setPosition(435, 513))

				.addChild(createSubheaderText()
						.setPosition(270, 255)
						.setAutoSize(false)
						.setHorizontalAlign(HAlign.RIGHT)
						.setVerticalAlign(VAlign.BOTTOM)
						.setMaxLines(48)
						.addFont(
								FontDescriptor
										.create()
										.setFont(FontFace.ARIAL)
										.setSize(230))
						.setText(
								"${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}")

						.setBounds(490, 305))

				.addChild(createRtpText()
						.addFont(
								FontDescriptor
										.create()
										.setFont(FontFace.VERDANA)
										.setBold()
										.setItalic()
										.setSize(260))
						.setText(
								"x   5\n"

										+ "x 10\n"

										+ "x 15\n"

										+ "x 20\n"

										+ "x 25"));
	}

	/**
	 * Reels from the chain with the teaser sequence added as an overlay.
	 */
	@Override
	public Descriptor2 d(Descriptor2 infoPanel, HandlerChain skin) {
		// Uses the chain's buildReels() result and adds a new teaser sequence from
		// createTeaserSequence().
		return skin.buildReels().addOverlay(createTeaserSequence());
	}

	/**
	 * Reel strip descriptor, built from the chain's reel data.
	 */
	@Override
	public Descriptor2 e(Descriptor2 teaser, HandlerChain skin) {
		// Z-order is GameView.componentIdCounters. Position is the chain's reel X and Y, the strip
		// comes from the reel spin config, and the layout comes from the reel grid. Stretch fill
		// takes a uniform transform of 50 and the flag true.
		return StripBuilder
				.create()
				.setZOrder(GameView.componentIdCounters)
				.setPosition(skin.getReelsX(), skin.getReelsY())
				.setStrip(skin.getReelSpinConfig())
				.setLayout(skin.getReelGrid())
				.setStretchFill(TransformDescriptor.create().setUniform(50), true);
	}

	/**
	 * Teaser sounds keyed to 'M' with its argument 3.
	 */
	TextLabelBuilder createTeaserSequence() {
		// Five lines, indexes 0 to 4, each with a sound file. Indexes 2, 3 and 4 share the same
		// file.
		return TextLabelBuilder
				.create()
				.setFontChar('M', 3)

				.setLine(0, "audio/teaser1.mp3")
				.setLine(1, "audio/teaser2.mp3")
				.setLine(2, "audio/teaser3.mp3")
				.setLine(3, "audio/teaser3.mp3")
				.setLine(4, "audio/teaser3.mp3");
	}

	/**
	 * Large heading style, used for the free games and rules headers.
	 */
	DynamicTextAreaDescriptor createNotice() {
		// The first value given to setPosition is screenWidth() minus twice sideMargin(), and
		// setBounds gets sideMargin() first. At a width of 1280 these are 1040 and 120. The two
		// bold Arial fonts are listed largest first, at 400 and 350. Text is the shared blue with
		// a white outline of width 3. The free games page changes the vertical alignment to top
		// and the bounds to sideMargin(),170.
		return DynamicTextAreaDescriptor
				.create()
				.setPosition(screenWidth() - sideMargin() * 2, 100)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(
						FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(400))
				.addFont(
						FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(350))
				.setColor(blue)
				.setOutline(3, ColorDescriptor.create().setWhite())
				.setBounds(sideMargin(), 40);
	}

	/**
	 * Yellow heading style shared by both banners and the paytable trigger text.
	 */
	DynamicTextAreaDescriptor createSubheaderText() {
		// Defaults are position 720,70 and bounds screenWidth()/2 - 360, 235, which is 280,235 at
		// a width of 1280. No font is set here, so each caller adds its own. Most callers also
		// replace the position and bounds. The heading in createInfoBanner keeps these defaults.
		return DynamicTextAreaDescriptor
				.create()
				.setPosition(720, 70)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)

				.setColor(ColorDescriptor.create().setRgbComponents(246, 201, 34))

				.setOutline(1, ColorDescriptor.create().setBlack())
				.setShadow(-2, 2, ColorDescriptor.create().setBlack())

				.setBounds(screenWidth() / 2 - 360, 235);
	}

	/**
	 * Customises the chain's red/black gamble panel, ignoring gambleCard.
	 */
	@Override
	public Descriptor2 g(Descriptor2 gambleCard, HandlerChain skin) {
		// Sets the two card images and moves the left and right captions and their slots to x =
		// 345, 195, 805 and 655. The red and black buttons each take a tiled image, sized by the
		// dynamic-screens button width and height, and a new click polygon from createPolygon().
		// The payout and card text areas each get the insets 0,0,0,20.
		return skin

				.buildRedBlackGamble()

				.setGambleImage("game/gamble_card_shadow.jpg", true)

				.skipGamble("game/gamble_card_shadow_tiny.jpg", true)

				.addDescriptorAt(RedBlackGamblePanel.LEFT_CAPTION_ID, PositionDescriptor
						.create()
						.setX(345))

				.addDescriptorAt(RedBlackGamblePanel.LEFT_CAPTION_SLOT_ID, PositionDescriptor
						.create()
						.setX(195))

				.addDescriptorAt(RedBlackGamblePanel.RIGHT_CAPTION_ID, PositionDescriptor
						.create()
						.setX(805))

				.addDescriptorAt(RedBlackGamblePanel.RIGHT_CAPTION_SLOT_ID, PositionDescriptor
						.create()
						.setX(655))

				.addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID, (Applicable) ButtonDescriptor
						.create()
						.setButtonImage(ImageDescriptor
								.create()
								.setFileName("game/gamble_buttons_r.png")
								.setTileOffset(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight()))
						.setAction(createPolygon()))

				.addDescriptorAt(RedBlackGamblePanel.PAYOUT_BUTTON_ID, (Applicable) TextAreaDescriptor
						.create()
						.setInsets(0, 0, 0, 20))

				.addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID, (Applicable) ButtonDescriptor
						.create()
						.setButtonImage(ImageDescriptor
								.create()
								.setFileName("game/gamble_buttons_b.png")
								.setTileOffset(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight()))
						.setAction(createPolygon()))

				.addDescriptorAt(RedBlackGamblePanel.CARD_TEXT_ID, (Applicable) TextAreaDescriptor
						.create()
						.setInsets(0, 0, 0, 20));
	}

	/**
	 * Gamble backdrop image. The same file is the background of three of the info pages in k.
	 */
	@Override
	public Descriptor2 h(Descriptor2 gambleBackdrop, HandlerChain skin) {
		// Returns a new image descriptor for the gamble backdrop file.
		return ImageDescriptor2.create().setImageFile("game/gamble.jpg");
	}

	/**
	 * Base style for the free games page texts.
	 */
	TextAreaWithImagesDescriptor createFreeSpinsText() {
		// Sets only line spacing 70, centering and the shared blue. Callers add the font, text,
		// inline images, border and position.
		return TextAreaWithImagesDescriptor
				.create()
				.setLineSpacing3(70)
				.setAlignment(HAlign.CENTER)
				.setVerticalAlignment(VAlign.CENTER)
				.setColor(blue);
	}

	/**
	 * "${substitute}" caption style used on both reelset pages of the paytable.
	 */
	TextAreaWithImagesDescriptor createSubstituteSymbol() {
		// Purple text with a green shadow at -2,2 and a pale yellow border, font size 155, line
		// spacing 45. Callers add image slot 0. The reelset 0 page gives a moon image sized 60 by
		// 60, and the reelset 1 page gives a crescent moon image without a size.
		return TextAreaWithImagesDescriptor
				.create()
				.setPosition3(225, 200)
				.setFont3(
						FontDescriptor
								.create()
								.setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
								.setSize(155))
				.setAlignment(HAlign.CENTER)
				.setVerticalAlignment(VAlign.CENTER)
				.setText4("${substitute}")
				.setLineSpacing3(45)
				.setShadow3(-2, 2, ColorDescriptor.create().setGreen())
				.setColor(ColorDescriptor.create().setRgbComponents(176, 73, 251))
				.setBorder(1, ColorDescriptor.create().setRgbComponents(255, 255, 190))
				.setPosition(555, 30);
	}

	/**
	 * Shared by {@link #createPayoutText()} and {@link #createRtpText()}.
	 */
	DynamicTextAreaDescriptor createHintText() {
		// Auto-sizing is off and text is bottom-aligned, so lines settle at the foot of their box.
		// White fill with a black outline and black shadow.
		return DynamicTextAreaDescriptor
				.create()

				.setAutoSize(false)

				.setVerticalAlign(VAlign.BOTTOM)

				.setColor(ColorDescriptor.create().setWhite())
				.setOutline(1, ColorDescriptor.create().setBlack())
				.setShadow(-2, 2, ColorDescriptor.create().setBlack());
	}

	/**
	 * Banner image, ignoring the passed banner.
	 */
	@Override
	public Descriptor2 m(Descriptor2 banner, HandlerChain skin) {
		// The x is centred on the screen width: 640 - 525 = 115 at a width of 1280.
		return ImageDescriptor2.create().setPosition(screenWidth() / 2 - 525, 35).setImageFile("game/banner.png");
	}

	/**
	 * Right-aligned number column for both banners.
	 */
	DynamicTextAreaDescriptor createPayoutText() {
		// Starts from createHintText() and adds right alignment, up to 48 lines, position 130,255
		// and bounds 215,305. createPaytableBanner replaces the position and bounds and turns
		// wrapping off. createInfoBanner keeps these defaults.
		return createHintText()
				.setPosition(130, 255)
				.setMaxLines(48)
				.setHorizontalAlign(HAlign.RIGHT)
				.setBounds(215, 305);
	}

	/**
	 * Builds the paytable info pages in this order: paytable, free games, bonus prize, rules. The
	 * first page has a background image and two reelset-dependent containers. Reelset 0 shows the
	 * substitute, the scatter intro, the trigger heading and the bonus text. Reelset 1 shows a
	 * corner image, the crescent substitute and createPaytableBanner(). After these come nine
	 * chain-built paytable entries, the logo, and a mirrored currency text on the
	 * PayTable.TYPE_WIN layer.
	 */
	@Override
	public Descriptor2 k(Descriptor2 infoPanel, HandlerChain skin) {
		// The trigger heading and the free games header put MayanMoonsClient.freeSpinTrigger in
		// front of a placeholder by string concatenation. The bonus text gets setAngle2(uniqueId).
		// The next three pages set setVisible2(true) and use the gamble backdrop file. Every text
		// position on the free games page derives from sideMargin(). The rules body mixes ${...}
		// placeholders with bare uppercase words, which stay in the string exactly as written.
		return skin
				.buildPaytableInfo()

				.addDescriptor(ContainerDescriptor
						.create()

						.addChild(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0))

						.addChild(ReelsetDependentContainer
								.create()
								.addReelset(0)

								// substitute
								.withChild(createSubstituteSymbol()
										.setImage(0, ImageDescriptor
												.create()
												.setFileName("game/info/transparent_moon.png"), 60, 60))

								// scatter trigger
								.withChild(TextAreaWithImagesDescriptor
										.create()
										.setPosition3(390, 70)
										.setAlignment(HAlign.CENTER)
										.setVerticalAlignment(VAlign.CENTER)
										.setFont3(
												FontDescriptor
														.create()
														.setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
														.setSize(120))
										.setColor(ColorDescriptor.create().setRgbComponents(246, 201, 34))
										.setBorder(1, ColorDescriptor.create().setBlack())
										.setShadow3(-2, 2, ColorDescriptor.create().setBlack())
										.setText4("${feature_scatter_intro}")
										.setImage(0, ImageDescriptor
												.create()
												.setFileName("game/info/transparent_moon.png"), 65, 65)
										.setPosition(380, 260))

								.withChild(createSubheaderText()
										.setPosition(390, 60)
										.setAutoSize(false)

										.addFont(
												FontDescriptor
														.create()
														.setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
														.setSize(230))

										.addFont(
												FontDescriptor
														.create()
														.setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
														.setSize(205))

										.addFont(
												FontDescriptor
														.create()
														.setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
														.setSize(180))
										.setText(
												MayanMoonsClient.freeSpinTrigger + " ${feature_scatter_middle}")

										.setBounds(380, 330))

								// sun moon bonus
								.withChild(TextAreaWithImagesDescriptor
										.create()
										.setAngle2(uniqueId)
										.setPosition3(390, 70)
										.setAlignment(HAlign.CENTER)
										.setVerticalAlignment(VAlign.CENTER)
										.setFont3(
												FontDescriptor
														.create()
														.setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
														.setSize(120))
										.setColor(ColorDescriptor.create().setRgbComponents(246, 201, 34))
										.setBorder(1, ColorDescriptor.create().setBlack())
										.setShadow3(-2, 2, ColorDescriptor.create().setBlack())
										.setText4("${feature_scatter_outro}")
										.setImage(0, ImageDescriptor
												.create()
												.setFileName("game/info/sun_moon_bonus_shadow.png"), 60, 60)
										.setPosition(380, 390)))

						.addChild(ReelsetDependentContainer
								.create()
								.addReelset(1)

								.withChild(ImageDescriptor2.create().setImageFile("game/scatter_paytable_f_corner.jpg").setPosition(8, 8))

								// substitute
								.withChild(createSubstituteSymbol()
										.setImage(0, ImageDescriptor
												.create()
												.setFileName("game/info/transparent_crescent_moon.png")))

								.withChild(createPaytableBanner()))

						// moon
						.addChild(skin
								.buildPaytableEntry()
								.setOrigin(160, 110)
								.setSymbol('M')
								.setPosition(170, 30))

						// toucan
						.addChild(skin
								.buildPaytableEntry()
								.setOrigin(165, 110)
								.setSymbol('O')
								.setPosition(845, 35))

						// temple
						.addChild(skin
								.buildPaytableEntry()
								.setSymbol('T')
								.setPosition(160, 185))

						// sun
						.addChild(skin
								.buildPaytableEntry()
								.setSymbol('S')
								.setPosition(850, 185))

						// flute
						.addChild(skin
								.buildPaytableEntry()
								.setSymbol('F')
								.setPosition(160, 345))

						// bracelet
						.addChild(skin
								.buildPaytableEntry()
								.setSymbol('B')
								.setPosition(850, 345))

						// ace
						.addChild(skin
								.buildPaytableEntry()
								.setSymbol('A')
								.setPosition(150, 510))

						// queen
						.addChild(skin
								.buildPaytableEntry()
								.setSymbol('Q')
								.setPosition(500, 510))

						// ten
						.addChild(skin
								.buildPaytableEntry()
								.setSymbol('1')
								.setPosition(850, 510))

						.addChild(createLogo().setPosition(1045, 620))

						.addChild(skin
								.buildSmallDynamicText()

								.setHorizontalAlign(HAlign.CENTER)
								.setVerticalAlign(VAlign.CENTER)

								.setLayer(PayTable.TYPE_WIN)

								.setBounds(355, 228)
								.setPosition(440, 35)
								.setText("${infotable_currency}")
								.setOutline(2, ColorDescriptor.create().setBlack())

								.setMirrored(true)))

				// free games page
				.addDescriptor(ContainerDescriptor
						.create()
						.setVisible2(true)

						.addChild(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0))

						.addChild(createFreeSpinsText()
								.setPosition3(screenWidth() - sideMargin() * 2, 130)
								.setFont3(
										FontDescriptor
												.create()
												.setFont(FontFace.ARIAL)
												.setBold()
												.setSize(185))
								.setText4("${description_free_games_p1}")

								// moon
								.setImage(0, ImageDescriptor.create().setFileName("symbols/moon.jpg"), 50, 50)
								.setImage(1, ImageDescriptor.create()
										.setFileName("symbols/crescent_moon.jpg"), 50, 50)

								.setBorder(3, ColorDescriptor.create().setWhite())

								.setPosition(sideMargin(), 40))

						.addChild(
								createNotice()
										.setVerticalAlign(VAlign.TOP)
										.setText(
												MayanMoonsClient.freeSpinTrigger + " ${infopt_header_freespins}")
										.setBounds(sideMargin(), 170))

						.addChild(createFreeSpinsText()
								.setPosition3(screenWidth() - sideMargin() * 2, 255)
								.setVerticalAlignment(VAlign.TOP)
								.setFont3(
										FontDescriptor
												.create()
												.setFont(FontFace.ARIAL)
												.setBold()
												.setSize(185))
								.setText4("${description_free_games_p2}")
								.setImage(0, ImageDescriptor.create().setFileName("symbols/crescent_moon.jpg"), 50, 50)
								.setImage(1, ImageDescriptor
										.create()
										.setFileName("symbols/crescent_moon_back.jpg"), 50, 50)

								// the sun
								.setImage(2, ImageDescriptor.create().setFileName("symbols/sun.png"), 100, 100)

								.setImage(3, ImageDescriptor.create()
										.setFileName("symbols/crescent_moon_back.jpg"), 88, 88)

								.setLineSpacing3(90)

								.setBorder(3, ColorDescriptor.create().setWhite())

								.setPosition(sideMargin(), 295))

						.addChild(createFreeSpinsText()
								.setPosition3(screenWidth() - sideMargin() * 2 + 90, 70)
								.setFont3(
										FontDescriptor
												.create()
												.setFont(FontFace.ARIAL)
												.setBold()
												.setSize(155))
								.setText4("${description_substitute_exception}")
								.setImage(0, ImageDescriptor.create().setFileName("symbols/princess.jpg"), 50, 50)
								.setImage(1, ImageDescriptor
										.create()
										.setFileName("symbols/crescent_moon_back.jpg"), 50, 50)

								.setPosition(sideMargin() - 45, 550))

						// logo
						.addChild(createLogo()))

				// bonus prize page
				.addDescriptor(ContainerDescriptor
						.create()
						.setVisible2(true)

						.addChild(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0))

						.addChild(TextAreaWithImagesDescriptor
								.create()
								.setPosition3(screenWidth() - sideMargin() * 2, 185)
								.setAlignment(HAlign.CENTER)
								.setVerticalAlignment(VAlign.CENTER)
								.setLineSpacing3(70)
								.setFont3(
										FontDescriptor
												.create()
												.setFont(FontFace.ARIAL)
												.setBold()
												.setSize(230))
								.setText4("${bonus_prize_award}")

								.setImage(0, ImageDescriptor
										.create()
										.setFileName("game/info/sun_moon_bonus.png"))

								.setColor(blue)

								.setBorder(3, ColorDescriptor.create().setWhite())

								.setPosition(sideMargin(), 40))

						.addChild(createInfoBanner())

						// logo
						.addChild(createLogo()))

				// rules page
				.addDescriptor(ContainerDescriptor
						.create()
						.setVisible2(true)

						.addChild(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0))

						// rules header
						.addChild(createNotice().setText("${infopt_header_rules}"))

						// rules body
						.addChild(createRulesText()
								.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} "
										+ "${infopt_scatter_anyposition} "
										+ "${infopt_highestprize_eachlineandscatter} "
										+ "${infopt_added_scatterandlines} "
										+ "${infopt_freegames_cannotbewonduringfreegames} ${infopt_freegames_samelinesandbet} "
										+ "${infopt_paytable_shownprizes} "
										+ "GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION "
										+ "${infopt_malfunction}"))

						// logo
						.addChild(createLogo()));
	}

	/**
	 * Left-aligned multiplier column for both banners.
	 */
	DynamicTextAreaDescriptor createRtpText() {
		// Starts from createHintText(), turns wrapping off, allows up to 48 lines and aligns left,
		// with default bounds 760,305. createPaytableBanner replaces the position and bounds.
		// createInfoBanner keeps the defaults.
		return createHintText()
				.setPosition(130, 255)
				.setWrap(false)
				.setMaxLines(48)
				.setHorizontalAlign(HAlign.LEFT)
				.setBounds(760, 305);
	}

	/**
	 * Body text style for the rules page.
	 */
	DynamicTextAreaDescriptor createRulesText() {
		// Four bold Arial fonts are listed largest first: 155, 140, 125, 110. The first value
		// given to setPosition is screenWidth() minus twice sideMargin(), with 465 as the second
		// value. The bounds are sideMargin(),140, and the text is top-aligned in the shared blue.
		return DynamicTextAreaDescriptor
				.create()
				.setPosition(screenWidth() - sideMargin() * 2, 465)
				.setHorizontalAlign(HAlign.CENTER)

				.setVerticalAlign(VAlign.TOP)

				.addFont(
						FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(155))
				.addFont(
						FontDescriptor
								.create()
								.setFont(FontFace.ARIAL)
								.setBold()
								.setSize(140))
				.addFont(FontDescriptor
						.create()
						.setFont(FontFace.ARIAL)
						.setBold()
						.setSize(125))
				.addFont(FontDescriptor
						.create()
						.setFont(FontFace.ARIAL)
						.setBold()
						.setSize(110))

				.setColor(blue)

				.setBounds(sideMargin(), 140);
	}

	/**
	 * Logo image, added to the paytable page and to each of the other three pages.
	 */
	ImageDescriptor2 createLogo() {
		// The path starts with a slash, unlike the game-relative files elsewhere. The default
		// position 975,600 is kept by the last three pages. The paytable page moves the logo to
		// 1045,620.
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")

				.setPosition(975, 600);
	}

	/**
	 * Bonus badge image for the banner rows.
	 */
	ImageDescriptor2 createSunMoonBadge() {
		// Default position 200,45. Every badge shown in both banners sets its own position and
		// override size.
		return ImageDescriptor2.create().setImageFile("game/info/sun_moon_bonus.png").setPosition(200, 45);
	}

	/**
	 * Arrow image placed after each badge in the banner rows.
	 */
	ImageDescriptor2 createArrow() {
		// Default position 435,321, which createInfoBanner's first row keeps. Other rows replace
		// it.
		return ImageDescriptor2.create().setImageFile("game/info/arrow.png").setPosition(435, 321);
	}

	/**
	 * Screen width used to centre banners and to size text areas.
	 */
	int screenWidth() {
		// Reads the width from DecoratorDynScreens on each call, so values derived from it follow
		// the current screen.
		return DecoratorDynScreens.screenWidth();
	}

	/**
	 * Margin used in pairs across this class: sizes are screenWidth() minus twice this value, and
	 * positions start at this value.
	 */
	int sideMargin() {
		// A fixed 120, so a width of 1280 leaves 1040 between the margins.
		return 120;
	}

}
