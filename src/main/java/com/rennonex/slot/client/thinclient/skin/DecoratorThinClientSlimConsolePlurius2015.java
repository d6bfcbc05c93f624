/*
 * Lays out a slim bottom console for a slot client and sets which widget ids belong to each
 * display group. A SymbolSetBuilder override sorts this skin's ids into groups. One
 * InfoPanelBuilder override builds the bottom-bar descriptor tree. A second maps each
 * AnimationType to a set of button ids. A PlaybackContext override requests one image. Static
 * helpers supply the shared fonts, colors and fixed sizes, and the instance method
 * getBottomBarHeight supplies the bar height used across the layout. The ConsolePanel ids given
 * views here, such as creditsLabelId, gamesLabelId, linesWinId and infoButtonId, are the ones the
 * DynScreens and TC2014 skins in this package modify.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.PolygonDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.button.ThinClientSimpleButton;

/**
 * Has no instance fields, so its instance methods depend only on their arguments and on
 * getBottomBarHeight. A subclass that overrides that method changes the credit covers, credit
 * layer, labels and info panel together.
 */
public class DecoratorThinClientSlimConsolePlurius2015 extends PassThroughSkin {

	/**
	 * Each id takes its own Widget.newId() value when the class is initialised. Being static
	 * final, the ids keep that value for as long as the class is loaded.
	 */
	public static final int topBarId = Widget.newId();
	public static final int bottomBarId = Widget.newId();
	/**
	 * leftPanelId, rightPanelId, wonPanelId and autoplayPanelId are the ids of this class that the
	 * SymbolSetBuilder override puts in the third group.
	 */
	public static final int leftPanelId = Widget.newId();
	public static final int rightPanelId = Widget.newId();
	public static final int wonPanelId = Widget.newId();
	public static final int autoplayPanelId = Widget.newId();

	/**
	 * Returns 220, which feeds three places in the credit layer: the credit button's secondary
	 * position x, the clip container's first size value, and the layer offset 220 + 331 = 551.
	 * Changing it moves all three together.
	 */
	public static int getCreditBarWidth() {
		return 220;
	}

	/**
	 * Returns 80. Its only use is as the right-hand x of the clip polygon, which with the 60-high
	 * bar gives the rectangle 0..80 by 0..60.
	 */
	public static int getCreditBarHeight() {
		return 80;
	}

	/**
	 * Base for the credit, bet and last-win captions: centred both ways, bold Arial 100 in the
	 * highlight color, insets 0, 0, 1, 3. Every shown caller sets the insets and both alignments
	 * again, and adds its own id, size, position and text key.
	 */
	public static TextAreaDescriptor buildCreditPanel() {
		return TextAreaDescriptor.create()
				.setAlignment(HAlign.CENTER)
				.setVerticalAlignment(VAlign.CENTER)
				.setFont2(createBarStyle100())
				.setColor(createHighlightColor())
				.setInsets(0, 0, 1, 3);
	}

	/**
	 * Base for the credits and games value labels: centred both ways, no wrapping, on the setGray
	 * fill. Its four bold Arial fonts are added largest first, 210, 180, 150, 120, each made from
	 * createBarStyle150 with its size replaced. Callers add the id, padding, position pair, line
	 * spacing 3000 and a text key.
	 */
	public static TextDescriptor buildBetPanelFrame() {
		return TextDescriptor.create()
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(createBarStyle150().setSize(210))
				.addFont(createBarStyle150().setSize(180))
				.addFont(createBarStyle150().setSize(150))
				.addFont(createBarStyle150().setSize(120))
				.setBackgroundColor(createPlainFill())
				.setWrap(false);
	}

	/**
	 * Bold Arial at size 100. buildCreditPanel uses it as is, and createInfoPanel calls it five
	 * times per label, with sizes from 240 down to 160.
	 */
	public static FontDescriptor createBarStyle100() {
		return FontDescriptor.create()
				.setFont(FontFace.ARIAL)
				.setBold()
				.setSize(100);
	}

