/*
 * Builds the descriptor tree and the state tables for a thin-client console panel that is 1366
 * pixels wide. The panel has a 60-pixel top bar with credit, last-win and bet-selector fields, and
 * a 258-pixel deck below it with square autoplay and collect slots, a bet spinner, round icon
 * buttons, and gamble and collect overlay layers. Every position comes from the fixed sizes
 * returned by the static getters plus getLeftMargin, which is derived from the width of the
 * IntRect passed to the constructor, so that IntRect has to be set before any layout method that
 * uses the margin runs. The InfoPanelBuilder override named a assembles the layout, and b files
 * each AnimationType under a base symbol set that sorts component ids into first, second and third
 * groups. The SymbolSetBuilder override adds ids to the third and first groups and hides the two
 * line-bet ids; the layout and the state tables connect only through the layer and component ids
 * they share.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.core2.MiscUtil;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.FilmStripDescriptor;
import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.button.ThinClientSimpleButton;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorAreaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PolygonDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.SpinnerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.IntRect;

/**
 * Overrides three builder hooks of PassThroughSkin, each taking a HandlerChain; the static getters
 * and factories hold the fixed geometry and styles those hooks share.
 */
public class DecoratorThinClientButtonPanelConsoleTC2014 extends PassThroughSkin {

	/**
	 * Only its width is read, in getLeftMargin, and it is read on every call rather than cached,
	 * so every derived position depends on it at the time of that call.
	 */
	private IntRect skinSettings;

    /**
     * Keeps the reference as given; a null IntRect is accepted here, but the first getLeftMargin
     * call then throws NullPointerException when it reads the width field.
     */
    public DecoratorThinClientButtonPanelConsoleTC2014(IntRect skinSettings) {
	    this.skinSettings = skinSettings;
    }

	/**
	 * These layer ids are taken from Widget.newId() once, when the class initializes, and stay
	 * fixed for the run. Refer to them through these fields, never by a literal number. They are
	 * used in buildLayout and buildSymbols, and gambleLayerId, collectLayerId and deckLayerId also
	 * appear in buildAnimations.
	 */
	public static final int gambleLayerId = Widget.newId();
	/**
	 * Id of the collect overlay container in the layout; the state table lists it in the third
	 * group for WIN_COLLECT_CONTINUE, WIN_COLLECT_OR_GAMBLE, COLLECT_GAMBLE_PENDING and
	 * COLLECT_PENDING.
	 */
	public static final int collectLayerId = Widget.newId();
	/**
	 * Id of a container that has a layer but no children; every state in the table lists it, in
	 * the third group in all of them except BET_SCREEN, which puts it in the first.
	 */
	public static final int deckLayerId = Widget.newId();
	/**
	 * Left-arrow container inside createBetSelector; no state in the table names it directly.
	 */
	public static final int leftArrowLayerId = Widget.newId();
	/**
	 * Right-arrow container inside createBetSelector, which places it 510 - 72 = 438 in so that it
	 * ends flush with the 510 extent.
	 */
	public static final int rightArrowLayerId = Widget.newId();
	/**
	 * Id of the full-width deck background image; the SymbolSetBuilder override adds it to the
	 * third group.
	 */
	public static final int deckBackLayerId = Widget.newId();
	/**
	 * Id of the square b_default_single.png image at the left deck slot, at the same offset as the
	 * autoplay and autostop buttons drawn over it.
	 */
	public static final int collectButtonLayerId = Widget.newId();
	/**
	 * Id of the mirrored square image at the right deck slot, the area shared by the bet spinner
	 * and the max and min buttons.
	 */
	public static final int autoplayLayerId = Widget.newId();
	/**
	 * Id of the logo image: x 609 plus half of its 148 width gives 683, which is half of 1366, so
	 * the logo is centered across the panel.
	 */
	public static final int logoLayerId = Widget.newId();


	/**
	 * Builds a hitSize square button from one icon drawn four times, in this order: at icon size
	 * with alpha 100, at icon size plain, 4 pixels larger with a (70, 90, 90) tint, and 2 pixels
	 * larger. Each copy is centered by halving the leftover space. For hitSize 80 and a 20 by 20
	 * icon, the copies sit at 30, 30, 28 and 29 with sizes 20, 20, 24 and 22. Odd leftovers round
	 * down under integer division.
	 */
	public static ButtonContainerDescriptor createRoundButton(String path, int iconX, int iconY, int hitSize) {
		// setOffset5(hitSize, hitSize) gives the container its square extent; the payout and QR
		// callers pass the same 80 again, while the info, max and min callers keep this value.
		return ButtonContainerDescriptor.create()
				.setOffset5(hitSize, hitSize)
				.addChild(ImageDescriptor2.create().setPosition((hitSize - iconX)/2, (hitSize - iconY)/2).setOverrideSize(iconX, iconY)
						.setImage(ImageDescriptor.create().setFileName(path)).setAlpha(AlphaDescriptor.create().setAlpha(100)))
				.addChild(ImageDescriptor2.create().setPosition((hitSize - iconX)/2, (hitSize - iconY)/2).setOverrideSize(iconX, iconY)
						.setImage(ImageDescriptor.create().setFileName(path)))
				.addChild(ImageDescriptor2.create().setPosition((hitSize - iconX - 4)/2, (hitSize - iconY - 4)/2).setOverrideSize(iconX + 4, iconY + 4)
						.setImage(ImageDescriptor.create().setFileName(path)).setTint(TransformDescriptor.create().setTriple(70, 90, 90)))
				.addChild(ImageDescriptor2.create().setPosition((hitSize - iconX - 2)/2, (hitSize - iconY - 2)/2).setOverrideSize(iconX + 2, iconY + 2)
						.setImage(ImageDescriptor.create().setFileName(path)));		}

	/**
	 * Bar height; the deck starts at this y, the hide-credit shape is this tall, and the bar's
	 * value fields use 60 - 5 = 55.
	 */
	public static int getBarHeight() {
		return 60;
	}

	/**
	 * Deck height; every deck element is centered vertically with getBarHeight() +
	 * (getDeckHeight() - h) / 2, and the overlays and status buttons span all 258 pixels from y
	 * 60.
	 */
	public static int getDeckHeight() {
		return 258;
	}

	/**
	 * Width the layout is built for; getLeftMargin subtracts the skin width from it, and the deck
	 * backgrounds and bar background stretch to it.
	 */
	public static int getScreenWidth() {
		return 1366;
	}

	/**
	 * Used for the credit-area container, whose second value is 220 + 414 = 634 (414 is the
	 * hide-credit icon width), and as the first value for the simple button and the hide-credit
	 * button inside that container.
	 */
	public static int getLeftWidth() {
		return 220;
	}

	/**
	 * Width of the hide-credit shape: the polygon passed to setShape is the rectangle from (0, 0)
	 * to (50, 60).
	 */
	public static int getSlotWidth() {
		return 50;
	}

