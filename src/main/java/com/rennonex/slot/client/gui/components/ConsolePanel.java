/*
 * Drives a slot game's control console panel in one of two modes. When ConsoleControl objects have
 * been added through addConsole, nearly every setter forwards its value to each of them. Otherwise
 * the setter looks up a child widget by one of the static ids and changes its text, animated
 * value, visibility, color or selector samples, acting only when the widget has the type it needs.
 * initializeLayout binds formats, colors and sound listeners to the skin's widgets and applies the
 * default state; setBetStep later applies console states taken from the table passed to the
 * constructor. GameView listeners are notified through copies of a shared Vector.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.gui.components.customconsole.ConsoleControl;
import com.rennonex.slot.client.gui.components.customconsole.ConsoleListener;
import com.rennonex.slot.client.gui.components.customconsole.ConsoleStateTable;
import com.rennonex.slot.client.skin.DecoratorOneButton;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.animation2.PulsatingHighlightAnimator;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.listener.ActionListener;
import com.rennonex.ui.widget.AnimatedGroup;
import com.rennonex.ui.widget.BaseWidget;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TargetListener;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundChannel;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TextHolder;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * findById, getChild and getChildCount come from Container, so every widget lookup in this class
 * goes through the inherited tree. The legacy branch of each dual-mode method depends on the skin
 * having tagged its widgets with the ids below.
 */
public class ConsolePanel extends Container {