	/**
	 * Bold Arial at size 150. Every shown caller follows it with setSize, whether the 210 to 120
	 * fonts of buildBetPanelFrame or the 170, 150 and 130 fonts of the lines-win label.
	 */
	public static FontDescriptor createBarStyle150() {
		return FontDescriptor.create()
				.setFont(FontFace.ARIAL)
				.setBold()
				.setSize(150);
	}

	/**
	 * Used as the caption text color in buildCreditPanel and as the background of the message and
	 * bet labels in createInfoPanel.
	 */
	public static ColorDescriptor createHighlightColor() {
		return ColorDescriptor.create().setHex("F5E17D");
	}

	/**
	 * Used as the background of buildBetPanelFrame and of the lines-win label.
	 */
	public static ColorDescriptor createPlainFill() {
		return ColorDescriptor.create().setGray();
	}

	/**
	 * Returns 1366. The bottom-bar builder centres this width in a 2048 span: (2048 - 1366) / 2 =
	 * 341 gives the origin x, and 1366 is the range width. Because of integer division, an odd
	 * difference would lose its half.
	 */
	public static int getScreenWidth() {
		return 1366;
	}

	/**
	 * Gives one credit cover image at 0, 0 with its size forced to 331 by the bottom-bar height
	 * (60 here). The credit layer adds four of these to its clipped container, and 331 is also the
	 * value added to getCreditBarWidth for that layer's offset. It is not static because it calls
	 * the instance method getBottomBarHeight.
	 */
	private ImageDescriptor2 buildCreditCover() {
		return ImageDescriptor2.create()
				.setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/thinclient/plurius_2015/credit_covr.png"))
				.setPosition(0, 0)
				.setOverrideSize(331, getBottomBarHeight());
	}

	/**
	 * Chains onto rule and returns the chain's result; variables is not read. The third group
	 * receives DecoratorThinClientConsole's info background, free games and logo ids, the credit
	 * clip, button and layer, and this class's four panel ids. The stop, turbo and sound buttons
	 * go into the first group, and the line bet and line count labels are hidden.
	 */
	@Override
	public SymbolSetBuilder a(SymbolSetBuilder rule, HandlerChain variables) {
		return rule.addThird(DecoratorThinClientConsole.infoBackgroundId)
				.addThird(DecoratorThinClientConsole.freeGamesId)
				.addThird(DecoratorThinClientConsole.logoId)
				.addThird(ConsolePanel.creditClipId)
				.addThird(ConsolePanel.creditButtonId)
				.addThird(ConsolePanel.creditLayerId)

				.addThird(leftPanelId)
				.addThird(rightPanelId)
				.addThird(wonPanelId)
				.addThird(autoplayPanelId)

				.addFirst(ConsolePanel.stopButtonId)
				.addFirst(ConsolePanel.turboButtonId)
				.addFirst(ConsolePanel.soundButtonId)

				.hide(ConsolePanel.lineBetLabelId)
				.hide(ConsolePanel.lineCountLabelId);
	}

