package com.rennonex.slot.client.mayanmoons.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.FreeSpinsResult;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.gui.config.Dialog;
import com.rennonex.slot.client.gui.config.FeatureAudio;
import com.rennonex.slot.client.gui.config.InfoPage;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.config.ReelSounds;
import com.rennonex.slot.client.gui.config.SymbolHighlight;
import com.rennonex.slot.client.gui.config.SymbolImages;
import com.rennonex.slot.client.gui.config.SymbolVideos;
import com.rennonex.slot.client.gui.config.TeaserSounds;
import com.rennonex.slot.client.gui.config.TeaserView;
import com.rennonex.slot.client.mayanmoons.MayanMoonsClient;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;
import com.rennonex.slot.client.novo.skin.NovoSlotDecoratorDynScreens;
import com.rennonex.slot.client.skin.DecoratorDynScreens;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.toolkit.builders.AlignedGroup;
import com.rennonex.ui.toolkit.builders.Color;
import com.rennonex.ui.toolkit.builders.Element;
import com.rennonex.ui.toolkit.builders.Font;
import com.rennonex.ui.toolkit.builders.Group;
import com.rennonex.ui.toolkit.builders.ImageElement;
import com.rennonex.ui.toolkit.builders.ImageSource;
import com.rennonex.ui.toolkit.builders.Label;
import com.rennonex.ui.toolkit.builders.PaddedBox;
import com.rennonex.ui.toolkit.builders.Polygon;
import com.rennonex.ui.toolkit.builders.Position;
import com.rennonex.ui.toolkit.builders.RichLabel;
import com.rennonex.ui.toolkit.builders.ShapedButton;
import com.rennonex.ui.toolkit.builders.Style;
import com.rennonex.ui.toolkit.builders.Transition;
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
	final static Color blue = Color.create().rgb(0, 66, 221);

	/**
	 * The color for gray-colored text.
	 */
	final static Color gray = Color.create().rgb(64, 64, 64);

	/**
	 * Unique component id.
	 */
	public static int uniqueId = MiscUtil.nextId();

	@Override
	public Group decorateHud(Group hud, HandlerChain skin) {
		// The hud argument is not used; the whole HUD tree is rebuilt here. Inside the 1536 x 1024
		// reel group the children follow a fixed sequence, and the overlay layers with ids from
		// MayanMoonsFeatureScreen sit between the reels, the frame, the display, the win label and
		// the lamp row. Moving an add changes which components a layer lies between.
		return Group
				.create()

				.id(GameView.componentIdHud)
				.add(AlignedGroup
						.create()
						.id(GameView.componentIdBackgroundPane)
						.hAlign(HAlign.CENTER)
						.position(0, 0)
						.add(Group
								.create()

								.id(GameView.componentIdBackground)

								.add(skin.getBackground()).fill(true)))

				.add(Group
						.create()

						.id(GameView.componentIdHeaderPane)

						.add(Group
								.create()

								.id(GameView.componentIdHeader)

								.position(455, 30)

								.size(220, 100)))

				.add(Group
						.create()

						.position(256, 0)

						.size(1536, 1024)

						.add(createOverlayLayer(skin).id(MayanMoonsFeatureScreen.firstOverlayIndex))

						.add(Group
								.create()

								.id(GameView.componentIdReels)

								.add(skin.getReels()))

						.add(Group
								.create()

								.id(GameView.componentIdReelsFrame)

								.add(skin.getReelsFrame()))

						.add(createOverlayLayer(skin).id(MayanMoonsFeatureScreen.secondMoonLayerIndex))

						.add(createOverlayLayer(skin).id(MayanMoonsFeatureScreen.secondOverlayIndex))

						.add(createOverlayLayer(skin).id(MayanMoonsFeatureScreen.firstMoonLayerIndex))

						.add(Group
								.create()

								.id(GameView.componentIdDisplay)

								.add(skin.getDisplay()))

						.add(createOverlayLayer(skin).id(MayanMoonsFeatureScreen.firstGambleLayerIndex))

						// win-display
						.add(skin.getPrimaryWinLayout().id(GameView.componentIdWinLabel))

						.add(createOverlayLayer(skin).id(MayanMoonsFeatureScreen.secondGambleLayerIndex))

						// lamp-row
						.add(skin.getSecondaryWinLayout().id(GameView.componentIdLampRow))

						.add(Group
								.create()

								.id(GameView.componentIdWinLines)

								.hidden(true))

						.add(Group
								.create()

								.id(GameView.componentIdHeaderOverlay)

								.position(0, skin.getHeaderOffset()))

						.add(Group
								.create()

								.id(GameView.componentIdEffects))

						.add(Group
								.create()

								.id(GameView.componentIdAnimations))

						.add(Group
								.create()

								.id(GameView.componentIdPopups)

								))

				.add(Group
						.create()

						.id(GameView.componentIdDialogs))

				.add(skin.getBottomPanel().id(GameView.componentIdButtonPanel));
	}

	/**
	 * An empty layer covering the reel area.
	 */
	public Group createOverlayLayer(HandlerChain skin) {
		// Each call returns a new group, so every overlay id gets its own layer. The height is the
		// screen height plus 671, so a screen height of 768 gives 1439; the width is fixed at
		// 1318.
		return Group
				.create()
				.position(skin.getScreenWidth(), skin.getScreenHeight())
				.size(1318, skin.getScreenHeight() + 666 + 5);
	}

	@Override
	public Label decorateHeader(Label header, HandlerChain skin) {
		// The passed header is not used. Same gold fill, blue outline and shadow as the bonus-wins
		// label in decorateFreeGameDialog; keep the two in step.
		return Label
				.create()
				.hAlign(HAlign.CENTER)
				.vAlign(VAlign.CENTER)
				.font(
						Font.create()
								.face(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
								.size(325))
				.color(Color.create().rgb(246, 201, 34))
				.outline(2, Color.create().rgb(2, 134, 255))
				.shadow(-3, 3, Color.create().black())
				.padding(5, 5, 5, 5)
				.resizable(false);
	}

	/**
	 * Background board image.
	 */
	@Override
	public Element decorateBackground(Element background, HandlerChain skin) {
		return ImageElement.create().source("game/game.jpg");
	}

	@Override
	public SymbolHighlight decorateSymbolHighlight(SymbolHighlight highlight, HandlerChain skin) {
		// The argument is not used; feature mode takes getWinLinesAlt instead.
		return skin.getWinLines();
	}

	@Override
	public FeatureAudio decorateFeatureAudio(FeatureAudio featureAudio, HandlerChain skin) {
		return FeatureAudio
				.create()
				.backgroundLoop("audio/feature_background.mp3", 30.0, 32020.0)
				.endSound("audio/feature_banner_end.mp3");
	}

	/**
	 * Symbol images per symbol character, normal mode.
	 * 
	 * @see #decorateAltCharSprites(SymbolImages, HandlerChain)
	 */
	@Override
	public SymbolImages decorateCharSprites(SymbolImages charSprites, HandlerChain skin) {
		// Must list the same characters as decorateAltCharSprites, which uses the "_b" files; '1'
		// is the ten symbol.
		return SymbolImages
				.create()

				.symbol('P', "symbols/princess.jpg").symbol('O', "symbols/toucan.png").symbol('T', "symbols/temple.png")

				.symbol('S', "symbols/sun.png").symbol('F', "symbols/flute.png").symbol('B', "symbols/bracelet.png")

				.symbol('A', "symbols/ace.png").symbol('K', "symbols/king.png").symbol('Q', "symbols/queen.png")

				.symbol('J', "symbols/jack.png").symbol('1', "symbols/ten.png")

				.symbol('M', "symbols/moon.jpg")

				.symbol('N', "symbols/crescent_moon.jpg")

				.symbol('R', "symbols/crescent_moon_back.jpg");
	}

	@Override
	public SymbolVideos decorateFonts(SymbolVideos movieFonts, HandlerChain skin) {
		// Only twelve characters have a video here; 'M' and 'R' have none.
		return SymbolVideos
				.create()

				.video('P', "video/princess_301c03fc6b902cb7.flv")

				.video('O', "video/toucan_7df1f16b7fbac055.flv")

				.video('T', "video/temple_1d9f98a41d67c0ac.flv")

				.video('S', "video/sun_6f47b1f05b2ebea2.flv")

				.video('F', "video/flute_3523c7cb5b47adff.flv")

				.video('B', "video/bracelet_4fa09c9e71db3541.flv")

				.video('A', "video/ace_7a0a494e56434228.flv")

				.video('K', "video/king_7e392f722c7ea261.flv")

				.video('Q', "video/queen_1c92cfe42bda2143.flv")

				.video('J', "video/jack_4081078b5cd1c07a.flv")

				.video('1', "video/ten_28d19dae4943d5e6.flv")

				.video('N', "video/crescent_moon_07aa363356672ba5.flv");
	}

	@Override
	public ReelSounds decorateReels(ReelSounds reelView, HandlerChain skin) {
		// Sound and duration are set for 3, 4 and 5 'M' symbols with equal values. Three is also
		// the count that starts the teaser in createTeaserSequence. Win sound thresholds are
		// listed in ascending order.
		return ReelSounds
				.create()

				.featureSound('M', 5, "audio/feature_trigger.mp3")
				.featureSound('M', 4, "audio/feature_trigger.mp3")
				.featureSound('M', 3, "audio/feature_trigger.mp3")

				.featureDuration('M', 5, 5750)
				.featureDuration('M', 4, 5750)
				.featureDuration('M', 3, 5750)

				.winSounds()

				.countUpSound("audio/win_count_up.mp3", 22.0, 185, 200)

				.precision(2)
				.winSound(1.0, "audio/win_tiny.mp3")
				.winSound(1.99, "audio/win_small.mp3")
				.winSound(9.99, "audio/win_medium.mp3")
				.winSound(99.99, "audio/win_large.mp3")
				.winSound(249.99, "audio/win_xlarge.mp3")
				.winSound(400000.00, "audio/win_huge.mp3");
	}

	@Override
	public Dialog decorateFreeGameDialog(Dialog freeGameDlg, HandlerChain skin) {
		// The three blocks stack without gaps: 145 + 150 = 295 and 295 + 70 = 365. Changing a
		// height means moving every block below it. The passed dialog is not used.
		return skin
				.getFreeSpinsBuilder()

				.add(skin
						.getTextArea()
						.size(865, 150)
						.vAlign(VAlign.BOTTOM)
						.resizable(false)
						.text("${freespins_won}")
						.position(145, 145))

				.add(skin
						.getTextArea()
						.size(865, 70)
						.vAlign(VAlign.TOP)
						.font(
								Font.create()
										.face(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
										.size(225))
						.text("${with}")
						.position(145, 295))

				.add(RichLabel
						.create()
						.size(865, 180)
						.hAlign(HAlign.CENTER)
						.vAlign(VAlign.TOP)
						.font(
								Font.create()
										.face(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
										.size(325))
						.color(Color.create().rgb(246, 201, 34))

						.outline(2, Color.create().rgb(2, 134, 255))
						.shadow(-3, 3, Color.create().black())

						.text("${bonus_wins}")
						.image(0, ImageSource.create().path("game/info/sun_moon_bonus_shadow.png"))
						.position(145, 365));
	}

	@Override
	public PaytableEntry decoratePaytableEntry(PaytableEntry entry, HandlerChain skin) {
		// Fonts go from 200 down to 155 in steps of 15, the largest-first order every font list in
		// this class uses. The passed entry is not used.
		return PaytableEntry
				.create()
				.size(180, 110)
				.font(
						Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(200))
				.font(
						Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(185))
				.font(
						Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(170))
				.font(
						Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(155))
				.color(blue)
				.hAlign(HAlign.CENTER)
				.vAlign(VAlign.CENTER)
				.lineHeight(31)
				.shadow(-2, 2, gray)
				.outline(1, Color.create().rgb(255, 255, 122));
	}

	/**
	 * Outline of the clickable area of the gamble buttons.
	 */
	Polygon createPolygon() {
		// Points are x, y pairs, 13 in all, so the array length must stay even. They are scaled by
		// the screen scale of NovoSlotDecoratorDynScreens. The button images get their size from
		// DecoratorDynScreens.buttonWidth() and buttonHeight(). A new polygon is built per call,
		// so the red and black buttons do not share one instance.
		return Polygon
				.create()
				.points(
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
				.scale(NovoSlotDecoratorDynScreens
						.getScreenScaleX(), NovoSlotDecoratorDynScreens
						.getScreenScaleY());
	}

	@Override
	public Element decorateAltBackground(Element background, HandlerChain skin) {
		return ImageElement.create().source("game/game_f.jpg");
	}

	@Override
	public SymbolHighlight decorateAltSymbolHighlight(SymbolHighlight highlight, HandlerChain skin) {
		return skin.getWinLinesAlt();
	}

	/**
	 * Symbol images per symbol character, feature mode.
	 * 
	 * @see #decorateCharSprites(SymbolImages, HandlerChain)
	 */
	@Override
	public SymbolImages decorateAltCharSprites(SymbolImages charSprites, HandlerChain skin) {
		return SymbolImages
				.create()

				.symbol('P', "symbols/princess_b.jpg").symbol('O', "symbols/toucan_b.png").symbol('T', "symbols/temple_b.png")

				.symbol('S', "symbols/sun_b.png").symbol('F', "symbols/flute_b.png").symbol('B', "symbols/bracelet_b.png")

				.symbol('A', "symbols/ace_b.png").symbol('K', "symbols/king_b.png").symbol('Q', "symbols/queen_b.png")

				.symbol('J', "symbols/jack_b.png").symbol('1', "symbols/ten_b.png")

				.symbol('M', "symbols/moon_b.jpg")

				.symbol('N', "symbols/crescent_moon_b.jpg")

				.symbol('R', "symbols/crescent_moon_back_b.jpg");
	}

	@Override
	public Dialog decorateGambleResult(Dialog freeGameDlg, HandlerChain skin) {
		// One group per outcome, keyed by PRIZE_ID and NO_WIN_ID. The passed dialog is not used.
		return skin
				.getFreeSpinsBuilder()

				.add(Group
						.create()
						.id(FreeSpinsResult.PRIZE_ID)
						.add(skin
								.getTextArea()
								.text("${freespins_end_prize}")))

				.add(Group
						.create()
						.id(FreeSpinsResult.NO_WIN_ID)
						.add(skin
								.getTextArea()
								.text("${freespins_end_nowin}")));
	}

	Group createPaytableBanner() {
		// The banner's text columns hang off x: the subheader and the numbering at x, the bet
		// labels at x + 145 and the multipliers at x + 335. With a screen width of 1024, x is 297.
		// The subheader is 425 wide, so subtracting 215 puts its middle 2.5 left of the screen
		// centre. The banner image, badges and arrows are at fixed positions.
		final int x = screenWidth() / 2 - 215;
		// The five badges and five arrows step down by 35, equal to the line height of the text
		// columns, so each pair lines up with one of the five text lines. Each arrow sits 2 below
		// its badge. Adding a row means adding a badge, an arrow and a line in every column.
		return Group
				.create()

				.add(ImageElement.create().source("game/paytable_banner.png").position(330, 225))

				.add(createSubheaderText()
						.size(425, 55)
						.text("${during_free_games}")
						.font(Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(210))
						.font(Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(195))
						.font(Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(180))
						.font(Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(165))
						.position(x, 245))

				.add(createPayoutText()
						.size(50, 185)
						.wrap(false)
						.lineHeight(35)
						.font(
								Font
										.create()
										.face(FontFace.ARIAL)
										.size(155))
						.text("1.\n2.\n3.\n4.\n5.")

						.position(x, 300))

				.add(createSunMoonBadge()
						.size(35, 35)
						.position(405, 305))

				.add(createArrow()
						.size(45, 30)
						.position(465, 307))

				.add(createSunMoonBadge()
						.size(35, 35)
						.position(405, 340))

				.add(createArrow()
						.size(45, 30)
						.position(465, 342))

				.add(createSunMoonBadge()
						.size(35, 35)
						.position(405, 375))

				.add(createArrow()
						.size(45, 30)
						.position(465, 377))

				.add(createSunMoonBadge()
						.size(35, 35)
						.position(405, 410))

				.add(createArrow()
						.size(45, 30)
						.position(465, 412))

				.add(createSunMoonBadge()
						.size(35, 35)
						.position(405, 445))

				.add(createArrow()
						.size(45, 30)
						.position(465, 447))

				.add(createSubheaderText()
						.size(190, 185)
						.resizable(false)
						.wrap(false)
						.lineHeight(35)
						.hAlign(HAlign.RIGHT)
						.vAlign(VAlign.BOTTOM)
						.font(
								Font
										.create()
										.face(FontFace.ARIAL)
										.size(170))
						.text(
								"${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}")

						.position(x + 145, 300))

				.add(createRtpText()
						.size(90, 184)
						.lineHeight(35)
						.font(
								Font
										.create()
										.face(FontFace.VERDANA)
										.bold()
										.italic()
										.size(170))
						.text(
								"x   5\n"

										+ "x 10\n"

										+ "x 15\n"

										+ "x 20\n"

										+ "x 25")

						.position(x + 125 + 210, 299));
	}

	@Override
	public Element decorateAltBoardBackground(Element background, HandlerChain skin) {
		return skin.getInfoPanel().altVariant();
	}

	Group createInfoBanner() {
		// Same layout as createPaytableBanner at a larger scale. Badges step by 48, matching the
		// 48 line height of the bet column and of createPayoutText and createRtpText, whose
		// default positions are kept here. The first arrow keeps the default of createArrow (435,
		// 321); the others sit 7 below their badge.
		return Group
				.create()

				.add(ImageElement.create().source("game/info_banner.jpg").position(screenWidth() / 2 - 372, 225))

				.add(createSubheaderText()
						.font(Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(245))

						.font(Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(230))

						.font(Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(215))

						.text("${during_free_games}"))

				.add(createPayoutText()
						.font(
								Font
										.create()
										.face(FontFace.ARIAL)
										.size(200))

						.text("1.\n2.\n3.\n4.\n5."))

				.add(createSunMoonBadge()
						.size(50, 50)
						.position(340, 315))
				.add(createArrow())

				.add(createSunMoonBadge()
						.size(50, 50)
						.position(340, 363))
				.add(createArrow()
						.position(435, 370))

				.add(createSunMoonBadge()
						.size(50, 50)
						.position(340, 411))
				.add(createArrow()
						.position(435, 417))

				.add(createSunMoonBadge()
						.size(50, 50)
						.position(340, 459))
				.add(createArrow()
						.position(435, 465))

				.add(createSunMoonBadge()
						.size(50, 50)
						.position(340, 507))
				.add(createArrow()
						.position(435, 513))

				.add(createSubheaderText()
						.size(270, 255)
						.resizable(false)
						.hAlign(HAlign.RIGHT)
						.vAlign(VAlign.BOTTOM)
						.lineHeight(48)
						.font(
								Font
										.create()
										.face(FontFace.ARIAL)
										.size(230))
						.text(
								"${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}\n"

										+ "${label_bet}")

						.position(490, 305))

				.add(createRtpText()
						.font(
								Font
										.create()
										.face(FontFace.VERDANA)
										.bold()
										.italic()
										.size(260))
						.text(
								"x   5\n"

										+ "x 10\n"

										+ "x 15\n"

										+ "x 20\n"

										+ "x 25"));
	}

	@Override
	public Element decorateInfoPanel(Element infoPanel, HandlerChain skin) {
		// The teaser sounds from createTeaserSequence are attached to the info panel.
		return skin.getInfoPanel().teaser(createTeaserSequence());
	}

	@Override
	public Element decorateTeaser(Element teaser, HandlerChain skin) {
		return TeaserView
				.create()
				.id(GameView.componentIdCounters)
				.position(skin.getScreenWidth(), skin.getScreenHeight())
				.spinConfig(skin.getSpinConfig())
				.overlay(skin.getOverlay())
				.transition(Transition.create().duration(50), true);
	}

	TeaserSounds createTeaserSequence() {
		// The trigger of three 'M' matches the lowest 'M' count in decorateReels. Steps 3 and 4
		// reuse the third sound.
		return TeaserSounds
				.create()
				.trigger('M', 3)

				.sound(0, "audio/teaser1.mp3")
				.sound(1, "audio/teaser2.mp3")
				.sound(2, "audio/teaser3.mp3")
				.sound(3, "audio/teaser3.mp3")
				.sound(4, "audio/teaser3.mp3");
	}

	Label createNotice() {
		// Centred by using the side margin on both sides.
		return Label
				.create()
				.size(screenWidth() - sideMargin() * 2, 100)
				.hAlign(HAlign.CENTER)
				.vAlign(VAlign.CENTER)
				.font(
						Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(400))
				.font(
						Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(350))
				.color(blue)
				.outline(3, Color.create().white())
				.position(sideMargin(), 40);
	}

	Label createSubheaderText() {
		// x = screenWidth() / 2 - 360 centres the default 720 width. Callers that change the size
		// but keep this position lose the centring.
		return Label
				.create()
				.size(720, 70)
				.hAlign(HAlign.CENTER)
				.vAlign(VAlign.CENTER)

				.color(Color.create().rgb(246, 201, 34))

				.outline(1, Color.create().black())
				.shadow(-2, 2, Color.create().black())

				.position(screenWidth() / 2 - 360, 235);
	}

	@Override
	public Element decorateGambleCard(Element gambleCard, HandlerChain skin) {
		// Each caption slot sits 150 left of its caption: 345 and 195, 805 and 655. Both colour
		// buttons use createPolygon as hit area.
		return skin

				.getGambleCardBuilder()

				.cardImage("game/gamble_card_shadow.jpg", true)

				.tinyCardImage("game/gamble_card_shadow_tiny.jpg", true)

				.position(RedBlackGamblePanel.LEFT_CAPTION_ID, Position
						.create()
						.x(345))

				.position(RedBlackGamblePanel.LEFT_CAPTION_SLOT_ID, Position
						.create()
						.x(195))

				.position(RedBlackGamblePanel.RIGHT_CAPTION_ID, Position
						.create()
						.x(805))

				.position(RedBlackGamblePanel.RIGHT_CAPTION_SLOT_ID, Position
						.create()
						.x(655))

				.style(RedBlackGamblePanel.RED_BUTTON_ID, (Style) ShapedButton
						.create()
						.image(ImageSource
								.create()
								.path("game/gamble_buttons_r.png")
								.size(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight()))
						.hitArea(createPolygon()))

				.style(RedBlackGamblePanel.PAYOUT_BUTTON_ID, (Style) PaddedBox
						.create()
						.padding(0, 0, 0, 20))

				.style(RedBlackGamblePanel.BLACK_BUTTON_ID, (Style) ShapedButton
						.create()
						.image(ImageSource
								.create()
								.path("game/gamble_buttons_b.png")
								.size(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight()))
						.hitArea(createPolygon()))

				.style(RedBlackGamblePanel.CARD_TEXT_ID, (Style) PaddedBox
						.create()
						.padding(0, 0, 0, 20));
	}

	@Override
	public Element decorateGambleBackdrop(Element gambleBackdrop, HandlerChain skin) {
		// gamble.jpg also backs the free games, bonus prize and rules pages in decorateInfoScreen.
		return ImageElement.create().source("game/gamble.jpg");
	}

	RichLabel createFreeSpinsText() {
		// Sets no size, font or position; each caller supplies them.
		return RichLabel
				.create()
				.lineHeight(70)
				.hAlign(HAlign.CENTER)
				.vAlign(VAlign.CENTER)
				.color(blue);
	}

	RichLabel createSubstituteSymbol() {
		// Callers attach the substitute image at index 0. Page 0 scales it to 60 x 60; page 1 adds
		// it unscaled.
		return RichLabel
				.create()
				.size(225, 200)
				.font(
						Font
								.create()
								.face(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
								.size(155))
				.hAlign(HAlign.CENTER)
				.vAlign(VAlign.CENTER)
				.text("${substitute}")
				.lineHeight(45)
				.shadow(-2, 2, Color.create().dark())
				.color(Color.create().rgb(176, 73, 251))
				.outline(1, Color.create().rgb(255, 255, 190))
				.position(555, 30);
	}

	/**
	 * Shared by {@link #createPayoutText()} and {@link #createRtpText()}.
	 */
	Label createHintText() {
		// Base for the payout and RTP columns; sets no size, font, position or horizontal
		// alignment.
		return Label
				.create()

				.resizable(false)

				.vAlign(VAlign.BOTTOM)

				.color(Color.create().white())
				.outline(1, Color.create().black())
				.shadow(-2, 2, Color.create().black());
	}

	@Override
	public Element decorateBanner(Element banner, HandlerChain skin) {
		// x is half the screen width minus 525.
		return ImageElement.create().position(screenWidth() / 2 - 525, 35).source("game/banner.png");
	}

	Label createPayoutText() {
		// Right-aligned column at x 215, while createRtpText is left-aligned at x 760; both keep
		// line height 48 to match the info banner badges.
		return createHintText()
				.size(130, 255)
				.lineHeight(48)
				.hAlign(HAlign.RIGHT)
				.position(215, 305);
	}

	@Override
	public Element decorateInfoScreen(Element infoPanel, HandlerChain skin) {
		// The first group holds the paytable and info pages 0 and 1; the free games, bonus prize
		// and rules pages start hidden. MayanMoonsClient.freeSpinTrigger is joined into two texts
		// by string concatenation ahead of a placeholder. The substitute-exception text is 90
		// wider and starts 45 further left than the other blocks, so it is still centred.
		return skin
				.getPaytableRoot()

				.add(Group
						.create()

						.add(ImageElement.create().source("game/paytable.jpg").position(0, 0))

						.add(InfoPage
								.create()
								.page(0)

								// substitute
								.add(createSubstituteSymbol()
										.scaledImage(0, ImageSource
												.create()
												.path("game/info/transparent_moon.png"), 60, 60))

								// scatter trigger
								.add(RichLabel
										.create()
										.size(390, 70)
										.hAlign(HAlign.CENTER)
										.vAlign(VAlign.CENTER)
										.font(
												Font
														.create()
														.face(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
														.size(120))
										.color(Color.create().rgb(246, 201, 34))
										.outline(1, Color.create().black())
										.shadow(-2, 2, Color.create().black())
										.text("${feature_scatter_intro}")
										.scaledImage(0, ImageSource
												.create()
												.path("game/info/transparent_moon.png"), 65, 65)
										.position(380, 260))

								.add(createSubheaderText()
										.size(390, 60)
										.resizable(false)

										.font(
												Font
														.create()
														.face(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
														.size(230))

										.font(
												Font
														.create()
														.face(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
														.size(205))

										.font(
												Font
														.create()
														.face(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
														.size(180))
										.text(
												MayanMoonsClient.freeSpinTrigger + " ${feature_scatter_middle}")

										.position(380, 330))

								// sun moon bonus
								.add(RichLabel
										.create()
										.id(uniqueId)
										.size(390, 70)
										.hAlign(HAlign.CENTER)
										.vAlign(VAlign.CENTER)
										.font(
												Font
														.create()
														.face(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V)
														.size(120))
										.color(Color.create().rgb(246, 201, 34))
										.outline(1, Color.create().black())
										.shadow(-2, 2, Color.create().black())
										.text("${feature_scatter_outro}")
										.scaledImage(0, ImageSource
												.create()
												.path("game/info/sun_moon_bonus_shadow.png"), 60, 60)
										.position(380, 390)))

						.add(InfoPage
								.create()
								.page(1)

								.add(ImageElement.create().source("game/scatter_paytable_f_corner.jpg").position(8, 8))

								// substitute
								.add(createSubstituteSymbol()
										.image(0, ImageSource
												.create()
												.path("game/info/transparent_crescent_moon.png")))

								.add(createPaytableBanner()))

						// moon
						.add(skin
								.getPaytableEntry()
								.size(160, 110)
								.symbol('M')
								.position(170, 30))

						// toucan
						.add(skin
								.getPaytableEntry()
								.size(165, 110)
								.symbol('O')
								.position(845, 35))

						// temple
						.add(skin
								.getPaytableEntry()
								.symbol('T')
								.position(160, 185))

						// sun
						.add(skin
								.getPaytableEntry()
								.symbol('S')
								.position(850, 185))

						// flute
						.add(skin
								.getPaytableEntry()
								.symbol('F')
								.position(160, 345))

						// bracelet
						.add(skin
								.getPaytableEntry()
								.symbol('B')
								.position(850, 345))

						// ace
						.add(skin
								.getPaytableEntry()
								.symbol('A')
								.position(150, 510))

						// queen
						.add(skin
								.getPaytableEntry()
								.symbol('Q')
								.position(500, 510))

						// ten
						.add(skin
								.getPaytableEntry()
								.symbol('1')
								.position(850, 510))

						.add(createLogo().position(1045, 620))

						.add(skin
								.getInfoText()

								.hAlign(HAlign.CENTER)
								.vAlign(VAlign.CENTER)

								.type(PayTable.TYPE_WIN)

								.position(355, 228)
								.size(440, 35)
								.text("${infotable_currency}")
								.outline(2, Color.create().black())

								.autoScale(true)))

				// free games page
				.add(Group
						.create()
						.hidden(true)

						.add(ImageElement.create().source("game/gamble.jpg").position(0, 0))

						.add(createFreeSpinsText()
								.size(screenWidth() - sideMargin() * 2, 130)
								.font(
										Font
												.create()
												.face(FontFace.ARIAL)
												.bold()
												.size(185))
								.text("${description_free_games_p1}")

								// moon
								.scaledImage(0, ImageSource.create().path("symbols/moon.jpg"), 50, 50)
								.scaledImage(1, ImageSource.create()
										.path("symbols/crescent_moon.jpg"), 50, 50)

								.outline(3, Color.create().white())

								.position(sideMargin(), 40))

						.add(
								createNotice()
										.vAlign(VAlign.TOP)
										.text(
												MayanMoonsClient.freeSpinTrigger + " ${infopt_header_freespins}")
										.position(sideMargin(), 170))

						.add(createFreeSpinsText()
								.size(screenWidth() - sideMargin() * 2, 255)
								.vAlign(VAlign.TOP)
								.font(
										Font
												.create()
												.face(FontFace.ARIAL)
												.bold()
												.size(185))
								.text("${description_free_games_p2}")
								.scaledImage(0, ImageSource.create().path("symbols/crescent_moon.jpg"), 50, 50)
								.scaledImage(1, ImageSource
										.create()
										.path("symbols/crescent_moon_back.jpg"), 50, 50)

								// the sun
								.scaledImage(2, ImageSource.create().path("symbols/sun.png"), 100, 100)

								.scaledImage(3, ImageSource.create()
										.path("symbols/crescent_moon_back.jpg"), 88, 88)

								.lineHeight(90)

								.outline(3, Color.create().white())

								.position(sideMargin(), 295))

						.add(createFreeSpinsText()
								.size(screenWidth() - sideMargin() * 2 + 90, 70)
								.font(
										Font
												.create()
												.face(FontFace.ARIAL)
												.bold()
												.size(155))
								.text("${description_substitute_exception}")
								.scaledImage(0, ImageSource.create().path("symbols/princess.jpg"), 50, 50)
								.scaledImage(1, ImageSource
										.create()
										.path("symbols/crescent_moon_back.jpg"), 50, 50)

								.position(sideMargin() - 45, 550))

						// logo
						.add(createLogo()))

				// bonus prize page
				.add(Group
						.create()
						.hidden(true)

						.add(ImageElement.create().source("game/gamble.jpg").position(0, 0))

						.add(RichLabel
								.create()
								.size(screenWidth() - sideMargin() * 2, 185)
								.hAlign(HAlign.CENTER)
								.vAlign(VAlign.CENTER)
								.lineHeight(70)
								.font(
										Font
												.create()
												.face(FontFace.ARIAL)
												.bold()
												.size(230))
								.text("${bonus_prize_award}")

								.image(0, ImageSource
										.create()
										.path("game/info/sun_moon_bonus.png"))

								.color(blue)

								.outline(3, Color.create().white())

								.position(sideMargin(), 40))

						.add(createInfoBanner())

						// logo
						.add(createLogo()))

				// rules page
				.add(Group
						.create()
						.hidden(true)

						.add(ImageElement.create().source("game/gamble.jpg").position(0, 0))

						// rules header
						.add(createNotice().text("${infopt_header_rules}"))

						// rules body
						.add(createRulesText()
								.text("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} "
										+ "${infopt_scatter_anyposition} "
										+ "${infopt_highestprize_eachlineandscatter} "
										+ "${infopt_added_scatterandlines} "
										+ "${infopt_freegames_cannotbewonduringfreegames} ${infopt_freegames_samelinesandbet} "
										+ "${infopt_paytable_shownprizes} "
										+ "GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION "
										+ "${infopt_malfunction}"))

						// logo
						.add(createLogo()));
	}

	Label createRtpText() {
		// createPaytableBanner overrides the size and line height and moves it.
		return createHintText()
				.size(130, 255)
				.wrap(false)
				.lineHeight(48)
				.hAlign(HAlign.LEFT)
				.position(760, 305);
	}

	Label createRulesText() {
		return Label
				.create()
				.size(screenWidth() - sideMargin() * 2, 465)
				.hAlign(HAlign.CENTER)

				.vAlign(VAlign.TOP)

				.font(
						Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(155))
				.font(
						Font
								.create()
								.face(FontFace.ARIAL)
								.bold()
								.size(140))
				.font(Font
						.create()
						.face(FontFace.ARIAL)
						.bold()
						.size(125))
				.font(Font
						.create()
						.face(FontFace.ARIAL)
						.bold()
						.size(110))

				.color(blue)

				.position(sideMargin(), 140);
	}

	ImageElement createLogo() {
		// The only image path in this class that starts with "/". Default position is (975, 600);
		// the paytable moves it to (1045, 620).
		return ImageElement.create().source("/com/rennonex/slot/client/res/novo/novomatic.png")

				.position(975, 600);
	}

	ImageElement createSunMoonBadge() {
		// Every caller sets its own size and position.
		return ImageElement.create().source("game/info/sun_moon_bonus.png").position(200, 45);
	}

	ImageElement createArrow() {
		// Only the first arrow in createInfoBanner keeps this position.
		return ImageElement.create().source("game/info/arrow.png").position(435, 321);
	}

	int screenWidth() {
		// Every x derived from the screen width in this class follows this value.
		return DecoratorDynScreens.screenWidth();
	}

	int sideMargin() {
		// Used on both sides: blocks start at 120 and are screenWidth() - 240 wide, so they are
		// centred. A 1024 screen gives 784.
		return 120;
	}

}