	/**
	 * Static initializers run in textual order, so inserting or moving a newId line changes which
	 * Widget.newId call each later constant receives. A skin that lacks one of these widgets, or
	 * builds it with another type, only leaves the matching step undone, because every use checks
	 * for null and instanceof first.
	 */
	public static final int messageLabelId = Widget.newId();
	public static final int betLabelId = Widget.newId();
	public static final int creditsLabelId = Widget.newId();
	public static final int totalWinLabelId = Widget.newId();
	public static final int gamesLabelId = Widget.newId();
	public static final int reservedSlot1 = Widget.newId();
	public static final int autoplayId = Widget.newId();
	public static final int stakeLabelId = Widget.newId();
	public static final int lineBetLabelId = Widget.newId();
	public static final int linesWinId = Widget.newId();
	public static final int bonusId = Widget.newId();
	public static final int multiplierId = Widget.newId();
	public static final int reservedSlot2 = Widget.newId();
	public static final int reservedSlot3 = Widget.newId();
	public static final int reservedSlot4 = Widget.newId();
	public static final int reservedSlot5 = Widget.newId();
	public static final int reservedSlot6 = Widget.newId();
	public static final int reservedSlot7 = Widget.newId();
	public static final int reservedSlot8 = Widget.newId();
	public static final int altLabelId = Widget.newId();
	public static final int winBarId = Widget.newId();
	public static final int reservedSlot9 = Widget.newId();
	public static final int startButtonId = Widget.newId();
	public static final int stopButtonId = Widget.newId();
	public static final int collectButtonId = Widget.newId();
	public static final int skipCollectButtonId = Widget.newId();
	public static final int reservedSlot14 = Widget.newId();
	public static final int reservedSlot15 = Widget.newId();
	public static final int reservedSlot16 = Widget.newId();
	public static final int reservedSlot17 = Widget.newId();
	public static final int reservedSlot18 = Widget.newId();
	public static final int reservedSlot19 = Widget.newId();
	public static final int reservedSlot20 = Widget.newId();
	public static final int reservedSlot21 = Widget.newId();
	public static final int reservedSlot22 = Widget.newId();
	public static final int reservedSlot23 = Widget.newId();
	public static final int reservedSlot24 = Widget.newId();
	public static final int reservedSlot25 = Widget.newId();
	public static final int reservedSlot26 = Widget.newId();
	public static final int reservedSlot27 = Widget.newId();
	public static final int reservedSlot28 = Widget.newId();
	public static final int sliderTrackId = Widget.newId();
	public static final int sliderKnobId = Widget.newId();
	public static final int sliderButtonId = Widget.newId();
	public static final int choicePaneId = Widget.newId();
	public static final int countdownPaneId = Widget.newId();
	public static final int reservedSlot29 = Widget.newId();
	public static final int reservedSlot30 = Widget.newId();
	public static final int reservedSlot31 = Widget.newId();
	public static final int reservedSlot32 = Widget.newId();
	public static final int roundsSelectorId = Widget.newId();
	public static final int countdownLabelId = Widget.newId();
	public static final int reservedSlot33 = Widget.newId();
	public static final int reservedSlot34 = Widget.newId();
	public static final int lineSelectorId = Widget.newId();
	public static final int coinSelectorId = Widget.newId();
	public static final int reservedSlot35 = Widget.newId();
	public static final int reservedSlot36 = Widget.newId();
	public static final int betSelectorId = Widget.newId();
	public static final int reservedSlot37 = Widget.newId();
	public static final int reservedSlot38 = Widget.newId();
	public static final int reservedSlot39 = Widget.newId();
	public static final int leftPaneId = Widget.newId();
	public static final int rightPaneId = Widget.newId();
	// Ids the skins, StateWrapper, CommandDispatcher and ControlPanelHandler name; none is yet tied to an id above.
	public static final int ALTERNATE_COLLECT_BUTTON = Widget.newId();
	public static final int AUTOPLAY_ANIMATED_BUTTON = Widget.newId();
	/**
	 * An alias takes an earlier id's value instead of a new one, so a widget tagged with that
	 * value is found under both names. Java rejects a simple-name forward reference in a static
	 * initializer, which is why each alias sits after the id it copies.
	 */
	public static final int AUTOPLAY_ANIMATED_GROUP = countdownPaneId;
	public static final int AUTOPLAY_BUTTON = Widget.newId();
	public static final int AUTOPLAY_COUNT = Widget.newId();
	/**
	 * Sharing choicePaneId means updateStateRecursive descends into this group, and setBetStep may
	 * hide it when the rounds selector has a position.
	 */
	public static final int AUTOPLAY_GROUP = choicePaneId;
	public static final int AUTOPLAY_INDICATOR = Widget.newId();
	public static final int AUTOPLAY_LABEL = Widget.newId();
	public static final int AUTOPLAY_SPINNER = Widget.newId();
	public static final int AUTOPLAY_TEXT = Widget.newId();
	public static final int AUTOSTOP_ANIMATED_BUTTON = Widget.newId();
	public static final int AUTOSTOP_BUTTON = Widget.newId();
	public static final int AUTOSTOP_LABEL = Widget.newId();
	public static final int BET_FIELD = Widget.newId();
	public static final int BET_LABEL = Widget.newId();
	public static final int BET_MINUS_BUTTON = Widget.newId();
	public static final int BET_ONE_BUTTON = Widget.newId();
	public static final int BET_PER_LINE = Widget.newId();
	public static final int BET_PER_LINE_FIELD = Widget.newId();
	public static final int BET_PER_LINE_LABEL = Widget.newId();
	public static final int BET_PER_LINE_MINUS = Widget.newId();
	public static final int BET_PER_LINE_PLUS = Widget.newId();
	public static final int BET_PER_LINE_SPINNER = Widget.newId();
	public static final int BET_PLUS_BUTTON = Widget.newId();
	public static final int BET_SPINNER = Widget.newId();
	public static final int BET_SPINNER_FIELD = Widget.newId();
	public static final int BET_SPINNER_LABEL = Widget.newId();
	public static final int BET_SPINNER_VALUE = Widget.newId();
	public static final int BUTTON_AUTOPLAY = Widget.newId();
	public static final int BUTTON_AUTOSTOP = Widget.newId();
	public static final int BUTTON_BET_PER_LINE = Widget.newId();
	public static final int BUTTON_GAMBLE = Widget.newId();
	public static final int BUTTON_GAMBLE_BLACK = Widget.newId();
	public static final int BUTTON_GAMBLE_COLLECT_HALF = Widget.newId();
	public static final int BUTTON_GAMBLE_RED = Widget.newId();
	public static final int BUTTON_GAME_MODES = Widget.newId();
	public static final int BUTTON_GAME_SELECT = Widget.newId();
	public static final int BUTTON_GO_MOBILE = Widget.newId();
	public static final int BUTTON_LINES = Widget.newId();
	public static final int BUTTON_PAYOUT = Widget.newId();
	public static final int BUTTON_PAYTABLE = Widget.newId();
	public static final int BUTTON_PAYTABLE_NEXT = Widget.newId();
	public static final int COLLECT_HALF_BUTTON = Widget.newId();
	public static final int CONSOLE_ID = Widget.newId();
	public static final int CREDIT = Widget.newId();
	public static final int CREDIT_FIELD = Widget.newId();
	public static final int CREDIT_LABEL = Widget.newId();
	public static final int CURRENT_WIN = Widget.newId();
	public static final int EXIT_BUTTON = Widget.newId();
	public static final int EXTRA_FIELD = Widget.newId();
	public static final int EXTRA_LABEL = Widget.newId();
	public static final int GAMBLE_BLACK_BUTTON = Widget.newId();
	public static final int GAMBLE_BUTTON = Widget.newId();
	public static final int GAMBLE_CONTAINER_ID = Widget.newId();
	public static final int GAMBLE_FIRST_OPTION = Widget.newId();
	public static final int GAMBLE_RED_BUTTON = Widget.newId();
	public static final int GAMBLE_SECOND_OPTION = Widget.newId();
	public static final int INFO_BACKGROUND = Widget.newId();
	public static final int INFO_BUTTON = Widget.newId();
	public static final int INFO_FREEGAMES_HIGHLIGHT = Widget.newId();
	public static final int INFO_GROUP = Widget.newId();
	public static final int INFO_TEXT = Widget.newId();
	public static final int INFO_TICKER = Widget.newId();
	public static final int LABEL_BET = Widget.newId();
	public static final int LABEL_BET_PER_LINE = Widget.newId();
	public static final int LABEL_CREDIT = Widget.newId();
	public static final int LABEL_LAST_WIN = Widget.newId();
	public static final int LABEL_LINES = Widget.newId();
	public static final int LABEL_WIN = Widget.newId();
	public static final int LAST_WIN = Widget.newId();
	public static final int LAST_WIN_NA = Widget.newId();
	public static final int LAST_WIN_NA_GROUP = Widget.newId();
	public static final int LINES = Widget.newId();
	public static final int LINES_BUTTON = Widget.newId();
	public static final int LINES_LABEL = Widget.newId();
	public static final int LINES_MINUS = Widget.newId();
	public static final int LINES_PLUS = Widget.newId();
	public static final int LINES_SPINNER = Widget.newId();
	public static final int LINES_VALUE = Widget.newId();
	public static final int LINE_BET = Widget.newId();
	public static final int LINE_BETS = Widget.newId();
	public static final int LINE_SELECTOR = Widget.newId();
	public static final int MAX_BET_BUTTON = Widget.newId();
	public static final int MENU_BUTTON = Widget.newId();
	public static final int MESSAGE_AREA = Widget.newId();
	public static final int NOTIFICATION_MESSAGE = Widget.newId();
	public static final int NOTIFICATION_WIN = Widget.newId();
	public static final int NOTIFICATION_WIN_AMOUNT = Widget.newId();
	public static final int NOTIFICATION_WIN_ELEMENTS = Widget.newId();
	public static final int ONE_LINE = Widget.newId();
	public static final int PAYOUT_BUTTON = Widget.newId();
	public static final int PAYTABLE_BUTTON = Widget.newId();
	public static final int PAYTABLE_LABEL = Widget.newId();
	public static final int PAYTABLE_NEXT_BUTTON = Widget.newId();
	public static final int SKIP_START_LABEL = Widget.newId();
	public static final int SLOT_BALANCE = Widget.newId();
	public static final int SLOT_FREE_GAMES = Widget.newId();
	public static final int SLOT_GAMBLE = Widget.newId();
	public static final int SLOT_LINES = Widget.newId();
	public static final int SLOT_LINE_BET = Widget.newId();
	public static final int SLOT_MESSAGE = Widget.newId();
	public static final int SLOT_TOTAL_BET = Widget.newId();
	public static final int SLOT_WIN = Widget.newId();
	public static final int SMALL_INFO_BACKGROUND = Widget.newId();
	public static final int START_LABEL = Widget.newId();
	public static final int STATUS_DISPLAY = Widget.newId();
	public static final int SUPER_GAME_WIN = Widget.newId();
	public static final int TOTAL_BET = Widget.newId();
	public static final int acceptButtonId = Widget.newId();
	public static final int activeIndicatorId = Widget.newId();
	public static final int alternateInfoButtonId = Widget.newId();
	public static final int alternateSpinButtonId = Widget.newId();
	public static final int alternateStaticSpinButtonId = Widget.newId();
	public static final int autoSpinButtonId = Widget.newId();
	public static final int autoSpinCountLabelId = Widget.newId();
	public static final int autoSpinCountSpinnerId = Widget.newId();
	public static final int autoSpinCountTextId = Widget.newId();
	public static final int autoSpinPanelId = Widget.newId();
	public static final int autoSpinSettingsPanelId = Widget.newId();
	public static final int autoSpinSettingsStartButtonId = Widget.newId();
	public static final int autoSpinSettingsStopButtonId = Widget.newId();
	public static final int autoSpinTextId = Widget.newId();
	public static final int autoStopButtonId = Widget.newId();
	public static final int autoStopContainerId = Widget.newId();
	public static final int autoStopCounterButtonId = Widget.newId();
	public static final int autoStopCounterContainerId = Widget.newId();
	public static final int autoStopTextId = Widget.newId();
	public static final int autoplayAddLabelId = Widget.newId();
	public static final int autoplayAnimatedGroupId = Widget.newId();
	public static final int autoplayAnimationGroupId = countdownPaneId; // and their animated one, with the countdown
	public static final int autoplayAnimationId = Widget.newId();
	public static final int autoplayButtonId = Widget.newId();
	public static final int autoplayCountId = Widget.newId();
	public static final int autoplayCountLabelId = Widget.newId();
	public static final int autoplayCounterId = Widget.newId();
	public static final int autoplayFramesId = Widget.newId();
	public static final int autoplayGroupId = choicePaneId; // the big-button consoles' autoplay/autostop pane
	public static final int autoplayLabelId = Widget.newId();
	public static final int autoplayOverlayId = Widget.newId();
	/**
	 * setNumericTextRecursive writes the round count into every attached TextHolder tagged with
	 * this value.
	 */
	public static final int autoplayOverlayTextId = countdownLabelId;
	public static final int autoplaySettingsButtonId = Widget.newId();
	public static final int autoplayStartItem = Widget.newId();
	public static final int autoplayStartSecondItem = Widget.newId();
	public static final int autoplayStopButtonId = Widget.newId();
	public static final int autoplayStopItem = Widget.newId();
	public static final int autoplayStopSecondItem = Widget.newId();
	public static final int autoplayStopTextId = Widget.newId();
	public static final int autoplaySubtractLabelId = Widget.newId();
	public static final int autoplayTextId = Widget.newId();
	public static final int autoplayUnlimitedLabelId = Widget.newId();
	public static final int autostopAnimationId = Widget.newId();
	public static final int autostopButtonId = Widget.newId();
	public static final int autostopFramesId = Widget.newId();
	public static final int autostopLabelId = Widget.newId();
	public static final int autostopOverlayId = Widget.newId();
	public static final int autostopTextId = Widget.newId();
	public static final int balanceLabelId = Widget.newId();
	public static final int balanceSlotId = Widget.newId();
	public static final int balanceValueId = Widget.newId();
	public static final int betArrowImagesId = Widget.newId();
	public static final int betArrowsLayerId = Widget.newId();
	public static final int betCaptionId = Widget.newId();
	public static final int betChangerId = Widget.newId();
	public static final int betControlId = Widget.newId();
	public static final int betControlsId = Widget.newId();
	public static final int betCountSlider = Widget.newId();
	public static final int betDownButtonId = Widget.newId();
	public static final int betDownItem = Widget.newId();
	public static final int betMinusButtonId = Widget.newId();
	public static final int betPerLineCaptionId = Widget.newId();
	public static final int betPerLineLabelId = Widget.newId();
	public static final int betPerLineMinusButtonId = Widget.newId();
	public static final int betPerLinePlusButtonId = Widget.newId();
	public static final int betPerLineSpinnerId = Widget.newId();
	public static final int betPerLineValueId = Widget.newId();
	public static final int betPlusButtonId = Widget.newId();
	public static final int betSlotId = Widget.newId();
	public static final int betSpinnerButtonId = Widget.newId();
	public static final int betSpinnerId = betSelectorId; // the big-button consoles' bet-per-line stepper: the console's bet values and its router go to betSelectorId
	public static final int betUpButtonId = Widget.newId();
	public static final int betUpItem = Widget.newId();
	public static final int blackCardButtonId = Widget.newId();
	public static final int bonusInfoId = Widget.newId();
	public static final int bonusSpinButtonId = Widget.newId();
	public static final int closeButtonId = Widget.newId();
	public static final int consoleFrameId = Widget.newId();
	public static final int consoleHighlightId = Widget.newId();
	public static final int consoleOverlayId = Widget.newId();
	public static final int continueButtonId = Widget.newId();
	public static final int creditAreaButtonId = Widget.newId();
	public static final int creditAreaLayerId = Widget.newId();
	public static final int creditButtonId = Widget.newId();
	public static final int creditCaptionId = Widget.newId();
	public static final int creditClipId = Widget.newId();
	public static final int creditLabelId = Widget.newId();
	public static final int creditLayerId = Widget.newId();
	public static final int creditValueId = Widget.newId();
	public static final int creditsCaptionId = Widget.newId();
	public static final int creditsInfoId = Widget.newId();
	public static final int creditsValueId = Widget.newId();
	public static final int declineButtonId = Widget.newId();
	public static final int denominationLabelId = Widget.newId();
	public static final int denominationSpinnerId = Widget.newId();
	public static final int denominationValueId = Widget.newId();
	public static final int extraSlotId = Widget.newId();
	public static final int extraSpinnerId = Widget.newId();
	public static final int fastCollectButtonId = Widget.newId();
	public static final int featureDisplayId = Widget.newId();
	public static final int featureIndicatorId = Widget.newId();
	public static final int fifthKeptButton = Widget.newId();
	public static final int firstBetGroupId = Widget.newId();
	public static final int firstKeptButton = Widget.newId();
	public static final int firstSkipStateId = Widget.newId();
	public static final int firstSlotId = Widget.newId();
	public static final int flagButtonId = Widget.newId();
	public static final int fourthKeptButton = Widget.newId();
	public static final int freeGamesHighlightId = Widget.newId();
	public static final int freeGamesTextId = Widget.newId();
	public static final int freeSpinLineId = Widget.newId();
	public static final int gambleBlackButtonId = Widget.newId();
	public static final int gambleBlackItem = Widget.newId();
	public static final int gambleButtonId = Widget.newId();
	public static final int gambleCardId = Widget.newId();
	public static final int gambleChoiceButtonId = Widget.newId();
	public static final int gambleContainerId = Widget.newId();
	public static final int gambleItem = Widget.newId();
	public static final int gambleLabelId = Widget.newId();
	public static final int gambleOptionButtonId = Widget.newId();
	public static final int gamblePanelId = Widget.newId();
	public static final int gambleRedButtonId = Widget.newId();
	public static final int gambleRedItem = Widget.newId();
	public static final int gambleSlotId = Widget.newId();
	public static final int gambleValueId = Widget.newId();
	public static final int gameButtonId = Widget.newId();
	public static final int gamesCaptionId = Widget.newId();
	public static final int halfCollectButtonId = Widget.newId();
	public static final int hideCreditButtonId = Widget.newId();
	public static final int hintDisplayId = Widget.newId();
	public static final int infoButtonId = Widget.newId();
	public static final int infoDisplayId = Widget.newId();
	public static final int infoLayerId = Widget.newId();
	public static final int infoLineId = Widget.newId();
	public static final int infoPageId = Widget.newId();
	public static final int infoPanelId = Widget.newId();
	public static final int infoSlotId = Widget.newId();
	public static final int lastWinCaptionId = Widget.newId();
	public static final int lastWinContainerId = Widget.newId();
	public static final int lastWinLabelId = Widget.newId();
	public static final int lastWinNaGroupId = Widget.newId();
	public static final int lastWinNaLabelId = Widget.newId();
	public static final int lastWinUnavailableGroupId = Widget.newId();
	public static final int lastWinUnavailableId = Widget.newId();
	public static final int lastWinUnavailableTextId = Widget.newId();
	public static final int lastWinValueId = Widget.newId();
	public static final int leftInnerSlotId = Widget.newId();
	public static final int leftLabelId = Widget.newId();
	public static final int lineBetCaptionId = Widget.newId();
	public static final int lineBetMinusButtonId = Widget.newId();
	public static final int lineBetPlusButtonId = Widget.newId();
	public static final int lineBetSpinnerId = Widget.newId();
	public static final int lineCountLabelId = Widget.newId();
	public static final int lineMinusButtonId = Widget.newId();
	public static final int linePlusButtonId = Widget.newId();
	public static final int lineSpinnerId = Widget.newId();
	public static final int linesButtonId = Widget.newId();
	public static final int linesCaptionId = Widget.newId();
	public static final int linesDownButtonId = Widget.newId();
	public static final int linesFieldId = Widget.newId();
	public static final int linesLabelId = Widget.newId();
	public static final int linesMinusButtonId = Widget.newId();
	public static final int linesPlusButtonId = Widget.newId();
	public static final int linesSlotId = Widget.newId();
	public static final int linesSpinnerId = Widget.newId();
	public static final int linesUpButtonId = Widget.newId();
	public static final int linesValueId = Widget.newId();
	public static final int lowerLeftSlotId = Widget.newId();
	public static final int lowerRightSlotId = Widget.newId();
	public static final int maxBetButtonId = Widget.newId();
	public static final int menuButtonId = Widget.newId();
	public static final int messageAreaId = Widget.newId();
	public static final int messageTextId = Widget.newId();
	public static final int minBetButtonId = Widget.newId();
	public static final int moreInfoButtonId = Widget.newId();
	public static final int nextItem = Widget.newId();
	public static final int noticeLayerId = Widget.newId();
	public static final int noticeTextId = Widget.newId();
	public static final int optionsButtonId = Widget.newId();
	public static final int optionsPanelId = Widget.newId();
	public static final int payoutButtonId = Widget.newId();
	public static final int payoutInfoId = Widget.newId();
	public static final int paytableButtonId = infoButtonId; // the big-button consoles build their paytable button under infoButtonId
	public static final int paytableItem = Widget.newId();
	public static final int paytableNextButtonId = Widget.newId();
	public static final int paytableNextItem = Widget.newId();
	public static final int previousItem = Widget.newId();
	public static final int primarySlotId = Widget.newId();
	public static final int qaCodeButtonId = Widget.newId();
	public static final int qrButtonId = Widget.newId();
	public static final int qrCodeButtonId = Widget.newId();
	public static final int redCardButtonId = Widget.newId();
	public static final int reelClickAreaId = Widget.newId();
	public static final int reservedSlotId = Widget.newId();
	public static final int rightLabelId = Widget.newId();
	public static final int scrollingMessageId = Widget.newId();
	public static final int secondAutoplayButtonId = Widget.newId();
	public static final int secondAutostopButtonId = Widget.newId();
	public static final int secondBetGroupId = Widget.newId();
	public static final int secondCollectButtonId = Widget.newId();
	public static final int secondKeptButton = Widget.newId();
	public static final int secondPaytableButtonId = closeButtonId; // and the paytable's close button, at the same spot, under closeButtonId
	public static final int secondSkipStateId = Widget.newId();
	public static final int secondSlotId = Widget.newId();
	public static final int secondStartButtonId = Widget.newId();
	public static final int secondaryButtonId = Widget.newId();
	public static final int settingsButtonId = Widget.newId();
	public static final int sideButtonsId = Widget.newId();
	public static final int sidePanelId = Widget.newId();
	public static final int skipButtonId = Widget.newId();
	public static final int skipButtonTextId = Widget.newId();
	public static final int skipLabelId = Widget.newId();
	public static final int slotIdAc = Widget.newId();
	public static final int slotIdAd = Widget.newId();
	public static final int slotIdAe = Widget.newId();
	public static final int slotIdAf = Widget.newId();
	public static final int slotIdAg = autoplayButtonId; // the big-button consoles' autoplay and autostop buttons, plain and animated
	public static final int slotIdAh = autostopButtonId;
	public static final int slotIdAi = autoplayAnimationId;
	public static final int slotIdAj = autostopAnimationId;
	public static final int slotIdAk = betChangerId; // MobileSlotGameBaseDecorator's table names the bet controls DecoratorBigButtonGtca's lists at the same places
	public static final int slotIdAnchor = Widget.newId();
	public static final int slotIdAo = betMinusButtonId;
	public static final int slotIdAp = betPlusButtonId;
	public static final int slotIdAq = activeIndicatorId;
	public static final int slotIdAs = betSpinnerId;
	public static final int slotIdAt = betSpinnerButtonId;
	public static final int slotIdAutoplay = Widget.newId();
	public static final int slotIdAv = Widget.newId();
	public static final int slotIdInfo = Widget.newId();
	public static final int slotIdMultiSpin = Widget.newId();
	public static final int slotIdMultiWager = Widget.newId();
	public static final int slotIdO = paytableButtonId; // one-button console builds its paytable button under paytableButtonId
	public static final int slotIdP = Widget.newId();
	public static final int slotIdPayline = Widget.newId();
	public static final int slotIdQ = Widget.newId();
	public static final int slotIdR = gambleButtonId; // the consoles build their gamble button under gambleButtonId
	public static final int slotIdS = gambleRedButtonId; // the thin-client consoles build their red and black gamble buttons under these
	public static final int slotIdSetSelector = Widget.newId();
	public static final int slotIdSingleSet = Widget.newId();
	public static final int slotIdSingleSpin = Widget.newId();
	public static final int slotIdSingleWager = Widget.newId();
	public static final int slotIdSpinPlaceholder = Widget.newId();
	public static final int slotIdSpinSelector = Widget.newId();
	public static final int slotIdT = gambleBlackButtonId;
	public static final int slotIdU = Widget.newId();
	/**
	 * Chained alias: secondPaytableButtonId already equals closeButtonId, so slotIdV holds that
	 * same value too.
	 */
	public static final int slotIdV = secondPaytableButtonId;
	/**
	 * Shares maxBetButtonId's value, so either name finds the same widget.
	 */
	public static final int slotIdW = maxBetButtonId;
	public static final int slotIdX = minBetButtonId; // the thin-client consoles build the min-bet button under minBetButtonId
	public static final int slotIdY = Widget.newId();
	public static final int slotIdZ = Widget.newId();
	public static final int soundButton = Widget.newId();
	public static final int soundButtonId = Widget.newId();
	public static final int spinButtonId = Widget.newId();
	public static final int spinnerId = Widget.newId();
	public static final int stakeAddLabelId = Widget.newId();
	public static final int stakeSlider = betSelectorId; // the bet-per-line selector whose steps the router hands on (notifyCount)
	public static final int stakeSubtractLabelId = Widget.newId();
	public static final int startButtonTextId = Widget.newId();
	public static final int startLabelId = Widget.newId();
	public static final int staticSpinButtonId = Widget.newId();
	public static final int statusBarButtonId = Widget.newId();
	public static final int statusDisplayId = Widget.newId();
	public static final int statusLineId = Widget.newId();
	public static final int statusPanelId = Widget.newId();
	public static final int stopSpinButtonId = Widget.newId();
	public static final int supergameButtonId = Widget.newId();
	public static final int takeWinButtonId = Widget.newId();
	public static final int tertiaryButtonId = Widget.newId();
	public static final int thirdKeptButton = Widget.newId();
	public static final int totalBetLabelId = Widget.newId();
	public static final int totalBetSlotId = Widget.newId();
	public static final int turboButtonId = Widget.newId();
	public static final int winAmountSlider = Widget.newId();
	public static final int winLinesDisplayId = slotIdAv; // (slotIdAv is declared first)
	public static final int winSlider = Widget.newId();
	public static final int winSlotId = Widget.newId();