	/**
	 * Builds the bottom console tree starting from variables.buildAnimationSets(); rule is not
	 * read. The frame gets origin (341, 830), a range of 1366 by the bar height, the console win
	 * text key, resource paths for setFooter through setBonusText (setRightText and setNoteText
	 * share one path) and three RGB icon colors. Its children are added in this order: bottom bar
	 * image, credits label, credit caption, credit layer, info panel, first divider, lines-win
	 * label, bet caption, games label, last-win caption, second divider, info button and an empty
	 * container on the deck layer.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder rule, HandlerChain variables) {
		// The position values chain along the bar. The info panel's 348 and 510 sum to 858, the
		// lines-win label's first value. Then 858 + 150 = 1008 is the games label's first value,
		// and 1008 + 200 = 1208 places the second divider, with the info button at 1209. Each
		// caption repeats its label's pair at y 25: credit 50/230, bet 858/150, last win 1008/200.
		// The clip polygon {0,0, 80,0, 80,60, 0,60} spans getCreditBarHeight by
		// getBottomBarHeight, and the games label image is 50 * 4 = 200 wide, matching its 200
		// value.
		return variables.buildAnimationSets()
				.setOrigin((2048 - getScreenWidth()) / 2, 830)
				.setRange(getScreenWidth(), getBottomBarHeight())
				.setText("${console_wintext}")
				.setFooter("/com/rennonex/slot/client/res/thinclient/decidegamble.mp3", 60.0, 4070.0)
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

				.addChild9(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/thinclient/plurius_2015/menu_bgbar_bottom.png"))


				.addChild9(buildBetPanelFrame()
						.setId(ConsolePanel.creditsLabelId)
						.setPadding(7, 7, 15, 0).setExplicitSize(50, 0).setOffset3(230, getBottomBarHeight())
						.setLineSpacing(3000).setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3"))


				.addChild9(buildCreditPanel().setId(ConsolePanel.creditCaptionId).setInsets(7, 7, 0, 0)
						.setSize6(50, 0).setPosition2(230, 25)
						.setVerticalAlignment(VAlign.CENTER).setAlignment(HAlign.CENTER).setText3("${console_label_credit_plurius}"))


				.addChild9(ContainerDescriptor.create().setLayer(ConsolePanel.creditLayerId).setSize2(55, 0).setOffset2(getCreditBarWidth() + 331, getBottomBarHeight())
						.addChildAt(ThinClientSimpleButton.create().setFrame(ConsolePanel.creditButtonId).setSecondaryPosition(getCreditBarWidth(), getBottomBarHeight()))
						// the polygon clips the credit cover images
						.addChildAt(ButtonContainerDescriptor.create().setLayer(ConsolePanel.creditClipId).setSize3(getCreditBarWidth(), 0)
								.setShape(PolygonDescriptor.create().setPoints(new int[] { 0, 0, getCreditBarHeight(), 0, getCreditBarHeight(), getBottomBarHeight(), 0, getBottomBarHeight() }))
								.addChild2(buildCreditCover())
								.addChild2(buildCreditCover())
								.addChild2(buildCreditCover())
								.addChild2(buildCreditCover())
						))


				.addChild9(createInfoPanel())
				.addChild9(createDividerBar().setPosition(852, 0))
				.addChild9(TextDescriptor.create().setId(ConsolePanel.linesWinId).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
						.addFont(createBarStyle150().setSize(170)).addFont(createBarStyle150().setSize(150)).addFont(createBarStyle150().setSize(130))
						.setBackgroundColor(createPlainFill()).setWrap(false)
						.setExplicitSize(858, 0).setOffset3(150, getBottomBarHeight())
						.setPadding(7, 7, 20, 0)
				)


				.addChild9(buildCreditPanel().setId(ConsolePanel.betCaptionId).setInsets(20, 20, 0, 0)
						.setSize6(858, 0).setPosition2(150, 25)
						.setVerticalAlignment(VAlign.CENTER).setAlignment(HAlign.CENTER).setText3("${console_label_bet}"))


				.addChild9(buildBetPanelFrame()
						.setId(ConsolePanel.gamesLabelId)
						.setPadding(7, 7, 15, 0).setExplicitSize(1008, 0).setOffset3(200, getBottomBarHeight())
						.setLineSpacing(3000).setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3")
						.setChild(ImageDescriptor2.create()
								.setImageFile("/com/rennonex/slot/client/res/thinclient/plurius_2015/bg_lastwin.png")
								.setOverrideSize(50 * 4, getBottomBarHeight())
						)
				)


				.addChild9(buildCreditPanel().setId(ConsolePanel.lastWinCaptionId).setInsets(7, 7, 0, 0)
						.setSize6(1008, 0).setPosition2(200, 25)
						.setVerticalAlignment(VAlign.CENTER).setAlignment(HAlign.CENTER).setText3("${console_label_lastwin}"))

				.addChild9(createDividerBar().setPosition(1208, 0))


				.addChild9(ButtonDescriptor.create()
						.setImageFile("/com/rennonex/slot/client/res/thinclient/plurius_2015/bttn_info.png")
						.setOrder(ConsolePanel.infoButtonId)
						.setOffset4(1209, 0)
				)


				.addChild9(
						ContainerDescriptor.create().setLayer(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)
				;
	}

	/**
	 * Runs the inherited setup first, then requests click.png from the context's resource manager.
	 * The returned image is not kept, so the call counts only for what getImage does inside the
	 * manager.
	 */
	@Override
	public void a(PlaybackContext context) {
		super.a(context);
		context.getResourceManager().getImage("/com/rennonex/slot/client/res/thinclient/plurius_2015/click.png", 1, 21, false);
	}