	/**
	 * Base for the value fields in the bar and deck: centered text, no wrapping, a light-blue
	 * background and Arial fonts listed from largest to smallest at 140, 120, 100 and 60; callers
	 * add the id, padding, size and offset.
	 */
	public static TextDescriptor createCreditBar() {
		// In the layout, the credit field takes (50, 0) with offset (230, 55), and the last-win
		// field takes (1086, 0) with the same offset; 1086 + 230 = 1316 leaves 50 on the right,
		// matching the 50 on the left.
		return TextDescriptor.create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(createTint().setSize(140))
                .addFont(createTint().setSize(120))
                .addFont(createTint().setSize(100))
                .addFont(createTint().setSize(60))
                .setBackgroundColor(getLightBlue())
                .setWrap(false)
                ;
	}

	/**
	 * Caption style for the bar: bold Verdana 80 in dark blue with insets (0, 0, 1, 3), which the
	 * layout callers reset to (7, 7, 0, 0).
	 */
	public static TextAreaDescriptor createCreditLabel() {
		// Callers place the caption with (50, 60 - 5 - 23 = 32) and (230, 23); 32 + 23 = 55 is the
		// same bottom as the value field above.
		return TextAreaDescriptor.create()
				.setAlignment(HAlign.CENTER)
				.setVerticalAlignment(VAlign.CENTER)
				.setFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(80))
				.setColor(getDarkBlue()).setInsets(0, 0, 1, 3)
		;
	}

	/**
	 * Same as createCreditLabel but at size 90; it is used for the bet and lines captions in the
	 * deck, whose callers set the insets to (40, 40, 0, 10) and (7, 7, 0, 10).
	 */
	public static TextAreaDescriptor createValueLabel() {
		return TextAreaDescriptor.create()
				.setAlignment(HAlign.CENTER)
				.setVerticalAlignment(VAlign.CENTER)
				.setFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(90))
				.setColor(getDarkBlue()).setInsets(0, 0, 1, 3)
				;
	}

	/**
	 * Arrow width and height are used in createBetSelector: the 60-pixel bar minus the 28-pixel
	 * arrow leaves (60 - 28) / 2 = 16 above and below each arrow.
	 */
	public static int getArrowWidth() {
		return 72;
	}

	public static int getArrowHeight() {
		return 28;
	}

	/**
	 * Passed to setFrameRate on both arrow film strips; no geometry uses this value.
	 */
	public static int getArrowRadius() {
		return 180;
	}

	/**
	 * Background for the credit, last-win, lines-win, stake, message and bet fields.
	 */
	public static ColorDescriptor getLightBlue() {
		return ColorDescriptor.create().setRgbComponents(0x33, 0xcc, 0xff);
	}
	/**
	 * Text color of every label built by createCreditLabel and createValueLabel.
	 */
	public static ColorDescriptor getDarkBlue() {
		return ColorDescriptor.create().setRgbComponents(0x24, 0x8e, 0xb2);
	}

	/**
	 * Arial at 150; every caller shown replaces the size by chaining setSize, for example 160 and
	 * 140 in createButtonShape.
	 */
	public static FontDescriptor createTint() {
		return FontDescriptor.create()
				.setFont(FontFace.ARIAL)
				.setSize(150)
				;
	}

	/**
	 * Fixed x of the stake field at 1000, which ignores getLeftMargin. The field sits at y 149 and
	 * is 123 by 50, and the lines caption sits at y 149 + 50 = 199 and is 30 high, directly below
	 * it. The lines-win field and the bet caption use the same 50 step at x 1346 - margin - size.
	 */
	private int getLinesX() {
		return 1000;
	}

	/**
	 * Gray, centered text area with Arial 160 then 140, margins (10, 10, 0, 0) and autosize off;
	 * the labeled, autostop and status buttons each set its position to their own button extent
	 * and override the margins.
	 */
	private DynamicTextAreaDescriptor createButtonShape() {
		return DynamicTextAreaDescriptor.create()
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(createTint().setSize(160))
				.addFont(createTint().setSize(140))
				.setColor(ColorDescriptor.create().setGray())
				.setMargins(10, 10, 0, 0).setAutoSize(false)
		;

	}

	/**
	 * Diamond inscribed in the square button: with getButtonSize() 240, the points run (0, 120),
	 * (120, 0), (240, 120), (120, 240). The autostop button builds the same points inline, so a
	 * change to the shape has to be made in both places.
	 */
	private PolygonDescriptor createGradientStops() {
		return PolygonDescriptor.create()
				.setPoints( new int[] { 0, getButtonSize()/2, getButtonSize()/2, 0, getButtonSize(), getButtonSize()/2, getButtonSize()/2, getButtonSize() });
	}

	/**
	 * 414 wide and starting at y 2 with height 60 - 2 = 58, so its bottom meets the bar's 60; the
	 * hide-credit button adds four identical copies of it as children.
	 */
	private ImageDescriptor2 createHideCreditIcon() {
		return ImageDescriptor2.create()
				.setImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/thinclient/hide_credit.png"))
				.setPosition(0, 2)
				.setOverrideSize(414,getBarHeight() - 2);
	}

	/**
	 * Square button at the left deck slot, at the same offset as the collectButtonLayerId image.
	 * Its y is 60 + (258 - size) / 2; for example, with a 43 margin and size 197 that gives 60 +
	 * 61 / 2 = 90. The text area spans the button with side margins of 20, and the two colors are
	 * the grays 0x6b778a and 0x969696.
	 */
	public ButtonDescriptor createLabeledButton(String label) {
		// The autoplay caller sets this same offset again afterwards, and its values are the ones
		// that take effect.
		return HighlightedButtonDescriptor.create()
				.setOffset4(getLeftMargin() + 20, getBarHeight() + (getDeckHeight() - getButtonSize())/2)
				.setAction(createGradientStops())
				.setChildren(
						createButtonShape()
								.setPosition(getButtonSize(), getButtonSize())
								.setMargins(20, 20, 0, 0)
								.setText(label)
				)
				.setColors(ColorDescriptor.create().setRgbComponents(0x6b, 0x77, 0x8a), ColorDescriptor.create().setRgbComponents(0x96, 0x96, 0x96))
				;
	}

	/**
	 * Adds the info-background, free-games and logo layers, the credit-area parts and the four
	 * deck image ids to the third group, and the payout, status-bar and QR buttons to the first
	 * group. It then hides the line-bet label and caption.
	 */
	@Override
	public SymbolSetBuilder a(SymbolSetBuilder builder, HandlerChain chain) {
		// freeGamesId is also the layer of the bet-selector container, and creditAreaLayerId with
		// its two button ids name the credit-area container and its children in the layout.
		return builder
                .addThird(DecoratorThinClientConsole.infoBackgroundId)
                .addThird(DecoratorThinClientConsole.freeGamesId)
                .addThird(DecoratorThinClientConsole.logoId)
                .addThird(ConsolePanel.hideCreditButtonId)
                .addThird(ConsolePanel.creditAreaButtonId)
                .addThird(ConsolePanel.creditAreaLayerId)
				.addThird(deckBackLayerId)
                .addThird(collectButtonLayerId)
                .addThird(autoplayLayerId)
                .addThird(logoLayerId)
                .addFirst(ConsolePanel.payoutButtonId)
                .addFirst(ConsolePanel.statusBarButtonId)
                .addFirst(ConsolePanel.qrCodeButtonId)
				.hide(ConsolePanel.lineBetLabelId)
				.hide(ConsolePanel.lineBetCaptionId)

		;
	}

	/**
	 * Builds the full layout on the builder returned by chain.buildAnimationSets(), adding
	 * children in this order: bar background, credit value and caption, credit-area container, bet
	 * selector, last-win value and caption, deck image, logo, left square image, autoplay and
	 * autostop buttons, right square image, bet spinner, max and min buttons, lines-win and stake
	 * fields with their captions, info, payout and QR buttons, the childless deckLayerId
	 * container, the gamble and collect overlays, and the four status buttons. The overlays and
	 * status buttons come after the deck controls whose area they share.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder panel, HandlerChain chain) {
		// The origin x, (2048 - 1366) / 2 = 341, centers the 1366-wide panel in 2048, and the
		// range is 1366 by 452. The bar background is a 1366 by 1 info_back.png image above a
		// white area that starts at y 1 and is 59 high. The gamble and collect overlays repeat the
		// deck image at alpha 230 and the logo at (609, 109), so moving the logo means moving all
		// three copies.
		return chain.buildAnimationSets()
		.setOrigin((2048 -getScreenWidth())/2, 830)
		.setRange(getScreenWidth(), 452)
		.setText("${console_wintext}")

		.setFooter("/com/rennonex/slot/client/res/thinclient/decidegamble.mp3", 60, 4070)
		.setInfoText("/com/rennonex/slot/client/res/thinclient/autoplaystart.mp3")
		.setLeftText("/com/rennonex/slot/client/res/thinclient/autoplaystop.mp3")
		.setRightText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
		.setNoteText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
		.setHeadline("/com/rennonex/slot/client/res/thinclient/changebet.mp3")
		.setSubheadline("/com/rennonex/slot/client/res/changemaxbet.mp3")
		.setBonusText("/com/rennonex/slot/client/res/supergame/supergamewon.mp3")

		.setIconLeft(ColorDescriptor.create().setRgbComponents(255, 0, 0))
		.setIconRight(ColorDescriptor.create().setRgbComponents(50, 150, 255))
		.setIconCenter(ColorDescriptor.create().setRgbComponents(222, 0, 255))

				// background
		.addChild(ContainerDescriptor.create()
				.setSize2(0, 0)
				.setOffset2(getScreenWidth(), getBarHeight())
				.addChildAt(ImageDescriptor2.create()
						.setOverrideSize(getScreenWidth(), 1)
						.setImageFile("/com/rennonex/slot/client/res/thinclient/info_back.png"))
				.addChildAt(ColorAreaDescriptor.create()
						.setPosition(0, 1)
						.setSize(getScreenWidth(), getBarHeight() - 1)
						.setColor(ColorDescriptor.create().setWhite())
						.setColorIndex(AlphaDescriptor.create().setAlpha(MiscUtil.alphaToByte(0.8)))))

				// credit bar

		.addChild(createCreditBar()
				.setId(ConsolePanel.creditsLabelId)
				.setPadding(7, 7, 5, 15)
				.setExplicitSize(50, 0)
				.setOffset3(230, getBarHeight() - 5)
				.setLineSpacing(3000)
				.setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3")
				)
		.addChild(createCreditLabel()
				.setId(ConsolePanel.creditCaptionId)
				.setInsets(7, 7, 0, 0)
				.setSize6(50, getBarHeight() - 5 - 23)
				.setPosition2(230, 23)
				.setVerticalAlignment(VAlign.CENTER)
				.setAlignment(HAlign.CENTER)
				.setText("${console_label_credit}")
				)
		.addChild(ContainerDescriptor.create()
				.setLayer(ConsolePanel.creditAreaLayerId)
				.setSize2(55, 0)
				.setOffset2(getLeftWidth() + 414, getBarHeight())
					.addChildAt(ThinClientSimpleButton.create()
							.setFrame(ConsolePanel.creditAreaButtonId)
							.setSecondaryPosition(getLeftWidth(), getBarHeight()))
					.addChildAt(ButtonContainerDescriptor.create().setLayer(ConsolePanel.hideCreditButtonId)
							.setSize3(getLeftWidth(), 0)
							.setShape(PolygonDescriptor.create().setPoints(new int[] { 0, 0, getSlotWidth(), 0, getSlotWidth(), getBarHeight(), 0, getBarHeight() }))
                            .addChild(createHideCreditIcon())
                            .addChild(createHideCreditIcon())
                            .addChild(createHideCreditIcon())
                            .addChild(createHideCreditIcon())
                    ))
				.addChild(createBetSelector())

						.addChild(createCreditBar()
                                .setId(ConsolePanel.gamesLabelId)
                                .setPadding(7, 7, 5, 15)
                                .setExplicitSize(1086, 0)
                                .setOffset3(230, getBarHeight() - 5)
                                .setLineSpacing(3000)
                                .setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3")
                        )
                        .addChild(createCreditLabel()
                                .setId(ConsolePanel.lastWinCaptionId)
                                .setInsets(7, 7, 0, 0)
                                .setSize6(1086, getBarHeight() - 5 - 23)
                                .setPosition2(230, 23)
                                .setVerticalAlignment(VAlign.CENTER)
                                .setAlignment(HAlign.CENTER)
                                .setText("${console_label_lastwin}")
                        )

				// deck
        .addChild(ImageDescriptor2.create()
                .setId(deckBackLayerId)
                .setPosition(0, getBarHeight())
                .setOverrideSize(getScreenWidth(), getDeckHeight())
                .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/deck_back.png"))
        .addChild(ImageDescriptor2.create()
                .setId(logoLayerId)
                .setPosition(609, getBarHeight() + (getDeckHeight() - 160)/2)
                .setOverrideSize(148, 160)
                .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/logo_novo.png"))
		.addChild(ImageDescriptor2.create()
		        .setId(collectButtonLayerId)
				.setImage(ImageDescriptor.create()
                        .setFileName("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_default_single.png")
                        .setTileOffset(getButtonSize(), getButtonSize()))
				.setPosition(getLeftMargin() + 20, getBarHeight() + (getDeckHeight() - getButtonSize())/2)
				.setOverrideSize(getButtonSize(), getButtonSize()))
        .addChild(createLabeledButton("${buttontext_autoplay}")
                .setOrder(ConsolePanel.autoplayButtonId)
                .setOffset4(getLeftMargin() + 20, getBarHeight() + (getDeckHeight() - getButtonSize())/2))
		.addChild(HighlightedButtonDescriptor.create()
		        .setOrder(ConsolePanel.autostopButtonId)
				.setOffset4(getLeftMargin() + 20, getBarHeight() + (getDeckHeight() - getButtonSize())/2)
				.setAction(PolygonDescriptor.create()
						.setPoints( new int[] { 0, getButtonSize()/2, getButtonSize()/2, 0, getButtonSize(), getButtonSize()/2, getButtonSize()/2, getButtonSize() }))
				.setChildren(createButtonShape()
						.setLayer(ConsolePanel.autostopTextId)
						.setPosition(getButtonSize(), getButtonSize())
						.setMargins(20, 20, 0, 0)
						.setText("${buttontext_autostop}")
				)
				.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
		)

		.addChild(ImageDescriptor2.create()
                .setId(autoplayLayerId)
				.setPosition(1346 - getLeftMargin() - getButtonSize(), getBarHeight() + (getDeckHeight() - getButtonSize()) / 2)
				.setImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_default_single.png")
						.setTileOffset(getButtonSize(), getButtonSize())))  // mirror
				.addChild(SpinnerDescriptor.create()
				        .setId(ConsolePanel.betSpinnerId)
						.setPosition(1346 - getLeftMargin() - getButtonSize(), getBarHeight() + (getDeckHeight() - 80)/2)
						.setSize5(getButtonSize(), 80)
						.setDownButton(createRoundButton("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_plus.png", 20, 20, getPlusButtonSize())
								.setLayer(ConsolePanel.betPlusButtonId)
								.setSize3(getButtonSize() - getPlusButtonSize(), 0))
						.setButton(createRoundButton("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_minus.png", 20, 20, getPlusButtonSize()).setSize3(0, 0))
				)
		.addChild(createRoundButton("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_max.png", 28, 30, getPlusButtonSize())
				.setLayer(ConsolePanel.maxBetButtonId)
                .setSize3(1346 - getLeftMargin() - (getButtonSize() + getPlusButtonSize())/2, getBarHeight() + (getDeckHeight() - getButtonSize()) / 2))
        .addChild(createRoundButton("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_min.png", 28, 30, getPlusButtonSize())
                .setLayer(ConsolePanel.minBetButtonId)
                .setSize3(1346 - getLeftMargin() - (getButtonSize() + getPlusButtonSize())/2, getBarHeight() + (getDeckHeight() + getButtonSize()) / 2 - getPlusButtonSize()))

        .addChild(createCreditBar()
                .setId(ConsolePanel.linesWinId)
                .setExplicitSize(1346 - getLeftMargin() - getButtonSize(), getBarHeight() + (getDeckHeight() - 80)/2)
                .setOffset3(getButtonSize(), 50)
                .setPadding(40, 40, 10, 0)
        )
        .addChild(createValueLabel()
                .setId(ConsolePanel.betCaptionId)
                .setInsets(40, 40, 0, 10)
                .setSize6(1346 - getLeftMargin() - getButtonSize(), getBarHeight() + (getDeckHeight() - 80)/2 + 50)
                .setPosition2(getButtonSize(), 30)
                .setVerticalAlignment(VAlign.CENTER)
                .setAlignment(HAlign.CENTER)
                .setText("${console_label_bet}")
        )
        .addChild(createCreditBar()
                .setId(ConsolePanel.stakeLabelId)
                .setExplicitSize(getLinesX(), getBarHeight() + (getDeckHeight() - 80)/2)
                .setPadding(7, 7, 10, 0)
                .setOffset3(123, 50)
        )
        .addChild(createValueLabel()
                .setId(ConsolePanel.linesCaptionId)
                .setInsets(7, 7, 0, 10)
                .setSize6(getLinesX(), getBarHeight() + (getDeckHeight() - 80)/2 + 50)
                .setPosition2(123, 30)
                .setVerticalAlignment(VAlign.CENTER)
                .setAlignment(HAlign.CENTER)
                .setText("${console_label_lines}")
        )
            .addChild(createRoundButton("/com/rennonex/slot/client/res/thinclient/b_info.png", 40, 60, getPlusButtonSize())
                    .setLayer(ConsolePanel.infoButtonId)
                    .setSize3(450, getBarHeight() + (getDeckHeight() - getPlusButtonSize()) / 2))
            .addChild(createRoundButton("/com/rennonex/slot/client/res/thinclient/b_payout.png", 78, 66, getPlusButtonSize())
                    .setLayer(ConsolePanel.payoutButtonId)
                    .setOffset5(getPlusButtonSize(), getPlusButtonSize())
                    .setSize3(300, getBarHeight() + (getDeckHeight() - getPlusButtonSize()) / 2))
            .addChild(createRoundButton("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/qr_code.png", 40, 40, getPlusButtonSize())
                    .setLayer(ConsolePanel.qrCodeButtonId)
                    .setOffset5(getPlusButtonSize(), getPlusButtonSize())
                    .setSize3(830, getBarHeight() + (getDeckHeight() - getPlusButtonSize()) / 2))


            // deck cover
		.addChild(ContainerDescriptor.create().setLayer(deckLayerId))

		.addChild(ContainerDescriptor.create()
				.setLayer(gambleLayerId)
				.addChildAt(ImageDescriptor2.create()
						.setPosition(0, getBarHeight())
						.setOverrideSize(getScreenWidth(), getDeckHeight())
						.setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/deck_back.png")
						.setAlpha(AlphaDescriptor.create()
								.setAlpha(230)))
				.addChildAt(ImageDescriptor2.create()
						.setPosition(609, getBarHeight() + (getDeckHeight() - 160)/2)
						.setOverrideSize(148, 160)
						.setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/logo_novo.png"))
				.addChildAt(ImageDescriptor2.create()
						.setPosition(getLeftMargin() + 20, getBarHeight())
						.setImage(ImageDescriptor.create()
								.setFileName("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_collect.png")
								.setTileOffset(getActionButtonWidth(), getDeckHeight())))
				.addChildAt(ImageDescriptor2.create()
						.setPosition(1346 - getLeftMargin() - getActionButtonWidth()*2 + 30, getBarHeight())
						.setImage(ImageDescriptor.create()
								.setFileName("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_gamble_red.png")
								.setTileOffset(getActionButtonWidth(), getDeckHeight())))
				.addChildAt(ImageDescriptor2.create()
						.setPosition(1346 - getLeftMargin() - getActionButtonWidth(), getBarHeight())
						.setImage(ImageDescriptor.create()
								.setFileName("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_gamble_black.png")
								.setTileOffset(getActionButtonWidth(), getDeckHeight())))
		)

		.addChild(ContainerDescriptor.create()
				.setLayer(collectLayerId)
				.addChildAt(ImageDescriptor2.create()
						.setPosition(0, getBarHeight())
						.setOverrideSize(getScreenWidth(), getDeckHeight())
						.setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/deck_back.png")
						.setAlpha(AlphaDescriptor.create()
								.setAlpha(230)))
				.addChildAt(ImageDescriptor2.create()
						.setPosition(609, getBarHeight() + (getDeckHeight() - 160)/2)
						.setOverrideSize(148, 160)
						.setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/logo_novo.png"))
				.addChildAt(ImageDescriptor2.create()
						.setPosition(getLeftMargin() + 20, getBarHeight())
						.setImage(ImageDescriptor.create()
								.setFileName("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_collect.png")
								.setTileOffset(getActionButtonWidth(), getDeckHeight())))
				.addChildAt(ImageDescriptor2.create()
						.setPosition(1346 - getLeftMargin() - getActionButtonWidth(), getBarHeight())
						.setImage(ImageDescriptor.create()
								.setFileName("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_collect.png")
								.setTileOffset(getActionButtonWidth(), getDeckHeight())))
		)

		.addChild(createStatusButton("${buttontext_collect}").setOrder(ConsolePanel.collectButtonId).setOffset4(getLeftMargin() + 20, getBarHeight()))
		.addChild(createStatusButton("${buttontext_gamble}").setOrder(ConsolePanel.gambleButtonId).setOffset4(1346 - getLeftMargin() - getActionButtonWidth(), getBarHeight()))
		.addChild(createStatusButton("${buttontext_gamblered}").setOrder(ConsolePanel.gambleRedButtonId).setOffset4(1346 - getLeftMargin() - getActionButtonWidth()*2 + 30 , getBarHeight()))
		.addChild(createStatusButton("${buttontext_gambleblack}").setOrder(ConsolePanel.gambleBlackButtonId).setOffset4(1346 - getLeftMargin() - getActionButtonWidth(), getBarHeight()))
		;
	}

	/**
	 * Status button that spans the full 258-pixel deck height and 200-pixel width. With width 200,
	 * the action polygon's points are (10, 0), (150, 0), (190, 258), (50, 258): the top and bottom
	 * are both 140 wide, and the bottom is shifted 40 to the right. The (int) casts truncate each
	 * product. The text margins are 200 * 0.15 = 30. Callers override the offset: collect at
	 * margin + 20, gamble and gamble-black at 1346 - margin - 200, and gamble-red 170 to the left
	 * of that.
	 */
	public ButtonDescriptor createStatusButton(String label) {
		return HighlightedButtonDescriptor.create()
				.setOffset4(getLeftMargin() + 20, getBarHeight())
				.setAction(PolygonDescriptor.create()
						.setPoints( new int[] { (int)(getActionButtonWidth()*0.05), 0, (int)(getActionButtonWidth()*0.75), 0, (int)(getActionButtonWidth()*0.95), getDeckHeight(), (int)(getActionButtonWidth()*0.25), getDeckHeight() }))
				.setChildren(createButtonShape()
						.setPosition(getActionButtonWidth(), getDeckHeight())
						.setMargins((int)(getActionButtonWidth()*0.15), (int)(getActionButtonWidth()*0.15), 0, 0)
						.setText(label)
				)
				.setColors(ColorDescriptor.create().setRgbComponents(0x6b, 0x77, 0x8a), ColorDescriptor.create().setRgbComponents(0x96, 0x96, 0x96))
				;
	}

	/**
	 * Maps each AnimationType to its own symbol set started from chain.buildBaseSymbolSet().
	 * deckLayerId is in the third group of every state except BET_SCREEN, where it is in the
	 * first. gambleLayerId is in the third group for the six GAMBLE_ states. Several pairs differ
	 * by one move from the second group to the first: GAMBLE_CHOICE_LOCKED moves red and black,
	 * while COLLECT_PENDING, GAMBLE_CLOSING and GAMBLE_NEW_GAME_LOCKED each move the gamble button
	 * relative to COLLECT_GAMBLE_PENDING, GAMBLE_OPENING and GAMBLE_NEW_GAME.
	 */
	@Override
	public InfoPanelBuilder b(InfoPanelBuilder panel, HandlerChain chain) {
		// The autostop button and overlay are listed only in AUTOPLAY_RUNNING,
		// AUTOPLAY_RUNNING_CONTINUE and AUTOPLAY_RUNNING_STOP, always in the third group, where
		// CONTINUE adds continueButtonId and STOP adds stopButtonId. These three are also the only
		// states that omit the autoplay button and overlay, and only RUNNING of the three lists
		// startButtonId, in the first group.
		return panel
			.putSymbol(AnimationType.START, chain.buildBaseSymbolSet()
                .addSecond(ConsolePanel.startButtonId)
                .addSecond(ConsolePanel.skipButtonId)
                .addSecond(ConsolePanel.autoplayButtonId)
                .addSecond(ConsolePanel.autoplayOverlayId)
                .addThird(ConsolePanel.infoButtonId)

                .addThird(ConsolePanel.betSpinnerId)

                .addThird(ConsolePanel.maxBetButtonId)
                .addThird(ConsolePanel.minBetButtonId)

				.addThird(ConsolePanel.linesMinusButtonId)
				.addThird(ConsolePanel.linesPlusButtonId)

				.addThird(ConsolePanel.payoutButtonId)
				.addThird(ConsolePanel.statusBarButtonId)
				.addThird(ConsolePanel.qrCodeButtonId)
				.addThird(deckLayerId)

			)
			.putSymbol(AnimationType.RUNNING_AFTER_GAMBLE_WIN, chain.buildBaseSymbolSet()
                .addSecond(ConsolePanel.startButtonId)
                .addSecond(ConsolePanel.skipButtonId)
                .addSecond(ConsolePanel.autoplayButtonId)
                .addSecond(ConsolePanel.autoplayOverlayId)
                .addThird(ConsolePanel.infoButtonId)
                .addThird(ConsolePanel.betSpinnerId)
                .addThird(ConsolePanel.maxBetButtonId)
                .addThird(ConsolePanel.minBetButtonId)
                .addThird(ConsolePanel.lineBetCaptionId)
                .addThird(ConsolePanel.lineBetLabelId)

				.addThird(ConsolePanel.linesMinusButtonId)
				.addThird(ConsolePanel.linesPlusButtonId)
                .addThird(ConsolePanel.payoutButtonId)
                .addThird(ConsolePanel.statusBarButtonId)
                .addThird(ConsolePanel.qrCodeButtonId)
				.addThird(deckLayerId)
			)
			.putSymbol(AnimationType.RUNNING_AFTER_PAYTABLE_CHANGE, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.autoplayOverlayId)
                .addFirst(ConsolePanel.skipButtonId)
                .addSecond(ConsolePanel.noticeLayerId)
                .addSecond(ConsolePanel.noticeTextId)
                .addThird(ConsolePanel.infoButtonId)
                .addThird(ConsolePanel.betSpinnerId)

                .addThird(ConsolePanel.maxBetButtonId)
                .addThird(ConsolePanel.minBetButtonId)

                .addThird(ConsolePanel.lineBetCaptionId)
                .addThird(ConsolePanel.lineBetLabelId)

                .addThird(ConsolePanel.linesMinusButtonId)
				.addThird(ConsolePanel.linesPlusButtonId)
                .addThird(ConsolePanel.payoutButtonId)
                .addThird(ConsolePanel.statusBarButtonId)
                .addThird(ConsolePanel.qrCodeButtonId)

				.addThird(deckLayerId)
			)
			.putSymbol(AnimationType.RUNNING_AFTER_PICK_WIN, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.autoplayOverlayId)
                .addFirst(ConsolePanel.skipButtonId)
                .addFirst(ConsolePanel.payoutButtonId)
                .addThird(ConsolePanel.infoButtonId)
                .addThird(ConsolePanel.betSpinnerId)

                .addThird(ConsolePanel.maxBetButtonId)
                .addThird(ConsolePanel.minBetButtonId)

                .addThird(ConsolePanel.lineBetCaptionId)
                .addThird(ConsolePanel.lineBetLabelId)

                .addThird(ConsolePanel.linesMinusButtonId)
				.addThird(ConsolePanel.linesPlusButtonId)
                .addThird(ConsolePanel.statusBarButtonId)
                .addThird(ConsolePanel.qrCodeButtonId)

				.addThird(deckLayerId)
			)
			.putSymbol(AnimationType.MENU, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.linesMinusButtonId)
				.addFirst(ConsolePanel.linesPlusButtonId)

                .addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

				.addSecond(ConsolePanel.startButtonId)

				.addSecond(ConsolePanel.skipButtonId)

				.addSecond(ConsolePanel.autoplayButtonId)
				.addSecond(ConsolePanel.autoplayOverlayId)

				.addThird(ConsolePanel.infoButtonId)

                .addThird(ConsolePanel.qrCodeButtonId)
                .addThird(deckLayerId)

			)
			.putSymbol(AnimationType.BET_SCREEN, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)

                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.autoplayOverlayId)
                .addFirst(ConsolePanel.menuButtonId)
				.addFirst(ConsolePanel.infoButtonId)

				.addFirst(ConsolePanel.linesMinusButtonId)
                .addFirst(ConsolePanel.linesPlusButtonId)

				.addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.skipButtonId)
                .addFirst(deckLayerId)
                    )
			.putSymbol(AnimationType.AUTOPLAY, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.autoplayOverlayId)
                .addFirst(ConsolePanel.menuButtonId)
				.addFirst(ConsolePanel.infoButtonId)
				.addFirst(ConsolePanel.linesMinusButtonId)
                .addFirst(ConsolePanel.linesPlusButtonId)

                .addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.skipButtonId)

                .addThird(ConsolePanel.stopButtonId)

				.addThird(deckLayerId)
			)
			.putSymbol(AnimationType.OPENING_TO_COLLECT, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.linesMinusButtonId)
				.addFirst(ConsolePanel.linesPlusButtonId)

                .addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.menuButtonId)
                .addFirst(ConsolePanel.infoButtonId)

				.addSecond(ConsolePanel.startButtonId)

                .addThird(ConsolePanel.skipButtonId)

                .addThird(ConsolePanel.autoplayButtonId)
                .addThird(ConsolePanel.autoplayOverlayId)

                .addThird(ConsolePanel.qrCodeButtonId)
                .addThird(deckLayerId)

			)
			.putSymbol(AnimationType.OPENING_TO_BET_SCREEN, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.linesMinusButtonId)
				.addFirst(ConsolePanel.linesPlusButtonId)

                .addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.menuButtonId)
                .addFirst(ConsolePanel.infoButtonId)

				.addSecond(ConsolePanel.startButtonId)

                .addThird(ConsolePanel.skipButtonId)

                .addThird(ConsolePanel.autoplayButtonId)
                .addThird(ConsolePanel.autoplayOverlayId)

                .addThird(ConsolePanel.qrCodeButtonId)
                .addThird(deckLayerId)

			)
			.putSymbol(AnimationType.OPENING_TO_AUTOPLAY, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.linesMinusButtonId)
				.addFirst(ConsolePanel.linesPlusButtonId)

                .addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.menuButtonId)
                .addFirst(ConsolePanel.infoButtonId)
				.addFirst(ConsolePanel.skipButtonId)

                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.autoplayOverlayId)

				.addSecond(ConsolePanel.startButtonId)
                .addThird(ConsolePanel.qrCodeButtonId)
                .addThird(deckLayerId)

			)
			.putSymbol(AnimationType.WIN_COLLECT, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.autoplayOverlayId)
                .addFirst(ConsolePanel.menuButtonId)

                .addFirst(ConsolePanel.infoButtonId)

				.addFirst(ConsolePanel.linesMinusButtonId)
                .addFirst(ConsolePanel.linesPlusButtonId)

                .addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.skipButtonId)

				.addThird(ConsolePanel.collectButtonId)

                .addThird(deckLayerId)
			)
			.putSymbol(AnimationType.WIN_COLLECT_CONTINUE, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.autoplayOverlayId)
                .addFirst(ConsolePanel.menuButtonId)

                .addFirst(ConsolePanel.infoButtonId)

				.addFirst(ConsolePanel.linesMinusButtonId)
                .addFirst(ConsolePanel.linesPlusButtonId)

                .addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.skipButtonId)

				.addThird(collectLayerId)
				.addThird(ConsolePanel.continueButtonId)

				.addThird(deckLayerId)
			)
			.putSymbol(AnimationType.WIN_COLLECT_OR_GAMBLE, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.autoplayOverlayId)
                .addFirst(ConsolePanel.menuButtonId)

                .addFirst(ConsolePanel.infoButtonId)

				.addFirst(ConsolePanel.linesMinusButtonId)
                .addFirst(ConsolePanel.linesPlusButtonId)

                .addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.skipButtonId)

				.addThird(collectLayerId)

				.addThird(ConsolePanel.gambleButtonId)

				.addThird(ConsolePanel.collectButtonId)

				.addThird(deckLayerId)

			)
			.putSymbol(AnimationType.WIN_RESTART, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.autoplayOverlayId)
                .addFirst(ConsolePanel.menuButtonId)

                .addFirst(ConsolePanel.infoButtonId)

				.addFirst(ConsolePanel.linesMinusButtonId)

				.addFirst(ConsolePanel.linesPlusButtonId)

				.addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.skipButtonId)

				.addThird(ConsolePanel.startButtonId)

				.addThird(deckLayerId)

			)
			.putSymbol(AnimationType.COLLECT_GAMBLE_PENDING, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.menuButtonId)
				.addFirst(ConsolePanel.infoButtonId)
				.addFirst(ConsolePanel.linesMinusButtonId)

				.addFirst(ConsolePanel.linesPlusButtonId)

				.addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.skipButtonId)

				.addSecond(ConsolePanel.collectButtonId)
				.addSecond(ConsolePanel.gambleButtonId)

				.addThird(collectLayerId)

                .addThird(ConsolePanel.qrCodeButtonId)

				.addThird(ConsolePanel.autoplayButtonId)
				.addThird(ConsolePanel.autoplayOverlayId)
                .addThird(deckLayerId)
			)
			.putSymbol(AnimationType.COLLECT_PENDING, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.menuButtonId)
				.addFirst(ConsolePanel.infoButtonId)
				.addFirst(ConsolePanel.linesMinusButtonId)

				.addFirst(ConsolePanel.linesPlusButtonId)

				.addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.skipButtonId)

                .addFirst(ConsolePanel.gambleButtonId)

				.addSecond(ConsolePanel.collectButtonId)

                .addThird(collectLayerId)

				.addThird(ConsolePanel.qrCodeButtonId)

				.addThird(ConsolePanel.autoplayButtonId)
                .addThird(ConsolePanel.autoplayOverlayId)

                .addThird(deckLayerId)
			)
			.putSymbol(AnimationType.GAMBLE_CHOICE, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.menuButtonId)
				.addFirst(ConsolePanel.infoButtonId)
				.addFirst(ConsolePanel.linesMinusButtonId)

				.addFirst(ConsolePanel.linesPlusButtonId)

				.addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

				.addFirst(ConsolePanel.autoplayButtonId)
				.addFirst(ConsolePanel.autoplayOverlayId)

				.addSecond(ConsolePanel.collectButtonId)
				.addSecond(ConsolePanel.gambleRedButtonId)
				.addSecond(ConsolePanel.gambleBlackButtonId)

                .addThird(gambleLayerId)

				.addThird(ConsolePanel.qrCodeButtonId)

                .addThird(deckLayerId)
		)
		.putSymbol(AnimationType.GAMBLE_CHOICE_LOCKED, chain.buildBaseSymbolSet()
			.addFirst(ConsolePanel.menuButtonId)
			.addFirst(ConsolePanel.infoButtonId)
			.addFirst(ConsolePanel.linesMinusButtonId)

			.addFirst(ConsolePanel.linesPlusButtonId)

			.addFirst(ConsolePanel.betSpinnerId)

			.addFirst(ConsolePanel.maxBetButtonId)

			.addFirst(ConsolePanel.minBetButtonId)

			.addFirst(ConsolePanel.gambleRedButtonId)
			.addFirst(ConsolePanel.gambleBlackButtonId)

			.addFirst(ConsolePanel.autoplayButtonId)
			.addFirst(ConsolePanel.autoplayOverlayId)

			.addSecond(ConsolePanel.collectButtonId)

			.addThird(gambleLayerId)
			.addThird(ConsolePanel.qrCodeButtonId)

			.addThird(deckLayerId)
			)
			.putSymbol(AnimationType.GAMBLE_OPENING, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.menuButtonId)

				.addFirst(ConsolePanel.infoButtonId)

				.addFirst(ConsolePanel.linesMinusButtonId)
				.addFirst(ConsolePanel.linesPlusButtonId)

				.addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.menuButtonId)
				.addFirst(ConsolePanel.autoplayButtonId)
				.addFirst(ConsolePanel.autoplayOverlayId)

                .addFirst(ConsolePanel.skipButtonId)

				.addSecond(ConsolePanel.collectButtonId)
				.addSecond(ConsolePanel.gambleButtonId)

				.addThird(gambleLayerId)

				.addThird(ConsolePanel.qrCodeButtonId)

                .addThird(deckLayerId)
			)
			.putSymbol(AnimationType.GAMBLE_CLOSING, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.menuButtonId)

                .addFirst(ConsolePanel.infoButtonId)

				.addFirst(ConsolePanel.linesMinusButtonId)
				.addFirst(ConsolePanel.linesPlusButtonId)

				.addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.menuButtonId)
				.addFirst(ConsolePanel.autoplayButtonId)
				.addFirst(ConsolePanel.autoplayOverlayId)

                .addFirst(ConsolePanel.skipButtonId)

				.addFirst(ConsolePanel.gambleButtonId)

				.addSecond(ConsolePanel.collectButtonId)

				.addThird(gambleLayerId)

				.addThird(ConsolePanel.qrCodeButtonId)

                .addThird(deckLayerId)

			)
			.putSymbol(AnimationType.GAMBLE_NEW_GAME, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.linesMinusButtonId)

				.addFirst(ConsolePanel.linesPlusButtonId)

				.addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.menuButtonId)
				.addFirst(ConsolePanel.autoplayButtonId)
				.addFirst(ConsolePanel.autoplayOverlayId)

                .addFirst(ConsolePanel.skipButtonId)

				.addFirst(ConsolePanel.gambleOptionButtonId)

				.addSecond(ConsolePanel.collectButtonId)

				.addSecond(ConsolePanel.gambleButtonId)

				.addThird(gambleLayerId)
				.addThird(ConsolePanel.qrCodeButtonId)
				.addThird(deckLayerId)
			)
			.putSymbol(AnimationType.GAMBLE_NEW_GAME_LOCKED, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.linesMinusButtonId)
				.addFirst(ConsolePanel.linesPlusButtonId)

				.addFirst(ConsolePanel.betSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.menuButtonId)
				.addFirst(ConsolePanel.autoplayButtonId)
				.addFirst(ConsolePanel.autoplayOverlayId)

                .addFirst(ConsolePanel.skipButtonId)

				.addFirst(ConsolePanel.gambleOptionButtonId)

				.addFirst(ConsolePanel.gambleButtonId)

				.addSecond(ConsolePanel.collectButtonId)

				.addThird(gambleLayerId)
				.addThird(ConsolePanel.qrCodeButtonId)
				.addThird(deckLayerId)
			)
			.putSymbol(AnimationType.AUTOPLAY_RUNNING, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)

                .addFirst(ConsolePanel.linesMinusButtonId)
				.addFirst(ConsolePanel.linesPlusButtonId)

				.addFirst(ConsolePanel.betSpinnerId)

				.addFirst(ConsolePanel.maxBetButtonId)

                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.skipButtonId)

                .addFirst(ConsolePanel.infoButtonId)

				.addThird(ConsolePanel.autostopButtonId)
                .addThird(ConsolePanel.autostopOverlayId)

                .addThird(deckLayerId)
			)
			.putSymbol(AnimationType.AUTOPLAY_RUNNING_CONTINUE, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.linesMinusButtonId)
                .addFirst(ConsolePanel.linesPlusButtonId)

                .addFirst(ConsolePanel.betSpinnerId)

                .addFirst(ConsolePanel.maxBetButtonId)

                .addFirst(ConsolePanel.minBetButtonId)

				.addFirst(ConsolePanel.skipButtonId)

				.addFirst(ConsolePanel.infoButtonId)

				.addThird(ConsolePanel.continueButtonId)
				.addThird(ConsolePanel.autostopButtonId)
				.addThird(ConsolePanel.autostopOverlayId)

                .addThird(deckLayerId)
			)
			.putSymbol(AnimationType.AUTOPLAY_RUNNING_STOP, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.linesMinusButtonId)
                .addFirst(ConsolePanel.linesPlusButtonId)

                .addFirst(ConsolePanel.betSpinnerId)

                .addFirst(ConsolePanel.maxBetButtonId)

                .addFirst(ConsolePanel.minBetButtonId)

                .addFirst(ConsolePanel.skipButtonId)

                .addFirst(ConsolePanel.infoButtonId)

                .addThird(ConsolePanel.stopButtonId)

				.addThird(ConsolePanel.autostopButtonId)
                .addThird(ConsolePanel.autostopOverlayId)

                .addThird(deckLayerId)
			)
		;
	}

	/**
	 * Side of the square deck buttons, computed as 240 minus the margin. Skin width 1280 gives
	 * margin 43 and size 197, and width 1366 gives 240. A skin wider than 1366 makes the margin
	 * negative, so width 1400 gives -17 and 257. The right slot's x, 1346 - margin - size, mirrors
	 * the left slot's margin + 20, so both slots keep 20 plus the margin from their edge.
	 */
	public int getButtonSize() {
        return 240 - getLeftMargin();
    }

	/**
	 * Width of the collect and gamble overlay images and of the status buttons. The red image
	 * starts at 1346 - margin - 370 and ends 200 later at 1346 - margin - 170, overlapping by 30
	 * the black image that starts at 1346 - margin - 200.
	 */
	public int getActionButtonWidth() {
		return 200;
	}

	/**
	 * Side of every round button and the spinner's height: the spinner, info, payout and QR
	 * buttons all sit at y 60 + (258 - 80) / 2 = 149. Inside the spinner, which is getButtonSize()
	 * wide, the b_plus button gets (size - 80, 0) and the b_minus button gets (0, 0), the two ends
	 * of that width.
	 */
	public int getPlusButtonSize() {
		// The max and min buttons share x 1346 - margin - (size + 80) / 2, which centers an
		// 80-wide button on the right square; with margin 0 and size 240 that x is 1186. The max
		// button's y is 60 + 18 / 2 = 69, and the min button's is 60 + 498 / 2 - 80 = 229, so
		// together they span 69 to 309, the square's own top and bottom.
		return 80;
	}

    /**
     * Half of 1366 minus the skin width, recomputed from skinSettings on every call. Integer
     * division truncates toward zero, so width 1365 and width 1367 both give 0.
     */
    public int getLeftMargin() {
	    return (getScreenWidth() - skinSettings.width)/2;
    }

	/**
	 * Bet-selector container on the freeGamesId layer, with values 428 and 510. It holds the arrow
	 * sub-container, then message and bet fields that share five Arial sizes (160 down to 60), no
	 * border and padding (75, 75, 0, 5), which is 3 more on each side than the 72-pixel arrows.
	 * Last comes a bonus text area with four bold Arial sizes, a white outline of 1 and a
	 * highlight image inset by 10.
	 */
	public Descriptor2 createBetSelector() {
		// Only the bet field sets line spacing to 3000, like the credit and last-win fields; each
		// film strip receives setImage(path, 1, 4, false).
		return ContainerDescriptor.create()
				.setLayer(DecoratorThinClientConsole.freeGamesId)
				.setSize2(428, 0)
				.setOffset2(510, getBarHeight())
				.addChildAt(ContainerDescriptor.create().setLayer(ConsolePanel.betArrowsLayerId)
						.addChildAt(ContainerDescriptor.create()
								.setLayer(leftArrowLayerId)
								.setSize2(0, (getBarHeight() - getArrowHeight())/2)
								.setOffset2(getArrowWidth(), getArrowHeight())
								.addChildAt(FilmStripDescriptor.create()
										.setImage("/com/rennonex/slot/client/res/thinclient/arrow_l.png", 1, 4, false)
										.setFrameRate(getArrowRadius())))
				.addChildAt(ContainerDescriptor.create()
								.setLayer(rightArrowLayerId)
								.setSize2(510 - getArrowWidth(), (getBarHeight() - getArrowHeight())/2)
								.setOffset2(getArrowWidth(), getArrowHeight())
								.addChildAt(FilmStripDescriptor.create()
										.setImage("/com/rennonex/slot/client/res/thinclient/arrow_r.png", 1, 4, false)
										.setFrameRate(getArrowRadius())))
				)
				.addChildAt(TextDescriptor.create()
						.setId(ConsolePanel.messageLabelId)
						.setHorizontalAlign(HAlign.CENTER)
						.setVerticalAlign(VAlign.CENTER)
						.addFont(createTint().setSize(160))
						.addFont(createTint().setSize(140))
						.addFont(createTint().setSize(120))
						.addFont(createTint().setSize(90))
						.addFont(createTint().setSize(60))
						.setBackgroundColor(getLightBlue())
						.setBorder(0, null)
						.setPadding(75, 75, 0, 5)
						.setWrap(false))

				.addChildAt(TextDescriptor.create().setId(ConsolePanel.betLabelId)
						.setHorizontalAlign(HAlign.CENTER)
						.setVerticalAlign(VAlign.CENTER)
						.addFont(createTint().setSize(160))
						.addFont(createTint().setSize(140))
						.addFont(createTint().setSize(120))
						.addFont(createTint().setSize(90))
						.addFont(createTint().setSize(60))
						.setBackgroundColor(getLightBlue())
						.setBorder(0, null)
						.setPadding(75, 75, 0, 5)
						.setWrap(false).setLineSpacing(3000))
				.addChildAt(DynamicTextAreaDescriptor.create()
						.setLayer(ConsolePanel.bonusId).setBounds(900, 7)
						.setPosition(113, 77)
						.setMargins(0, 0, 0, 5)
						.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(190))
						.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(160))
						.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(130))
						.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(100))
						.setOutline(1, ColorDescriptor.create().setWhite())
						.setVerticalAlign(VAlign.CENTER)
						.setHorizontalAlign(HAlign.CENTER)
						.setChild(ImageDescriptor3.create()
								.setImage("/com/rennonex/slot/client/res/info_highlight_supergame.png")
								.setInsets(10, 10, 10, 10))
				);
	}
}