	/**
	 * Scale from setSplitStake. It is multiplied by denomValue in updateTotalDisplay and is the
	 * numerator of the line-bet scaling in setStakeDisplay.
	 */
	private int stakeValue;
	/**
	 * Set by setTotalBetDisplay, or directly by setItemValues when no line selector exists.
	 * Returned by getBetCount and used as the divisor in setStakeDisplay's scaling.
	 */
	private int lineValue;
	/**
	 * Set by setLineCountDisplay and, when no coin selector exists, by setLineValues; returned by
	 * getWinAmount.
	 */
	private int centsValue;
	/**
	 * Set by setStakeDisplay and, when no bet selector exists, by setStakeValues; returned by
	 * getStake and multiplied with stakeValue for the lines-win display.
	 */
	private int denomValue;
	/**
	 * Last amount passed to setBetAmountFull. It is the start value of the next SpinStepper and is
	 * returned by getLastWinAmount. When it is 0, setBetValue may hide the bet label.
	 */
	private int betValue;
	/**
	 * Last target count given to setGamesCounterFull; setGamesCount uses it as the start value of
	 * the next count.
	 */
	private int gameValue;
	/**
	 * Set by playSound and cleared by stopSound, so a second playSound does not restart the
	 * looping music.
	 */
	private boolean musicSetupFlag;
	private Sound musicSound;
	private Sound endSound;
	private SoundPlayer soundPlayer;
	/**
	 * Stored from setSoundWithVolumes' delay and duration; playSound passes them to playRange
	 * after 0.0, high bound first.
	 */
	private double musicSoundRangeL;
	private double musicSoundRangeH;
	/**
	 * Non-null only while the message label is blinking; setMessageBlinking starts at most one
	 * animator and drops it on stop.
	 */
	private PulsatingHighlightAnimator blinkAnimation;
	/**
	 * Color read from the win bar in initializeLayout; it is the games label color when no mode
	 * color applies.
	 */
	private ColorValue fallbackItem;
	/**
	 * mode2Item is used for the "SG" games text and mode3Item for "MG", both set through
	 * setFallbackItems.
	 */
	private ColorValue mode2Item;
	private ColorValue mode3Item;
	private ColorValue mode0Item;
	/**
	 * Message label's color captured in initializeLayout; restored on inactive widgets and when
	 * the win bar is hidden.
	 */
	private ColorValue normalItem;
	/**
	 * When non-null, updateStateRecursive paints active widgets with this color and the others
	 * with normalItem.
	 */
	private ColorValue winItem;
	/**
	 * Bet label's own color, captured in initializeLayout and restored by updateWinBackgrounds.
	 */
	private ColorValue betItem;
	/**
	 * When set, updateWinBackgrounds recolors the message and bet labels while the win bar is
	 * visible.
	 */
	private ColorValue winBarItem;
	/**
	 * Stepper created for each animated games count; kept so a later direct set can cancel it and
	 * stopGameCounters can finish it at once.
	 */
	private SpinStepper counterB;
	private SpinStepper betCounter;

	/**
	 * Set by setWinBarVisible. It decides whether the win bar shows and whether the lines-win
	 * label is hidden.
	 */
	private boolean winBarVisible;
	/**
	 * Replayed by setBigWinFlag (flag true) and refreshState (flag false).
	 */
	private int vMode; // current console state
	/**
	 * Must be true, together with the caller's flag, before updateStateRecursive pauses or enables
	 * controls or starts their animations.
	 */
	private boolean numberOfGamesMode;
	/**
	 * When true, a line selector with fewer than two entries is hidden during a state update.
	 */
	private boolean rowFilled;
	/**
	 * Compared in setMuteState so repeated calls with the same value do nothing.
	 */
	private boolean musicMutedFlag;
	/**
	 * When true, counterC is scaled by stakeValue in setFormatter and setSplitStake.
	 */
	private boolean reelOutFlag;
	/**
	 * Knob animator from updateSlider; cancelled before a new one starts so two animators never
	 * move the knob at once.
	 */
	private PositionAnimator tween;
	/**
	 * Used only in console mode by setBetStep. setConsoleSkin must be called before setBetStep
	 * runs with consoles present, because it is dereferenced there.
	 */
	private ConsoleStateTable sandwich;
	private final TimedTaskQueue frameTimer;
	/**
	 * Current number formatter. It starts as a plain NumberFormatter, and several display paths
	 * change only when it is a MoneyFormat.
	 */
	private NumberFormatter skin;
	/**
	 * Format with POLICY_SHOW, bound to the credits and total-win labels.
	 */
	private ScaledFormat creditCounterCounter;
	/**
	 * Format with POLICY_OMIT_IF_WHOLE, bound to the line-bet, multiplier, lines-win and games
	 * labels and wrapped by messageText.
	 */
	private ScaledFormat counterA;
	/**
	 * Non-compact format for the bet selector, rescaled by stakeValue when reelOutFlag is set.
	 */
	private ScaledFormat counterC;
	/**
	 * GameView listeners. Each notify method iterates a clone, so a listener that adds or removes
	 * listeners during its callback does not change the pass in progress.
	 */
	private final Vector listeners;
	/**
	 * Format of the bet label. Its unit carries the " + n text" suffix, and setFormatter points it
	 * at counterA.
	 */
	private final PrefixedFormat messageText;
	/**
	 * Shared sound listener attached to the selectors, buttons and slider; set to null by
	 * removeAt.
	 */
	private EventRouter soundHub;
	/**
	 * The false instance listens to the bet label and the true instance to the credits label, both
	 * attached in initializeLayout.
	 */
	private ReelStopTask reelCapping;
	private ReelStopTask creditsReelCapping;
	/**
	 * Last base passed to setBetValue; a zero here lets setBetAmountFull hide the bet label.
	 */
	private double creditValue;
	/**
	 * Until setRenderFlag(true), updateButtonStates leaves the alternate and lines-win labels as
	 * they are.
	 */
	private boolean renderFlag;
	private final Hashtable iconTable; // console state name -> AnimationType
	/**
	 * Starts true. It is toggled by setActiveFlag and drives the games label overlay in
	 * setEnabledState.
	 */
	private boolean periodFlag;
	/**
	 * When true, setBetValue and setBetAmountFull leave the bet label's visibility alone, and zero
	 * bet values are shown.
	 */
	private boolean lock;
	/**
	 * Once non-empty, every dual-mode method forwards to these ConsoleControl objects instead of
	 * touching widgets.
	 */
	private Vector consoles;
	/**
	 * ConsoleListeners registered through addConsoleListener; duplicates are rejected.
	 */
	private Vector proxies;
	/**
	 * Creates the completion Runnables named "setCreditsFinished" and "superGamesCounted" that are
	 * handed to consoles.
	 */
	private CompletionCounter completionCounter;