	/**
	 * Returns 60, the height given to the credit covers, the credit layer and clip polygon, the
	 * label position pairs, the info panel, the bonus area and the console range. It is public and
	 * not final, so a subclass override changes all of these at once, while the static helpers
	 * never read it.
	 */
	public int getBottomBarHeight() {
		return 60;
	}

	/**
	 * Maps each AnimationType to a symbol set and returns the chain built on rule. Each entry
	 * calls variables.buildBaseSymbolSet() again and sorts button and layer ids into first, second
	 * and third groups. Every entry lists DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId,
	 * in the third group except under BONUS, where it is in the first. Ids that an entry leaves
	 * out are not added for that state; for example, SPIN_END has no stop or turbo button.
	 */
	@Override
	public InfoPanelBuilder b(InfoPanelBuilder rule, HandlerChain variables) {
		// Several entries differ from a neighbour by one change. STOP_END is START_START without
		// the line count and line bet labels. START_END moves spin, bet and autoplay to the first
		// group and adds the autoplay counter and stop button to the second. The COLLECT and
		// ACTIVE gamble and half-collect variants move collect from the second group to the first,
		// and GAMBLE_CHOICE_ACTIVE does the same for the red and black card buttons.
		// FREE_GAMES_START and FREE_GAMES_RUNNING list identical ids. The BONUS_END variants share
		// their first group and differ only in their third.
		return rule
				.putSymbol(AnimationType.STOP_END,
						variables.buildBaseSymbolSet()
								.addSecond(ConsolePanel.spinButtonId)
								.addSecond(ConsolePanel.autoplayButtonId)
								.addSecond(ConsolePanel.betDownButtonId)
								.addSecond(ConsolePanel.betUpButtonId)
								.addThird(ConsolePanel.infoButtonId)
								.addThird(ConsolePanel.maxBetButtonId)
								.addThird(ConsolePanel.paytableButtonId)
								.addThird(ConsolePanel.settingsButtonId)
								.addThird(ConsolePanel.linesDownButtonId)
								.addThird(ConsolePanel.linesUpButtonId)
								.addThird(ConsolePanel.stopButtonId)
								.addThird(ConsolePanel.turboButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.START_START,
						variables.buildBaseSymbolSet()
								.addSecond(ConsolePanel.spinButtonId)
								.addSecond(ConsolePanel.autoplayButtonId)
								.addSecond(ConsolePanel.betDownButtonId)
								.addSecond(ConsolePanel.betUpButtonId)
								.addThird(ConsolePanel.infoButtonId)
								.addThird(ConsolePanel.maxBetButtonId)
								.addThird(ConsolePanel.paytableButtonId)
								.addThird(ConsolePanel.settingsButtonId)
								.addThird(ConsolePanel.lineCountLabelId)
								.addThird(ConsolePanel.lineBetLabelId)
								.addThird(ConsolePanel.linesDownButtonId)
								.addThird(ConsolePanel.linesUpButtonId)
								.addThird(ConsolePanel.stopButtonId)
								.addThird(ConsolePanel.turboButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.START_END,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.spinButtonId)
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addSecond(ConsolePanel.autoplayCounterId)
								.addSecond(ConsolePanel.autoplayStopButtonId)
								.addThird(ConsolePanel.infoButtonId)
								.addThird(ConsolePanel.maxBetButtonId)
								.addThird(ConsolePanel.paytableButtonId)
								.addThird(ConsolePanel.settingsButtonId)
								.addThird(ConsolePanel.lineCountLabelId)
								.addThird(ConsolePanel.lineBetLabelId)
								.addThird(ConsolePanel.linesDownButtonId)
								.addThird(ConsolePanel.linesUpButtonId)
								.addThird(ConsolePanel.stopButtonId)
								.addThird(ConsolePanel.turboButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.SPIN_START,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.spinButtonId)
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addFirst(ConsolePanel.stopButtonId)
								.addThird(ConsolePanel.infoButtonId)
								.addThird(ConsolePanel.maxBetButtonId)
								.addThird(ConsolePanel.paytableButtonId)
								.addThird(ConsolePanel.settingsButtonId)
								.addThird(ConsolePanel.lineCountLabelId)
								.addThird(ConsolePanel.lineBetLabelId)
								.addThird(ConsolePanel.linesDownButtonId)
								.addThird(ConsolePanel.linesUpButtonId)
								.addThird(ConsolePanel.turboButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.SPIN_END,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addSecond(ConsolePanel.spinButtonId)
								.addSecond(ConsolePanel.autoplayButtonId)
								.addSecond(ConsolePanel.betDownButtonId)
								.addSecond(ConsolePanel.betUpButtonId)
								.addThird(ConsolePanel.infoButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.BONUS,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.spinButtonId)
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addFirst(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.BONUS_END,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addThird(ConsolePanel.takeWinButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.FREE_GAMES_START,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addSecond(ConsolePanel.spinButtonId)
								.addThird(ConsolePanel.autoplayButtonId)
								.addThird(ConsolePanel.betDownButtonId)
								.addThird(ConsolePanel.betUpButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.FREE_GAMES_RUNNING,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addSecond(ConsolePanel.spinButtonId)
								.addThird(ConsolePanel.autoplayButtonId)
								.addThird(ConsolePanel.betDownButtonId)
								.addThird(ConsolePanel.betUpButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.FREE_GAMES_END,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addSecond(ConsolePanel.spinButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)



				.putSymbol(AnimationType.BONUS_END_NO_GAMBLE,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addThird(ConsolePanel.gambleButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.BONUS_END_NO_SUPERGAME,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addThird(ConsolePanel.supergameButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.BONUS_END_NO_COLLECT,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addThird(ConsolePanel.collectButtonId)
								.addThird(ConsolePanel.gambleButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.BONUS_END_NO_SPIN,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addThird(ConsolePanel.spinButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.GAMBLE_OFFER,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addSecond(ConsolePanel.gambleButtonId)
								.addSecond(ConsolePanel.collectButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(ConsolePanel.betDownButtonId)
								.addThird(ConsolePanel.betUpButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.GAMBLE_OFFER_COLLECT,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addFirst(ConsolePanel.collectButtonId)
								.addSecond(ConsolePanel.gambleButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(ConsolePanel.betDownButtonId)
								.addThird(ConsolePanel.betUpButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.GAMBLE_CHOICE,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addSecond(ConsolePanel.gambleButtonId)
								.addSecond(ConsolePanel.redCardButtonId)
								.addSecond(ConsolePanel.blackCardButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.GAMBLE_CHOICE_ACTIVE,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.redCardButtonId)
								.addFirst(ConsolePanel.blackCardButtonId)
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addSecond(ConsolePanel.gambleButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.GAMBLE_WIN,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addSecond(ConsolePanel.gambleButtonId)
								.addSecond(ConsolePanel.collectButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.GAMBLE_WIN_COLLECT,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addFirst(ConsolePanel.collectButtonId)
								.addSecond(ConsolePanel.gambleButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.HALF_COLLECT,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addFirst(ConsolePanel.halfCollectButtonId)
								.addSecond(ConsolePanel.gambleButtonId)
								.addSecond(ConsolePanel.collectButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.HALF_COLLECT_ACTIVE,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.menuButtonId)
								.addFirst(ConsolePanel.betDownButtonId)
								.addFirst(ConsolePanel.betUpButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addFirst(ConsolePanel.halfCollectButtonId)
								.addFirst(ConsolePanel.collectButtonId)
								.addSecond(ConsolePanel.gambleButtonId)
								.addThird(ConsolePanel.soundButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.SUPERGAME_START,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.spinButtonId)
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addThird(ConsolePanel.acceptButtonId)
								.addThird(ConsolePanel.declineButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.SUPERGAME_RUNNING,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addThird(ConsolePanel.supergameButtonId)
								.addThird(ConsolePanel.acceptButtonId)
								.addThird(ConsolePanel.declineButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				.putSymbol(AnimationType.SUPERGAME_END,
						variables.buildBaseSymbolSet()
								.addFirst(ConsolePanel.linesDownButtonId)
								.addFirst(ConsolePanel.linesUpButtonId)
								.addFirst(ConsolePanel.maxBetButtonId)
								.addFirst(ConsolePanel.paytableButtonId)
								.addFirst(ConsolePanel.settingsButtonId)
								.addFirst(ConsolePanel.autoplayButtonId)
								.addFirst(ConsolePanel.infoButtonId)
								.addThird(ConsolePanel.takeWinButtonId)
								.addThird(ConsolePanel.acceptButtonId)
								.addThird(ConsolePanel.declineButtonId)
								.addThird(DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId)
				)


				;
	}

	/**
	 * Divider image with no position of its own; the bottom-bar builder places the two copies at x
	 * 852 and 1208.
	 */
	public ImageDescriptor2 createDividerBar() {
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/thinclient/plurius_2015/menu_divider_bottombar.png");
	}

	/**
	 * Container on DecoratorThinClientConsole.freeGamesId, the id the SymbolSetBuilder override
	 * puts in the third group, with values 348 and 510 and the bar height. In order, it holds an
	 * empty container on infoLayerId, the message label, the bet label and the bonus area.
	 */
	public Descriptor2 createInfoPanel() {
		// The message and bet labels share one style: five bold Arial fonts from 240 down to 160
		// in steps of 20, the highlight color as background, border 0 with null, padding 75, 75,
		// 0, 5 and no wrapping. Only the bet label adds line spacing 3000. The bonus area on
		// bonusId uses the same five fonts with a width-1 setWhite outline, the pair 900, 7 and
		// position 113 by the bar height, and it carries the supergame highlight image with insets
		// of 10 on every side.
		return ContainerDescriptor.create().setLayer(DecoratorThinClientConsole.freeGamesId).setSize2(348, 0).setOffset2(510, getBottomBarHeight())
				.addChildAt(ContainerDescriptor.create().setLayer(ConsolePanel.infoLayerId))

				.addChildAt(TextDescriptor.create()
						.setId(ConsolePanel.messageLabelId)
						.setHorizontalAlign(HAlign.CENTER)
						.setVerticalAlign(VAlign.CENTER)
						.addFont(createBarStyle100().setSize(240))
						.addFont(createBarStyle100().setSize(220))
						.addFont(createBarStyle100().setSize(200))
						.addFont(createBarStyle100().setSize(180))
						.addFont(createBarStyle100().setSize(160))
						.setBackgroundColor(createHighlightColor())
						.setBorder(0, null).setPadding(75, 75, 0, 5)
						.setWrap(false)
				)

				.addChildAt(TextDescriptor.create().setId(ConsolePanel.betLabelId).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
						.addFont(createBarStyle100().setSize(240))
						.addFont(createBarStyle100().setSize(220))
						.addFont(createBarStyle100().setSize(200))
						.addFont(createBarStyle100().setSize(180))
						.addFont(createBarStyle100().setSize(160))
						.setBackgroundColor(createHighlightColor()).setBorder(0, null).setPadding(75, 75, 0, 5).setWrap(false)
						.setLineSpacing(3000)

				)

				.addChildAt(DynamicTextAreaDescriptor.create().setLayer(ConsolePanel.bonusId).setBounds(900, 7).setPosition(113, getBottomBarHeight())
						.setMargins(0, 0, 0, 5)
						.addFont(createBarStyle100().setSize(240))
						.addFont(createBarStyle100().setSize(220))
						.addFont(createBarStyle100().setSize(200))
						.addFont(createBarStyle100().setSize(180))
						.addFont(createBarStyle100().setSize(160))
						.setOutline(1, ColorDescriptor.create().setWhite()).setVerticalAlign(VAlign.CENTER).setHorizontalAlign(HAlign.CENTER)
						.setChild(ImageDescriptor3.create().setImage("/com/rennonex/slot/client/res/info_highlight_supergame.png").setInsets(10, 10, 10, 10))
				);
	}
}