	/**
	 * hashPane maps console state names to AnimationType objects and may be null. playbackContext
	 * supplies the timer shared by all animators and steppers.
	 */
	public ConsolePanel(Container parent, int x, int y, int width, int height,
			Hashtable hashPane, PlaybackContext playbackContext) {

		super(parent, x, y, width, height);

		// The same timer drives the counters, the slider tween and the blink animation.
		frameTimer = playbackContext.getTimer();

		skin = new NumberFormatter();
		// All three formats wrap the same starting skin; setFormatter later points them at a new
		// one.
		creditCounterCounter = new ScaledFormat(skin, MoneyFormat.POLICY_SHOW);
		counterA = new ScaledFormat(skin, MoneyFormat.POLICY_OMIT_IF_WHOLE);
		counterC = new ScaledFormat(skin, MoneyFormat.POLICY_OMIT_IF_WHOLE);
		// Only the bet selector's format is non-compact.
		counterC.setCompact(false);
		listeners = new Vector();

		messageText = new PrefixedFormat(skin, "", "");
		// The router and both stop tasks receive this panel, so they can reach back into it.
		soundHub = new EventRouter(this);
		reelCapping = new ReelStopTask(this, false);
		creditsReelCapping = new ReelStopTask(this, true);

		creditValue = 0;
		renderFlag = false;

		iconTable = new Hashtable();
		// Only AnimationType values are copied. Any other value is reported through Check.check
		// and is not stored, so that state's key is absent from the table.
		if (hashPane != null) {
			Enumeration iteratorA = hashPane.keys();
			while (iteratorA.hasMoreElements()) {
				String key = (String) iteratorA.nextElement();
				Object iconA = hashPane.get(key);
				if (iconA instanceof AnimationType) {
					iconTable.put(key, iconA);
				} else {
					Check.check(false, "console state is wrong object");
				}
			}
		}
		// Starts true, so setEnabledState leaves the games label without overlay until
		// setActiveFlag(false).
		periodFlag = true;
		lock = false;

		// Zero bet values are shown until setLocked changes this flag.
		messageText.setHideZero(false);

		consoles = new Vector();
		proxies = new Vector();

		// Built last, after the vectors, although it only needs this panel.
		completionCounter = new CompletionCounter(this);

	}

	/**
	 * Adds the router as an effect listener only to SoundChannel widgets; null or other widget
	 * types are ignored. initializeLayout calls it for the four selectors.
	 */
	private void applyItemValue(Widget sortedOutputStates, ActionListener iterator) {

		if (sortedOutputStates != null) {
			if (sortedOutputStates instanceof SoundChannel) {
				((SoundChannel) sortedOutputStates).addEffect(iterator);
			}
		}
	}

	/**
	 * Applies the overlay only to BaseWidget instances; null and other types are skipped.
	 */
	private void setToggleState(Widget bindings, boolean paramContext) {

		if (bindings != null) {
			if (bindings instanceof BaseWidget)
				((BaseWidget) bindings).setOverlay(paramContext);
		}
	}

	/**
	 * Depth-first walk. An attached TextHolder tagged countdownLabelId gets the count as text, for
	 * example 5 becomes "5". A matching widget's own children are not searched, and any other
	 * Container is entered whether attached or not.
	 */
	private void setNumericTextRecursive(Container veto, int amount) {

		for (int i = 0; i < veto.getChildCount(); i++) {

			Widget b = veto.getChild(i);
			if (b.isAttached() && b.getTag() == countdownLabelId && b instanceof TextHolder) {
				((TextHolder) b).setText("" + amount);
			} else if (b instanceof Container) {
				setNumericTextRecursive((Container) b, amount);
			}
		}

	}

	/**
	 * Applies one console state to the direct children of source. The disabled, active and
	 * highlighted answers from symbolA decide visibility, pause, color, enabling and animation.
	 * Only the four pane ids are descended into, so widgets nested elsewhere are left unchanged;
	 * setBetStep runs the reel frame as a separate pass.
	 */
	private void updateStateRecursive(Container source, AnimationType symbolA, boolean shortName) {

		int size = source.getChildCount();
		for (int i = 0; i < size; i++) {

			Widget c = source.getChild(i);
			int id = c.getTag();
			// Untagged children (tag -1) are skipped along with everything beneath them.
			if (id != -1) {

				boolean disabled = symbolA.isDisabled(id);
				boolean active = symbolA.isActive(id);

				// the side panes keep their visibility
				if (id != leftPaneId && id != rightPaneId) {
					// A widget is hidden only when the state lists it as neither disabled nor
					// active. A disabled, inactive button therefore stays visible, and the side
					// panes are never hidden here.
					c.setHidden(!disabled && !active);
				}

				// A selector is paused only when it is inactive, big-win mode is on and the
				// caller's flag is true; in every other combination setPaused(false) runs.
				if (c instanceof SoundChannel) {
					((SoundChannel) c).setPaused(!active && numberOfGamesMode && shortName);
					// a line selector with fewer than two options may be hidden
					if (id == lineSelectorId && rowFilled && ((SoundChannel) c).getLength() < 2) {
						c.setHidden(true);
					}
				}

				// Without setWinItem the colors are never touched, which keeps normalItem from
				// being applied while it may still be null.
				if (winItem != null) {
					if (c instanceof BaseWidget) {
						if (active) {
							((BaseWidget) c).setColor(winItem);
						} else {
							((BaseWidget) c).setColor(normalItem);
						}
					}
				}

				// Enabled only for an inactive widget with big-win mode on and the caller's flag
				// true. refreshState passes false, which disables every StatefulGroup reached.
				if (c instanceof StatefulGroup) {
					((StatefulGroup) c).setEnabled(!active && numberOfGamesMode && shortName);
					if (c instanceof AnimatedComponent) {
						boolean vertical = symbolA.isHighlighted(id);
						// A highlighted control is shown even if the visibility rule above just
						// hid it.
						if (vertical) {
							c.setHidden(false);
						}
						((AnimatedComponent) c).setAnimating(vertical && numberOfGamesMode && shortName);
					}
				}

				if (c instanceof Container) {
					if (id == countdownPaneId || id == choicePaneId
							|| id == leftPaneId || id == rightPaneId) {
						updateStateRecursive((Container) c, symbolA, shortName);
					}
				}

				// A selector that is also a container animates its tagged AnimatedComponent
				// children when they are highlighted and big-win mode is on. The caller's flag is
				// not consulted for these children.
				if (c instanceof SoundChannel) {
					if (c instanceof Container) {
						int depth = ((Container) c).getChildCount();
						for (int j = 0; j < depth; j++) {
							Widget myGreenDot = ((Container) c).getChild(j);
							if (myGreenDot.getTag() != -1) {
								if (myGreenDot instanceof AnimatedComponent) {
									((AnimatedComponent) myGreenDot).setAnimating(symbolA.isHighlighted(myGreenDot
											.getTag()) && numberOfGamesMode);
								}
							}
						}
					}
				}

			}
		}

	}

	/**
	 * True when a SoundChannel sits on its last entry; for example, length 5 at position 4 gives
	 * true. Null and other widget types give false. With an empty channel (length 0), a position
	 * of -1 also matches.
	 */
	private boolean isLastStep(Widget b) {

		if (b != null) {
			if (b instanceof SoundChannel) {
				SoundChannel frame = (SoundChannel) b;
				if (frame.getPosition() == frame.getLength() - 1) {
					return true;
				}
			}
		}
		return false;
	}

	/*
	 * Updates the labels whose visibility depends on whether the message or the bet label is shown.
	 */
	void updateButtonStates() {

		// horizontalSpace stays true, so the win bar's hidden flag reduces to !winBarVisible.
		boolean horizontalSpace = true;
		boolean flagA = true;

		Widget d = findById(messageLabelId);
		Widget lineWinChild = findById(betLabelId);
		// flagA ends true only when neither the message label nor the bet label is visible.
		if ((d != null && !d.isHidden()) || (lineWinChild != null && !lineWinChild.isHidden())) {
			flagA = false;
		}

		Widget linesWinChild = findById(altLabelId);
		// The alternate label shows only while the message or bet label does, and only after
		// setRenderFlag(true).
		if (linesWinChild != null && renderFlag) {
			linesWinChild.setHidden(flagA);
		}

		// Skins without an alternate label use the lines-win label instead. It is hidden while
		// either text label shows or the win bar is visible.
		if (linesWinChild == null && renderFlag) {
			Widget creditsWinChild = findById(linesWinId);
			if (creditsWinChild != null) {
				creditsWinChild.setHidden(!flagA || winBarVisible);
			}
		}

		Widget bg = findById(winBarId);
		if (bg != null) {
			bg.setHidden(!horizontalSpace || !winBarVisible);
		}

		// Recolors the two text labels to match the win bar's new visibility.
		updateWinBackgrounds();

	}

	/**
	 * Get the list of custom consoles.
	 */
	public Vector getConsoles() {
		// Returns the live Vector rather than a copy, so adding to or removing from it changes
		// which consoles the panel forwards to.
		return consoles;
	}

	/**
	 * In legacy mode the value is animated onto the games label, not the credits label. Console
	 * mode passes it to setOpacity.
	 */
	public void setCredits(double credits) {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setOpacity(credits);
			}
		} else {
			Widget d = findById(gamesLabelId);
			if (d != null) {
				if (d instanceof AnimatedGroup) {
					((AnimatedGroup) d).animateTo(credits, true);
				}
			}
		}
	}

	public void setCreditsAnimated(double credits, boolean flag) {
		// A speed of -1 keeps the label's current animation duration, because setCreditsStep
		// applies only non-negative speeds.
		setCreditsStep(credits, flag, -1);
	}

	/**
	 * flag true sets the value at once (setRotation on consoles, animateTo(...,true) on the
	 * label). flag false animates it, and in console mode every console shares one
	 * "setCreditsFinished" Runnable.
	 */
	public void setCreditsStep(double credits, boolean flag, int speed) {

		if (consoles != null && consoles.size() > 0) {
			Runnable r = null;
			if (!flag) {
				r = completionCounter.createCounter("setCreditsFinished");
			}
			for (int i = 0; i < consoles.size(); i++) {
				if (flag) {
					((ConsoleControl) consoles.elementAt(i)).setRotation(credits);
				} else {
					((ConsoleControl) consoles.elementAt(i)).fadeOpacity(credits, speed, r);
				}
			}
		} else {
			Widget d = findById(creditsLabelId);
			if (d != null) {
				if (d instanceof AnimatedGroup) {
					// Only a MoneyFormat skin triggers these calls. They run when it has sub-cents
					// or when the credits format's decimals equal POLICY_OMIT_ALWAYS, and
					// setFrameEnd(1) runs only in the second case.
					if (skin instanceof MoneyFormat) {
						boolean paramText = false;
						if (creditCounterCounter.getDecimals() == MoneyFormat.POLICY_OMIT_ALWAYS) {
							paramText = true;
						}
						if (((MoneyFormat) skin).hasSubCents() || paramText) {
							((AnimatedGroup) d).isLastFont(2);
							if (paramText) {
								((AnimatedGroup) d).setFrameEnd(1);
							}
						}
					}
					// A negative speed leaves the label's duration unchanged.
					if (speed >= 0)
						((AnimatedGroup) d).setDuration(speed);
					((AnimatedGroup) d).animateTo(credits, flag);
				}
			}
		}
	}

	public void setWinValue(int value) {
		// Stored as counterA's decimals setting, the same setting creditCounterCounter's value is
		// compared with MoneyFormat policies in setCreditsStep.
		counterA.setDecimals(value);
	}

	public void setGamesCounter(int i, int speed, String label, boolean flag) {
		// Defaults the last SpinStepper argument to false.
		setGamesCounterFull(i, speed, label, flag, false);
	}

	/**
	 * audio is the count to start from and speed the count to reach. In console mode a new
	 * "superGamesCounted" Runnable is created on every call, even when flag is true.
	 */
	public void setGamesCounterFull(int audio, int speed, String text, boolean flag, boolean b) {

		if (consoles != null && consoles.size() > 0) {
			Runnable r = completionCounter.createCounter("superGamesCounted");
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).showMessage(audio, speed, text, flag, b, r);
			}
		} else {

			Widget d = findById(bonusId);
			if (d != null && d instanceof TextHolder) {

				// flag false counts from audio to speed on the bonus label through a new stepper,
				// replacing the reference to any earlier one. flag true cancels a running stepper
				// and writes the final text directly.
				if (!flag) {
					counterB = new SpinStepper(this, frameTimer, audio, speed, null, null, (TextHolder) d, text, b);
					counterB.run();
				} else {
					if (counterB != null)
						counterB.cancel();
					((TextHolder) d).setText(speed + " " + text);
					d.setHidden(speed == 0);
				}

				if (d instanceof BaseWidget) {
					// "SG" picks mode2Item and "MG" picks mode3Item when they are set. Otherwise
					// mode0Item is used, or the win bar's color when mode0Item is null. If no
					// color resolves, the label keeps its current color.
					ColorValue textItem = fallbackItem;
					if (mode2Item != null && "SG".equals(text))
						textItem = mode2Item;
					else if (mode3Item != null && "MG".equals(text))
						textItem = mode3Item;
					else if (mode0Item != null)
						textItem = mode0Item;
					if (textItem != null)
						((BaseWidget) d).setColor(textItem);
				}
			}
		}
		// Stored in both modes, so the next setGamesCount counts from this value.
		gameValue = speed;

	}

	public void setGamesCount(int speed, String text, boolean flag) {
		// Starts the count from the last target, so consecutive calls continue from where the
		// previous count ended.
		setGamesCounter(gameValue, speed, text, flag);
	}

	public void setBetAmountFull(int nudge, String overlay, boolean type, boolean b) {

		// discardPix stays false, so the bet label is hidden exactly when creditValue is 0.0, the
		// amount is 0 and the panel is unlocked.
		boolean discardPix = false;

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setLabel(nudge, overlay, type, b);
			}
		} else {

			Widget d = findById(betLabelId);
			// flag false starts a stepper from the previous amount (betValue) to nudge; the label
			// may be null. flag true cancels that stepper and sets the final suffix at once.
			if (!type) {
				betCounter = new SpinStepper(this, frameTimer, betValue, nudge, messageText, d, null, overlay, b);
				betCounter.run();
			} else {

				if (betCounter != null)
					betCounter.cancel();
				if (nudge != 0) {
					// With nudge 5 and overlay "FS" the unit becomes " + 5 FS"; an amount of 0
					// clears the suffix.
					messageText.setUnit(" + " + nudge + " " + overlay);
				} else {
					messageText.setUnit("");
				}
				if (d != null) {
					d.setHidden(creditValue == 0.0 && nudge == 0 && !lock ? true : discardPix);
					if (d instanceof AnimatedGroup) {
						((AnimatedGroup) d).isNarrow();
					}
				}

			}

			// Runs after both sub-branches so the alternate and lines-win labels follow the bet
			// label's new visibility.
			updateButtonStates();

		}

		// Saved in both modes as the next stepper's start and as getLastWinAmount's result.
		betValue = nudge;

	}

	/**
	 * Clears the listener list and releases the sound helpers.
	 */
	@Override
	protected void removeAt(int index, boolean child) {

		// After this runs, soundHub and both stop tasks are null, so the soundHub setters and
		// getters need a panel on which removeAt has not run.
		super.removeAt(index, child);

		listeners.setSize(0);

		soundHub = null;
		reelCapping = null;
		creditsReelCapping = null;

		musicSound = null;
		endSound = null;

	}

	/**
	 * Sets the looping sound, its range and the player to use.
	 *
	 * @param sound
	 *            The Sound.
	 * @param delay
	 *            The start time for the sound.
	 * @param duration
	 *            The end time for the sound.
	 * @param player
	 *            The SoundPlayer to use.
	 */
	public final void setSoundWithVolumes(Sound sound, double delay, double duration, SoundPlayer player) {

		// Stops the old music first, through the current player, before the fields change.
		stopSound();
		// The check permits a null player with any sound, and a null sound only when the player is
		// null.
		Check.check(player == null || sound != null, "Sound player is null, but sound isn't");

		musicSound = sound;
		// delay goes to the low bound and duration to the high bound; playSound passes them as
		// (0.0, high, low).
		musicSoundRangeL = delay;
		musicSoundRangeH = duration;
		// A null player keeps the previously set player.
		if (player != null) {
			soundPlayer = player;
		}
	}

	public final void setSoundPair(Sound sound1, Sound sound2, SoundPlayer player) {

		// Only sound2 is checked against the player; sound1 is passed on as given.
		Check.check(player == null || sound2 != null, "Sound player is null, but sound isn't");

		soundHub.setSoundPair(sound1, sound2, player);

	}

	public final void setSoundSingle(Sound sound, SoundPlayer player) {

		Check.check(player == null || sound != null, "Sound player is null, but sound isn't");

		soundHub.setSoundSingle(sound, player);

	}

	/**
	 * A non-null color switches on the recoloring in updateWinBackgrounds.
	 */
	public final void setWinBarItem(ColorValue color) {
		winBarItem = color;
	}

	/**
	 * backA is used for "SG", backB for "MG" and backC for any other games text.
	 */
	public final void setFallbackItems(ColorValue backA, ColorValue backB, ColorValue backC) {
		mode2Item = backA;
		mode3Item = backB;
		mode0Item = backC;
	}

	/**
	 * Passes the clicked group to each listener's onItemClicked.
	 */
	protected final void notifyListenersItem(StatefulGroup b) {

		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).onItemClicked(b);
		}

	}

	/**
	 * The field is replaced in both modes. In console mode only a MoneyFormat's currency details
	 * reach the consoles, and the three formats are not rebound.
	 */
	public final void setFormatter(NumberFormatter skin) {

		this.skin = skin;
		if (consoles != null && consoles.size() > 0) {
			MoneyFormat currencyFormat;
			// In console mode, only a MoneyFormat is passed on. Any other formatter leaves the
			// consoles unchanged.
			if (this.skin instanceof MoneyFormat) {
				currencyFormat = (MoneyFormat) this.skin;
			} else {
				currencyFormat = null;
			}
			for (int i = 0; i < consoles.size(); i++) {
				if (currencyFormat != null) {
					((ConsoleControl) consoles.elementAt(i)).setBalanceInfo(currencyFormat.getCurrencySymbol(),
							currencyFormat.getCurrencyRate(), currencyFormat.getCurrencyPrefix(),
							currencyFormat.getFormattedCurrencyCode(), currencyFormat.getThousandsSeparator(),
							currencyFormat.getCurrencyText());
				}
			}
		} else {
			// Legacy mode rebinds all three formats to the new skin and pushes the matching format
			// to each label through onItemChanged.
			creditCounterCounter.setFormatter(skin);
			counterA.setFormatter(skin);
			counterC.setFormatter(skin);
			// Reapplies the stored stake scale, which the new skin otherwise lacks.
			if (reelOutFlag) {
				counterC.setScale(stakeValue);
			}
			// The bet label's format wraps counterA, so it follows the win decimals set by
			// setWinValue.
			messageText.setFormatter(counterA);
			Widget credits = findById(creditsLabelId);
			if (credits != null && credits instanceof TargetListener) {
				((TargetListener) credits).onItemChanged(creditCounterCounter);
			}
			Widget totalWin = findById(totalWinLabelId);
			if (totalWin != null && totalWin instanceof TargetListener) {
				((TargetListener) totalWin).onItemChanged(creditCounterCounter);
			}
			Widget lineBet = findById(lineBetLabelId);
			if (lineBet != null && lineBet instanceof TargetListener) {
				((TargetListener) lineBet).onItemChanged(counterA);
			}
			Widget betSelector = findById(betSelectorId);
			if (betSelector != null && betSelector instanceof TargetListener) {
				((TargetListener) betSelector).onItemChanged(counterC);
			}
			Widget linesWin = findById(linesWinId);
			if (linesWin != null && linesWin instanceof TargetListener) {
				((TargetListener) linesWin).onItemChanged(counterA);
			}
			Widget games = findById(gamesLabelId);
			if (games != null && games instanceof TargetListener) {
				((TargetListener) games).onItemChanged(counterA);
			}
		}
	}

	/**
	 * Duplicate registrations are ignored; Vector.contains compares with equals.
	 */
	public final void addListener(GameView l) {

		if (!listeners.contains(l)) {
			listeners.addElement(l);
		}
	}

	/**
	 * Sends the applied state, and whether controls may be active, to each listener's setPanel.
	 */
	protected final void notifyStateListeners(AnimationType state, boolean flag) {

		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).setPanel(state, flag);
		}

	}

	/**
	 * A listener is given only to consoles already in the list; addConsole does not pass existing
	 * proxies on, so consoles should be added before their listeners.
	 */
	public void addConsoleListener(ConsoleListener listener) {

		Check.check(listener != null, "listener must not be null");
		Check.check(!proxies.contains(listener), "listener already added");

		proxies.add(listener);
		for (int i = 0; i < consoles.size(); i++) {
			((ConsoleControl) consoles.elementAt(i)).setListener(listener);
		}

	}

	/**
	 * setBetStep reads this table only while consoles are present.
	 */
	public void setConsoleSkin(ConsoleStateTable skin) {
		sandwich = skin;
	}

	/**
	 * Add a new control for custom console to the legacy one.
	 *
	 * @param control
	 *            The console control to add.
	 */
	public void addConsole(ConsoleControl control) {

		// Null and duplicate consoles are reported through Check.check. Once the first console is
		// added, initializeLayout does nothing and every dual-mode method takes the console
		// branch.
		Check.check(control != null, "console must not be null");
		Check.check(!consoles.contains(control), "console already added");

		consoles.add(control);
		control.addView(this);

	}

	/**
	 * Shows a message; an empty or null text hides the message label.
	 *
	 * @param text
	 *            The text to be displayed.
	 */
	public void setMessage(String text) {

		// Console mode passes the text through as given, null included.
		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setText(text);
			}
		} else {
			Widget d = findById(messageLabelId);
			if (d != null) {
				if (d instanceof TextHolder) {
					((TextHolder) d).setText(text);
				}
				// The visibility test short-circuits on null before equals runs.
				// updateButtonStates then recomputes the dependent labels.
				d.setHidden(text == null || text.equals(""));
				updateButtonStates();
			}
		}
	}

	/**
	 * Sets the prefix and suffix texts of the message format.
	 *
	 * @param p
	 *            The prefix.
	 * @param s
	 *            The suffix.
	 */
	public final void setTexts(String p, String s) {
		// Both texts go into messageText, the format of the bet label.
		messageText.setPrefix(p);
		messageText.setSuffix(s);
	}

	public void setSplitFlag(boolean flag) {
		// Takes effect on the next setFormatter or setSplitStake; it does not rescale the bet
		// selector by itself.
		reelOutFlag = flag;
	}

	public final void setMuteState(boolean muted, boolean flag) {

		// Nothing happens when the mute state is unchanged, so listeners are not notified twice.
		if (musicMutedFlag != muted) {
			musicMutedFlag = muted;

			if (consoles != null && consoles.size() > 0) {
				for (int i = 0; i < consoles.size(); i++) {
					((ConsoleControl) consoles.elementAt(i)).setVisibleAnimated(muted, flag, null);
				}
			} else {
				// Muting moves the slider knob to the start of its track and unmuting moves it to
				// the end. Listeners hear of the change only in legacy mode.
				updateSlider(!muted, flag);
				notifyMuteState(muted);
			}
		}

	}

	/**
	 * f is the selected line value. setTotalBetDisplay(f) then stores it in lineValue and updates
	 * the labels in both modes, so the direct store below only matters when the method returns
	 * early.
	 */
	public void setItemValues(int[] values, int f) {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setValues(values, f);
			}
		} else {
			Widget c = findById(lineSelectorId);
			// With a line selector, the values and selection go into it as samples; otherwise only
			// the number is kept.
			if (c != null && c instanceof SoundChannel) {
				((SoundChannel) c).writeSamples(values, f);
			} else {
				lineValue = f;
			}
		}

		setTotalBetDisplay(f);
		updateTotalDisplay();

	}

	public double getCreditValue() {
		return creditValue;
	}

	/**
	 * Returns the last amount given to setBetAmountFull.
	 */
	public final int getLastWinAmount() {
		return betValue;
	}

	/**
	 * Calls clear on each listener; fireStop calls reset.
	 */
	protected final void fireStart() {
		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).clear();
		}

	}

	protected final void fireStop() {
		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).reset();
		}

	}

	public boolean isSpinLocked() {
		return lock;
	}

	/**
	 * Console mode forwards through setSize; legacy mode sets the total-win label without
	 * animation.
	 */
	public void setTotalWin(double displayWin) {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setSize(displayWin);
			}
		} else {
			Widget runtime = findById(totalWinLabelId);
			if (runtime != null) {
				if (runtime instanceof AnimatedGroup) {
					((AnimatedGroup) runtime).animateTo(displayWin, true);
				}
			}
		}
	}

	public void setTotalWinAnimated(double base, boolean s) {
		// Uses the bet label with duration -1, which leaves its current animation time in place.
		setBetValue(base, s, -1);
	}

	public void setBetValue(double base, boolean s, int e) {

		// Stored before anything else so a following setBetAmountFull sees the new value in its
		// hide test.
		creditValue = base;
		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				if (s) {
					((ConsoleControl) consoles.elementAt(i)).setScaleX(base);
				} else {
					((ConsoleControl) consoles.elementAt(i)).resizeAnimated(base, e, null);
				}
			}
		} else {
			Widget marginCredit = findById(betLabelId);
			if (marginCredit != null) {
				if (marginCredit instanceof AnimatedGroup) {
					// Same MoneyFormat preparation as in setCreditsStep, keyed on the credits
					// format's decimals.
					if (skin instanceof MoneyFormat) {
						boolean formatNumber = false;
						if (creditCounterCounter.getDecimals() == MoneyFormat.POLICY_OMIT_ALWAYS) {
							formatNumber = true;
						}
						if (((MoneyFormat) skin).hasSubCents() || formatNumber) {
							((AnimatedGroup) marginCredit).isLastFont(2);
							if (formatNumber) {
								((AnimatedGroup) marginCredit).setFrameEnd(1);
							}
						}
					}
					if (e >= 0)
						((AnimatedGroup) marginCredit).setDuration(e);
					// While locked, the label's visibility is left unchanged.
					if (!lock) {
						// Only an immediate set of 0 with a zero bet amount hides the label. An
						// animated call always shows it, so a count down to zero stays visible.
						if (s && creditValue == 0.0 && betValue == 0) {
							marginCredit.setHidden(true);
						} else {
							marginCredit.setHidden(false);
						}
					}
					// Runs before the value changes, because it depends only on visibility, which
					// is already final.
					updateButtonStates();
					((AnimatedGroup) marginCredit).animateTo(base, s);
				}
			}
		}

	}

	/**
	 * Only consoles receive the pair; in legacy mode the call does nothing.
	 */
	public void setCounterPair(int base, int af) {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setPosition(base, af);
			}
		}

	}

	public void setBetAmount(int value, String text, boolean flag) {
		// Defaults the last SpinStepper argument to false.
		setBetAmountFull(value, text, flag, false);
	}

	/**
	 * Applies a console state to all widgets and notifies the listeners.
	 *
	 * @param state
	 *            The new state to be displayed.
	 * @param flag
	 *            True to allow the controls to be enabled.
	 */
	protected void setBetStep(int state, boolean flag) {

		// Stored in both modes so setBigWinFlag and refreshState can reapply it.
		vMode = state;
		if (consoles != null && consoles.size() > 0) {
			// Each console receives the table's actions for this state and its current state,
			// highlighted only when big-win mode and flag are both on.
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setState(sandwich.getActionsFor(state),
						sandwich.getCurrentState());
				((ConsoleControl) consoles.elementAt(i)).setHighlighted(numberOfGamesMode && flag);
			}
		} else {
			// States are keyed by their decimal string, so state 3 looks up "3". A state missing
			// from the table leaves every widget as it is and notifies no listener.
			AnimationType recoverable = (AnimationType) iconTable.get("" + state);
			if (recoverable != null) {

				updateStateRecursive(this, recoverable, flag);

				// The reel frame is handled in a second pass because the first pass descends only
				// into the four panes. A widget with this id that is not a Container causes a
				// ClassCastException.
				Container buttonPane = (Container) findById(DecoratorOneButton.reelFrameId);
				if (buttonPane != null)
					updateStateRecursive(buttonPane, recoverable, flag);

				// When the rounds selector has a selection (position other than -1), the choice
				// pane is hidden; otherwise the countdown pane is. This overrides what the state
				// pass set for those panes.
				SoundChannel atw = (SoundChannel) findById(roundsSelectorId);
				if (atw != null && atw.getPosition() != -1) {
					Widget fpanel = findById(choicePaneId);
					if (fpanel != null)
						fpanel.setHidden(true);
				} else {
					Widget fpanel = findById(countdownPaneId);
					if (fpanel != null)
						fpanel.setHidden(true);
				}

				// Listeners learn the state and whether it was applied with big-win mode and flag
				// both on.
				notifyStateListeners(recoverable, flag && numberOfGamesMode);
			}
		}

	}

	public final void setSoundSecondary(Sound sound, SoundPlayer player) {

		Check.check(player == null || sound != null, "Sound player is null, but sound isn't");

		soundHub.setSoundSecondary(sound, player);

	}

	/**
	 * Colors set later apply only from the next state update on.
	 */
	public final void setWinItem(ColorValue color) {
		winItem = color;
	}

	/**
	 * Passes the group to each listener's onHidden.
	 */
	protected final void notifyItemEvent(StatefulGroup b) {

		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).onHidden(b);
		}

	}

	/**
	 * A listener that was never added is ignored.
	 */
	public final void removeListener(GameView l) {

		if (listeners.contains(l)) {
			listeners.removeElement(l);
		}
	}

	public final void setRenderFlag(boolean flag) {
		// Takes effect on the next updateButtonStates call.
		renderFlag = flag;
	}

	/*
	 * Moves the slider knob to the start or the end of its track, animated if requested.
	 */
	void updateSlider(boolean toEnd, boolean animated) {

		Container track = (Container) findById(sliderTrackId);
		// The knob is searched only inside the track, so a knob with this id placed elsewhere is
		// not moved.
		StatefulGroup knob = track != null ? (StatefulGroup) track.findById(sliderKnobId) : null;
		if (track != null && track.isAttached() && knob != null && knob.isAttached()) {
			int target;
			if (!toEnd) {
				target = 0;
			} else {
				// The right end leaves the knob flush with the track's edge; for example a track
				// of 120 and a knob of 40 give 80.
				target = track.getWidth() - knob.getWidth();
			}
			// A knob already at the target only has its display state set and is not moved again.
			if (target == knob.getX()) {
				knob.setDisplayActive(toEnd);
			} else if (!animated) {
				knob.setPosition(target, knob.getY());
			} else {
				if (tween != null && tween.isActive()) {
					tween.cancel();
				}
				// Moves the knob horizontally with a duration argument of 200, keeping its y. The
				// end listener is given the knob and the target side.
				tween = new PositionAnimator(frameTimer, knob, target, knob.getY(), 200, false);
				tween.addEndListener(new SliderStopListener(knob, toEnd));
				tween.start();
			}
		}

	}

	/**
	 * Same pattern as setItemValues, using the coin selector and centsValue through
	 * setLineCountDisplay.
	 */
	public void setLineValues(int[] values, int f) {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setPoints(values, f);
			}
		} else {
			Widget ss = findById(coinSelectorId);
			if (ss != null && ss instanceof SoundChannel) {
				((SoundChannel) ss).writeSamples(values, f);
			} else {
				centsValue = f;
			}
		}

		setLineCountDisplay(f);
		updateTotalDisplay();

	}

	public final boolean isMuted() {
		return musicMutedFlag;
	}

	/**
	 * soundHub is null after removeAt, so these getters need a panel on which removeAt has not
	 * run.
	 */
	public final Sound getSoundPrimary() {
		return soundHub.getPrimaryReel();
	}

	public final void setSoundTertiary(Sound sound, SoundPlayer player) {

		Check.check(player == null || sound != null, "Sound player is null, but sound isn't");

		soundHub.setSoundTertiary(sound, player);

	}

	protected final void notifyItemShown(StatefulGroup b) {

		// Passes the group to each listener's onShown.
		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).onShown(b);
		}

	}

	/** Whether the console's looped music is playing (set by playSound, cleared by stopSound). */
	public final boolean isPlayingFlag() {
		return musicSetupFlag;
	}

	public final void setPlayingFlag(boolean flag) {

		if (flag) {
			playSound();
		} else {
			stopSound();
		}

	}

	/**
	 * Same pattern as setItemValues, using the bet selector and denomValue through
	 * setStakeDisplay.
	 */
	public void setStakeValues(int[] seats, int msgDelay) {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setCoordinates(seats, msgDelay);
			}
		} else {
			Widget child = findById(betSelectorId);
			if (child != null && child instanceof SoundChannel) {
				((SoundChannel) child).writeSamples(seats, msgDelay);
			} else {
				denomValue = msgDelay;
			}
		}

		setStakeDisplay(msgDelay);
		updateTotalDisplay();

	}

	public final Sound getSoundSecondary() {
		return soundHub.getSecondaryReel();
	}

	public void setCreditsDecimals(int value) {
		// setCreditsStep and setBetValue compare this setting with MoneyFormat.POLICY_OMIT_ALWAYS.
		creditCounterCounter.setDecimals(value);
	}

	public final void setSoundQuaternary(Sound sound, SoundPlayer player) {

		Check.check(player == null || sound != null, "Sound player is null, but sound isn't");

		soundHub.setSoundQuaternary(sound, player);

	}

	/**
	 * The five value labels receive the given state as their overlay. The games label instead gets
	 * !periodFlag, so it keeps following setActiveFlag.
	 */
	public void setEnabledState(boolean state) {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setEnabled(state);
			}
		} else {
			setToggleState(findById(creditsLabelId), state);
			setToggleState(findById(totalWinLabelId), state);
			setToggleState(findById(lineBetLabelId), state);
			setToggleState(findById(linesWinId), state);
			setToggleState(findById(stakeLabelId), state);
			setToggleState(findById(gamesLabelId), !periodFlag);
		}

	}

	/**
	 * No count field is stored here. setRowValues writes f into the visible countdown labels in
	 * legacy mode.
	 */
	public void setSpinValues(int[] values, int f) {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setBounds(values, f);
			}
		} else {
			Widget w = findById(roundsSelectorId);
			if (w != null && w instanceof SoundChannel) {
				((SoundChannel) w).writeSamples(values, f);
			}

			setRowValues(f);

		}

	}

	public final void setSoundQuinary(Sound sound, SoundPlayer player) {

		Check.check(player == null || sound != null, "Sound player is null, but sound isn't");

		// The fifth sound slot goes to the router's spare slot, which getSoundQuinary reads back.
		soundHub.setSoundSpare(sound, player);

	}

	public void setBigWinFlag(boolean flag) {
		// Reapplies the current state with flag true, so controls are enabled and animated
		// according to the new mode.
		numberOfGamesMode = flag;
		setBetStep(vMode, true);
	}

	public final boolean isDoubleUpEnabled() {
		// True when the bet selector sits on its last entry.
		return isLastStep(findById(betSelectorId));
	}

	/**
	 * Unlike setSoundWithVolumes, this does not stop anything. A null player keeps the previous
	 * one.
	 */
	public final void setEndSound(Sound sound, SoundPlayer player) {

		Check.check(player == null || sound != null, "Sound player is null, but sound isn't");

		endSound = sound;
		if (player != null) {
			soundPlayer = player;
		}

	}

	public void setSkipFlag(boolean flag) {
		// Takes effect on the next state update, which may then hide a line selector with fewer
		// than two entries.
		rowFilled = flag;
	}

	public final boolean isMaxBet() {
		// True when the line selector sits on its last entry.
		return isLastStep(findById(lineSelectorId));
	}

	public final Sound getSoundTertiary() {
		return soundHub.getBonusReel();
	}

	/**
	 * Disables the item with the given id.
	 *
	 * @param id
	 *            item id
	 */
	public void hideItem(int id) {

		// For a SoundChannel it calls setPaused(false), the call updateStateRecursive makes in
		// every case but paused. Missing ids and other widget types are ignored.
		Widget item = findById(id);
		if (item != null) {
			if (item instanceof StatefulGroup) {
				((StatefulGroup) item).setEnabled(false);
			} else if (item instanceof SoundChannel) {
				((SoundChannel) item).setPaused(false);
			}
		}

	}

	public final Sound getSoundQuaternary() {
		return soundHub.getQuaternaryReel();
	}

	public void refreshItem(int count) {
		// The given state becomes vMode and is applied with flag true.
		setBetStep(count, true);
	}

	/**
	 * The spin button's animation while the reels spin (ReelsSpinningState): IDLE stills it, any other
	 * animation keeps it going. Apart from refreshItem, it leaves the console state as it is.
	 */
	public void setAnimation(int animation) {
		Widget start = findById(startButtonId);
		// A missing widget fails the instanceof test, so nothing happens.
		if (start instanceof AnimatedComponent)
			((AnimatedComponent) start).setAnimating(animation != AnimationType.IDLE);
	}

	/**
	 * Places the left pane's x at count and the right pane's right edge at count + len; for
	 * example count 10, len 300 and a right pane width of 80 give x 230. Each pane keeps its y.
	 */
	public void setPositions(int count, int len) {

		Widget gr = findById(leftPaneId);
		Widget slot = findById(rightPaneId);

		if (Widget.isAlive(gr))
			gr.setPosition(count, gr.getY());

		if (Widget.isAlive(slot))
			slot.setPosition((count + len) - slot.getWidth(), slot.getY());
	}

	public final Sound getSoundQuinary() {
		return soundHub.getSpareReel();
	}

	/**
	 * Console mode forwards the value through setColor. stakeValue is stored in both modes, and
	 * updateTotalDisplay runs in both.
	 */
	public void setSplitStake(int value) {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setColor(value);
			}
		} else if (reelOutFlag && stakeValue != value) {
			counterC.setScale(value);
			Widget betSelector = findById(betSelectorId);
			if (betSelector != null && betSelector instanceof TargetListener) {
				((TargetListener) betSelector).onItemChanged(counterC);
			}
		}
		stakeValue = value;
		updateTotalDisplay();

	}

	public final Sound getSoundSenary() {
		return soundHub.getExtraReel();
	}

	/**
	 * lineValue is stored in both modes. Legacy mode writes the value as decimal text on the stake
	 * label and as the line selector's loop count.
	 */
	public void setTotalBetDisplay(int value) {

		lineValue = value;
		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setHeight(value);
			}
		} else {
			Widget outputB = findById(stakeLabelId);
			if (outputB != null && outputB instanceof TextHolder) {
				((TextHolder) outputB).setText("" + value);
			}
			Widget selector = findById(lineSelectorId);
			if (selector != null && selector instanceof SoundChannel) {
				((SoundChannel) selector).setLoopCount(value);
			}
			updateTotalDisplay();
		}

	}

	/**
	 * Play the current sound.
	 */
	public final void playSound() {

		// No player, no sound, or music already playing means nothing happens.
		if (soundPlayer != null && musicSound != null && !musicSetupFlag) {
			// Plays from 0.0 with the high and low bounds stored by setSoundWithVolumes, high
			// first.
			soundPlayer.playRange(musicSound, 0.0, musicSoundRangeH, musicSoundRangeL);
			musicSetupFlag = true;
		}

	}

	/**
	 * centsValue is stored in both modes; legacy mode also sets the coin selector's loop count.
	 */
	public void setLineCountDisplay(int value) {

		centsValue = value;
		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setWidth(value);
			}
		} else {
			Widget selector = findById(coinSelectorId);
			if (selector != null && selector instanceof SoundChannel) {
				((SoundChannel) selector).setLoopCount(value);
			}
			updateTotalDisplay();
		}

	}

	public void setActiveFlag(boolean state) {

		// Runs only on a change. Legacy mode puts an overlay on the games label while inactive and
		// hides the autoplay widget while active.
		if (periodFlag != state) {
			periodFlag = state;
			if (consoles != null && consoles.size() > 0) {
				for (int i = 0; i < consoles.size(); i++) {
					((ConsoleControl) consoles.elementAt(i)).setActive(state);
				}
			} else {
				Widget games = findById(gamesLabelId);
				if (games != null && games instanceof BaseWidget) {
					((BaseWidget) games).setOverlay(!state);
				}
				Widget autoplay = findById(autoplayId);
				if (autoplay != null) {
					autoplay.setHidden(state);
				}
			}
		}

	}

	/**
	 * Stop the current sound.
	 */
	public final void stopSound() {

		// Runs even when the music is not playing, handing musicSound to playOnce and clearing the
		// playing flag.
		if (soundPlayer != null && musicSound != null) {
			soundPlayer.playOnce(musicSound);
			musicSetupFlag = false;
		}

	}

	public void setStakeDisplay(int value) {

		// denomValue is stored in both modes before any display is touched.
		denomValue = value;
		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setDepth(value);
			}
		} else {
			Widget lineBet = findById(lineBetLabelId);
			if (lineBet != null && lineBet instanceof AnimatedGroup) {
				// When both scales are positive and differ, the line bet is shown scaled; for
				// example value 10 with stakeValue 20 and lineValue 10 shows 20. Otherwise the raw
				// value is shown.
				if (stakeValue > 0 && lineValue > 0 && stakeValue != lineValue) {
					double scaled = value * ((double) stakeValue / lineValue);
					((AnimatedGroup) lineBet).animateTo(scaled, true);
				} else {
					((AnimatedGroup) lineBet).animateTo((double) value, true);
				}
			}
			// The multiplier label always shows the raw value.
			Widget multiplier = findById(multiplierId);
			if (multiplier != null && multiplier instanceof AnimatedGroup) {
				((AnimatedGroup) multiplier).animateTo((double) value, true);
			}
			Widget selector = findById(betSelectorId);
			if (selector != null && selector instanceof SoundChannel) {
				((SoundChannel) selector).setLoopCount(value);
			}
			updateTotalDisplay();
		}

	}

	/**
	 * Console mode forwards the flag through setSelected.
	 */
	public void setMessageBlinking(boolean flag) {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setSelected(flag);
			}
		} else {
			Widget message = findById(messageLabelId);
			if (flag) {
				// At most one animator runs. It needs an attached message label that is a
				// Container; otherwise blinking is not started.
				if (blinkAnimation == null && message != null && message.isAttached() && message instanceof Container) {
					blinkAnimation = new PulsatingHighlightAnimator(frameTimer, (Container) message);
					blinkAnimation.start();
				}
			} else if (blinkAnimation != null) {
				blinkAnimation.stop();
				blinkAnimation = null;
			}
		}

	}

	/**
	 * Binds formats, colors and sound listeners to the skin's widgets and applies the default state.
	 */
	public void initializeLayout() {

		// Does nothing once consoles exist, so consoles added before this call leave the skin's
		// widgets unbound.
		if (consoles == null || consoles.size() <= 0) {

			Widget woffset = findById(messageLabelId);
			if (woffset != null && woffset instanceof AnimatedGroup) {
				// Read before any state is applied, so it holds the skin's original message color.
				normalItem = ((AnimatedGroup) woffset).getColor();
			}

			// The router is added as an effect on each selector that is a SoundChannel.
			applyItemValue(findById(lineSelectorId), soundHub);
			applyItemValue(findById(coinSelectorId), soundHub);
			applyItemValue(findById(betSelectorId), soundHub);
			applyItemValue(findById(roundsSelectorId), soundHub);

			// Credits and total win share the POLICY_SHOW format; only the credits label also gets
			// the credits stop task.
			Widget statset = findById(creditsLabelId);
			if (statset != null) {
				if (statset instanceof AnimatedGroup) {
					((AnimatedGroup) statset).onItemChanged(creditCounterCounter);
					((AnimatedGroup) statset).addListener(creditsReelCapping);
				}
			}

			Widget reelset = findById(totalWinLabelId);
			if (reelset != null) {
				if (reelset instanceof AnimatedGroup) {
					((AnimatedGroup) reelset).onItemChanged(creditCounterCounter);
				}
			}

			Widget stateset = findById(lineBetLabelId);
			if (stateset != null) {
				if (stateset instanceof AnimatedGroup) {
					((AnimatedGroup) stateset).onItemChanged(counterA);
				}
			}

			Widget outset = findById(multiplierId);
			if (outset != null) {
				if (outset instanceof AnimatedGroup) {
					((AnimatedGroup) outset).onItemChanged(counterA);
				}
			}

			Widget inset = findById(linesWinId);
			if (inset != null) {
				if (inset instanceof AnimatedGroup) {
					((AnimatedGroup) inset).onItemChanged(counterA);
				}
			}

			// The bet label uses the prefixed message format and the non-credits stop task; its
			// color is kept for updateWinBackgrounds.
			Widget credW = findById(betLabelId);
			if (credW != null && credW instanceof AnimatedGroup) {
				((AnimatedGroup) credW).onItemChanged(messageText);
				((AnimatedGroup) credW).addListener(reelCapping);
				betItem = ((AnimatedGroup) credW).getColor();
			}

			Widget towerId = findById(gamesLabelId);
			if (towerId != null) {
				if (towerId instanceof AnimatedGroup) {
					((AnimatedGroup) towerId).onItemChanged(counterA);
				}
			}

			// The win bar starts hidden, and its skin color becomes the default games label color.
			Widget winBar = findById(winBarId);
			if (winBar != null) {
				winBar.setHidden(true);
				if (winBar instanceof BaseWidget) {
					fallbackItem = ((BaseWidget) winBar).getColor();
				}
			}

			// Zeroes the bet displays. The games call sets the bonus label to "0 " and hides it,
			// because a target of 0 hides it.
			setTotalBetDisplay(0);
			setLineCountDisplay(0);
			setStakeDisplay(0);
			setGamesCount(0, "", true);

			// Only direct children of this panel and of each pane get the router, so deeper
			// StatefulGroups are not bound.
			int children = getChildCount();
			for (int i = 0; i < children; i++) {
				if (getChild(i) instanceof StatefulGroup) {
					((StatefulGroup) getChild(i)).addListener(soundHub);
				}
			}

			Container e = (Container) findById(choicePaneId);
			if (e != null) {
				int childrenB = e.getChildCount();
				for (int i = 0; i < childrenB; i++) {
					if (e.getChild(i) instanceof StatefulGroup) {
						((StatefulGroup) e.getChild(i)).addListener(soundHub);
					}
				}
			}
			Container x = (Container) findById(countdownPaneId);
			if (x != null) {
				int childrenC = x.getChildCount();
				for (int i = 0; i < childrenC; i++) {
					if (x.getChild(i) instanceof StatefulGroup) {
						((StatefulGroup) x.getChild(i)).addListener(soundHub);
					}
				}
			}
			Container dd = (Container) findById(leftPaneId);
			if (dd != null) {
				int childrenD = dd.getChildCount();
				for (int i = 0; i < childrenD; i++) {
					if (dd.getChild(i) instanceof StatefulGroup) {
						((StatefulGroup) dd.getChild(i)).addListener(soundHub);
					}
				}
			}
			Container rightPane = (Container) findById(rightPaneId);
			if (rightPane != null) {
				int childrenE = rightPane.getChildCount();
				for (int i = 0; i < childrenE; i++) {
					if (rightPane.getChild(i) instanceof StatefulGroup) {
						((StatefulGroup) rightPane.getChild(i)).addListener(soundHub);
					}
				}
			}
			Container controlPane = (Container) findById(DecoratorOneButton.controlPaneId);
			if (controlPane != null) {
				int childrenF = controlPane.getChildCount();
				for (int i = 0; i < childrenF; i++) {
					if (controlPane.getChild(i) instanceof StatefulGroup) {
						((StatefulGroup) controlPane.getChild(i)).addListener(soundHub);
					}
				}
			}
			Container buttonPane = (Container) findById(DecoratorOneButton.reelFrameId);
			if (buttonPane != null) {
				int nj = buttonPane.getChildCount();
				for (int i = 0; i < nj; i++) {
					if (buttonPane.getChild(i) instanceof StatefulGroup) {
						((StatefulGroup) buttonPane.getChild(i)).addListener(soundHub);
					}
				}
			}

			Widget acc = findById(autoplayId);
			if (acc != null) {
				acc.setHidden(true);
			}

			// Applies the default console state with flag true and records it in vMode.
			refreshItem(AnimationType.STATE_DEFAULT);

			Widget yext = findById(sliderTrackId);
			Widget cmdB = findById(sliderKnobId);
			Widget cmd = findById(sliderButtonId);

			// The slider is wired only when the track and the widget in question are both
			// attached.
			if (yext != null && yext.isAttached()) {

				if (cmdB != null && cmdB.isAttached()) {
					if (cmdB instanceof StatefulGroup) {
						StatefulGroup sb = (StatefulGroup) cmdB;
						sb.setPressed(true, false, 0, 0);
						// The clip width equals the knob's right-end target in updateSlider, track
						// width minus knob width.
						sb.setClipRect(0, 0, yext.getWidth() - cmdB.getWidth(), 0);
						// Each slider widget receives its own ValueTracker built on this panel,
						// followed by the router.
						sb.addListener(new ValueTracker(this));
						sb.addListener(soundHub);
					}
				}

				if (cmd != null && cmd.isAttached()) {
					if (cmd instanceof StatefulGroup) {
						StatefulGroup sb = (StatefulGroup) cmd;
						sb.addListener(new ValueTracker(this));
						sb.addListener(soundHub);
					}
				}

			}

		}

	}

	public void setRowValues(int value) {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setMode(value);
			}
		} else {
			// Texts are written only while the countdown pane is attached, a Container and not
			// hidden through its ancestors.
			Widget product = findById(countdownPaneId);
			if (product != null && product.isAttached() && product instanceof Container
					&& !product.isEffectivelyHidden()) {
				setNumericTextRecursive((Container) product, value);
			}
		}

	}

	public void setWinBarVisible(boolean visible) {

		// Stored in both modes. Console mode forwards it through setLocked; legacy mode recomputes
		// label visibility and colors.
		winBarVisible = visible;
		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).setLocked(visible);
			}
		} else {
			updateButtonStates();
		}

	}

	void playEndSound(int value) {

		// The end sound plays only when both the sound and a player are set, but listeners get the
		// value in every case.
		if (endSound != null && soundPlayer != null) {
			soundPlayer.play(endSound);
		}
		notifyStakeEvent(value);

	}

	protected final void notifyMuteState(boolean muted) {

		// Each listener's setActive receives the muted value itself.
		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).setActive(muted);
		}

	}

	public boolean isNumberOfGamesMode() {
		return numberOfGamesMode;
	}

	public void refreshState() {
		// Reapplies the current state with flag false, so updateStateRecursive disables every
		// StatefulGroup reached, unpauses selectors and stops top-level animations. Listeners and
		// consoles receive false.
		setBetStep(vMode, false);
	}

	protected final void notifyAmount(int amount) {

		// Passes the amount to each listener's setMultiplier.
		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).setMultiplier(amount);
		}

	}

	public void setLocked(boolean flag) {

		// While locked, setBetValue and setBetAmountFull leave the bet label's visibility alone,
		// and the format shows zero values.
		lock = flag;

		if (messageText != null) {
			messageText.setHideZero(!flag);
		}

	}

	public final int getStakeValue() {
		return stakeValue;
	}

	protected final void notifyStake(int amount) {

		// Passes the amount to each listener's setLines.
		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).setLines(amount);
		}

	}

	public final int getBetCount() {
		return lineValue;
	}

	protected final void notifyCount(int bet) {
		// Passes the value to each listener's setCount.
		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).setCount(bet);
		}
	}

	public final int getWinAmount() {
		return centsValue;
	}

	protected final void notifyWin(int win) {

		// Passes the value to each listener's setBet.
		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).setBet(win);
		}

	}

	public final int getStake() {
		return denomValue;
	}

	protected final void notifyStakeEvent(int speed) {

		// Passes the value to each listener's setSpeed.
		Vector listenersCopy = (Vector) listeners.clone();
		int numListeners = listenersCopy.size();
		for (int i = 0; i < numListeners; i++) {
			((GameView) listenersCopy.elementAt(i)).setSpeed(speed);
		}

	}

	/**
	 * Runs in both modes, since it only looks up the lines-win label.
	 */
	protected final void updateTotalDisplay() {

		Widget stake_control = findById(linesWinId);
		// Shows denomValue times stakeValue; for example 5 and 20 give 100. The product is
		// computed in int before the cast, so it must fit in an int.
		if (stake_control != null && stake_control instanceof AnimatedGroup) {
			((AnimatedGroup) stake_control).animateTo((double) (denomValue * stakeValue), true);
		}

	}

	/**
	 * Cancel the game counter animations.
	 */
	// Inferred from the free-games states: shows or hides the last-win caption.
	public void setWinCaptionVisible(boolean visible) {
		// A missing caption is ignored.
		Widget caption = findById(lastWinCaptionId);
		if (caption != null) {
			caption.setHidden(!visible);
		}
	}

	// Inferred from the super-game states: shows or hides the console frame.
	public void setFrameEnabled(boolean enabled) {
		// A missing frame is ignored.
		Widget frame = findById(consoleFrameId);
		if (frame != null) {
			frame.setHidden(!enabled);
		}
	}

	/**
	 * Legacy mode asks each stepper that was ever created to finish instantly. Console mode calls
	 * clear on every console.
	 */
	public void stopGameCounters() {

		if (consoles != null && consoles.size() > 0) {
			for (int i = 0; i < consoles.size(); i++) {
				((ConsoleControl) consoles.elementAt(i)).clear();
			}
		} else {
			if (counterB != null) {
				counterB.setInstant(true);
			}
			if (betCounter != null) {
				betCounter.setInstant(true);
			}
		}

	}

	void updateWinBackgrounds() {

		// Nothing happens until setWinBarItem provides a color. Afterwards each label switches
		// between that color and the color captured in initializeLayout.
		if (winBarItem != null) {
			Widget d = findById(messageLabelId);
			Widget lineWinChild = findById(betLabelId);
			if (d != null) {
				if (d instanceof AnimatedGroup) {
					((AnimatedGroup) d).setColor(winBarVisible ? winBarItem : normalItem);
				}
			}
			if (lineWinChild != null) {
				if (lineWinChild instanceof AnimatedGroup) {
					((AnimatedGroup) lineWinChild).setColor(winBarVisible ? winBarItem : betItem);
				}
			}
		}

	}

}
