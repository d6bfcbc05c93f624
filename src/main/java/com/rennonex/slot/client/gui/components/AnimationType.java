package com.rennonex.slot.client.gui.components;

/**
 * A console state: its id and the console component ids it shows locked, highlighted or
 * enabled (SymbolSetBuilder's first, second and third sets). The constants are state ids. The
 * full state tables of SlotSkin, DecoratorOneButton, DecoratorBigButton, DecoratorBigButtonGtca,
 * MobileSlotGameBaseDecorator and DecoratorBigButtonDynScreensGtca list the same 33 states in the
 * same order (TYPE_A to TYPE_Z, then TYPE_A_UPPER to TYPE_G_UPPER), so names at the same place
 * share one id (a name already placed keeps its first place); the other names have ids of their
 * own.
 */
public class AnimationType
{
	public static final int IDLE = 0, TRIGGER = 0, TYPE_A = 0;
	public static final int IDLE_AFTER_WIN = 1, IDLE_ALT = 1, READY = 1, READY_AFTER_WIN = 1, TRIGGER_2 = 1, TYPE_B = 1;
	public static final int BET_SELECTION = 2, BET_SETUP = 2, SPIN_REQUESTED = 2, SPIN_START = 2, TYPE_C = 2, WIN_INCREASE = 2;
	public static final int BET_CHANGE = 3, BET_CHANGE_LIMITED = 3, DECIDING = 3, SPINNING = 3, START_BLOCKED = 3, TYPE_D = 3;
	public static final int BETS_LOCKED = 4, BET_LOCKED = 4, DECIDING_2 = 4, READY_BET_LOCKED = 4, REELS_STOPPING = 4, TYPE_E = 4, WIN_DISPLAY = 4;
	public static final int BET_AND_OPTIONS_LOCKED = 5, MAX_BET = 5, START_AND_INFO = 5, START_ONLY_INFO = 5, STOP_ENABLED = 5, WIN_DISPLAY_LOCKED = 5;
	public static final int ALL_HIDDEN = 6, ALL_LOCKED = 6, AUTO_PLAY = 6;
	public static final int FEATURE_PENDING = 7, SKIP_AVAILABLE = 7, SKIP_ONLY = 7, SPINNING_STOPPABLE = 7, START = 7, TYPE_H = 7;
	// NO_GAMBLE, WIN and WIN_STANDARD: a win the server doesn't let be gambled (DecideGambleState, the win animations'
	// pickWinImage, ReelKingWinState), as GAMBLE_OFFER, GAMBLE_WIN and WIN_FREE_SPINS where it does: collect without the gamble.
	public static final int COLLECT = 8, COLLECT_AVAILABLE = 8, COLLECT_ONLY = 8, GAMBLE_OFFERED = 8, SKIP_AND_ADD = 8, TYPE_I = 8, WIN_COLLECT = 8;
	public static final int NO_GAMBLE = COLLECT_AVAILABLE, WIN = COLLECT_AVAILABLE, WIN_STANDARD = COLLECT_AVAILABLE;
	public static final int COLLECT_ALT = 9, FEATURE_OFFERED = 9, SECOND_COLLECT_ONLY = 9, SKIP_COLLECT_AVAILABLE = 9, SKIP_TAKE = 9, WIN_FAST_COLLECT = 9;
	// BONUS_PENDING: BeforeSpinState's console state while free games remain (start only, the bets locked);
	// FREE_GAMES: the free games' start and more screens (GuiStateFreeGamesStart/More), start only to go on;
	// FREE_GAMES_END: Book of Ra's free games end screen (GuiStateFreeGamesEnd), start only to the base game.
	public static final int BONUS_PENDING = 10, FREE_GAMES = 10, FREE_GAMES_END = 10, SPIN_ONLY = 10, START_AVAILABLE = 10, START_ONLY = 10, START_TAKE = 10, TYPE_K = 10;
	// GAMBLE_WIN: the win animations' console state while the gamble is allowed (pickWinImage), which the decide states
	// keep (The Royals, Pharaoh's Tomb): the win with collect and gamble. WIN_FREE_SPINS and WIN_STANDARD: Reel King's win
	// state (ReelKingWinState) on the gamble flag, as DecideGambleState's GAMBLE_OFFER and NO_GAMBLE.
	public static final int GAMBLE_ACTIVE = 11, GAMBLE_OFFER = 11, GAMBLE_WIN = 11, WIN_DECREASE = 11, WIN_FREE_SPINS = 11;
	public static final int GAMBLE_LOCKED = 12, GAMBLE_OFFER_HIGHLIGHTED = 12, GAMBLE_OPEN = 12, SHOW_TAKE = 12, TYPE_M = 12;
	public static final int COLLECT_AFTER_GAMBLE = 13, COLLECT_HIGHLIGHTED = 13, GAMBLE_CLOSED = 13, GAMBLE_COLLECT = 13, GAMBLE_COLLECT_ONLY = 13, TAKE = 13;
	public static final int GAMBLE_AGAIN = 14, GAMBLE_REOPEN = 14, GAMBLE_RESULT = 14, TAKE_AND_START = 14;
	public static final int COLLECT_BET_VISIBLE = 15, GAMBLE_DECIDED = 15, GAMBLE_FINISHED = 15, GAMBLE_RUNNING = 15, TAKE_AND_START_AND_GAMBLE = 15;
	public static final int GAMBLE_CHOICE = 16, GAMBLE_CHOOSE = 16, GAMBLE_EXTRA_LOCKED = 16, GAMBLE_PANEL_ACTIVE = 16, GAMBLE_TAKE = 16;
	public static final int GAMBLE_CHOICE_INFO = 17, GAMBLE_CHOICE_MADE = 17, GAMBLE_CHOOSE_LOCKED = 17, GAMBLE_EXTRA_HIDDEN = 17, GAMBLE_PANEL_LOCKED = 17, GAMBLE_TAKE_AND_START = 17;
	public static final int GAMBLE_ALL_HIDDEN = 18, GAMBLE_CHOICE_RESULT = 18, GAMBLE_PANEL_COLLECT_ONLY = 18, GAMBLE_ROUND_LOCKED = 18, GAMBLE_TAKE_AND_START_AND_GAMBLE = 18;
	public static final int GAMBLE_ENDED = 19, GAMBLE_LIMIT = 19, GAMBLE_START = 19, GAMBLE_WON = 19, TYPE_T = 19;
	public static final int COLLECT_ONLY_BET_VISIBLE = 20, GAMBLE_LOST = 20, GAMBLE_MAX = 20, GAMBLE_OVER = 20, GAMBLE_RESOLVED = 20, GAMBLE_WITHOUT_PAYTABLE = 20;
	// RESULT_LOW: BeforeSpinState's console state while autoplay runs (the tables' AUTOPLAY, with the autostop button).
	public static final int AUTOPLAY = 21, AUTO_ON = 21, RESULT_LOW = 21, TYPE_V = 21;
	public static final int AUTOPLAY_FEATURE_PENDING = 22, AUTOPLAY_SKIP = 22, AUTOPLAY_SPINNING = 22, AUTOPLAY_STOPPABLE = 22, SKIP_AUTO_ON = 22, TYPE_W = 22;
	public static final int AUTOPLAY_COLLECT = 23, AUTOPLAY_FEATURE_OFFERED = 23, AUTOPLAY_MAX_BET_VISIBLE = 23, AUTO_OFF = 23, TYPE_X = 23;
	public static final int BONUS_END = 24, FILL_ALL = 24, INFO = 24, PAYTABLE_LAST_PAGE = 24, TYPE_Y = 24;
	public static final int AFTER_BONUS = 25, INFO_BETS_LOCKED = 25, INFO_BET_LOCKED = 25, INFO_WIN_DISPLAY = 25, PAYTABLE_LAST_PAGE_LOCKED = 25, ROULETTE_1 = 25, TYPE_Z = 25;
	public static final int AFTER_BONUS_LOCKED = 26, INFO_LOCKED = 26, INFO_START = 26, INFO_START_ONLY = 26, PAYTABLE_PAGE = 26, ROULETTE_2 = 26, TYPE_A_UPPER = 26;
	public static final int BONUS_BET_CHANGE = 27, INFO_BET_SELECTION = 27, INFO_BET_SETUP = 27, INFO_SPIN_START = 27, PAYTABLE_SPIN_REQUESTED = 27, ROULETTE_3 = 27;
	public static final int BONUS_BET_CHANGE_LIMITED = 28, INFO_BET_CHANGE = 28, INFO_SPINNING = 28, INFO_START_BLOCKED = 28, PAYTABLE_SPINNING = 28, ROULETTE_4 = 28, TYPE_C_UPPER = 28;
	public static final int BONUS_SPINNING = 29, INFO_ALL_LOCKED = 29, INFO_HIDDEN = 29, PAYTABLE_ALL_HIDDEN = 29, ROULETTE_5 = 29, TYPE_D_UPPER = 29;
	public static final int BETS_AND_INFO_LOCKED = 30, PAYTABLE_LOCKED = 30, PAYTABLE_STOPPING = 30, ROULETTE_6 = 30, SUPERGAME = 30;
	public static final int LOCKED_READY = 31, PAYTABLE_LOCKED_AFTER_WIN = 31, PAYTABLE_STOPPED = 31, ROULETTE_7 = 31, SUPERGAME_READY = 31;
	public static final int PAYTABLE_AND_OPTIONS_LOCKED = 32, PAYTABLE_HIDDEN = 32, ROULETTE_8 = 32, START_HIGHLIGHTED = 32, SUPERGAME_LOCKED = 32;
	// The red/black gamble's console modes (GuiStateGambleScreenOpen): the gamble panel states, with more picks or the
	// collect only.
	public static final int GAMBLE_RED_BLACK = GAMBLE_PANEL_ACTIVE, GAMBLE_RED_BLACK_FINAL = GAMBLE_PANEL_COLLECT_ONLY;
	// The states that show the wins highlighted (WIN_DISPLAY, WIN_DISPLAY_LOCKED), as LobbyEventRelay reads them.
	public static final int HIGHLIGHT = WIN_DISPLAY, HIGHLIGHT_ALT = WIN_DISPLAY_LOCKED;
	public static final int ACTIVE = 33, AUTOPLAY_CONTINUE = 34, AUTOPLAY_IDLE = 35, AUTOPLAY_RUNNING = 36;
	public static final int AUTOPLAY_RUNNING_CONTINUE = 37, AUTOPLAY_RUNNING_STOP = 38, AUTOPLAY_WITH_PAYOUT = 39, AUTO_SPIN = 40;
	public static final int AUTO_SPIN_SKIP_WIN = 41, AUTO_SPIN_STOP_SPIN = 42, BEFORE_FREE_SPIN = 43, BEFORE_FREE_SPIN_ALT = 44;
	public static final int BEFORE_GAMBLE = 45, BEFORE_GAMBLE_GAMBLE_INACTIVE = 46, BEFORE_SPIN = 47, BEFORE_SPIN_ALT = 48;
	public static final int BEFORE_SPIN_CHANGE_BET = 49, BEFORE_SPIN_CHANGE_BET_ALT = 50, BET_SCREEN = 51, BONUS = 52;
	public static final int BONUS_END_NO_COLLECT = 53, BONUS_END_NO_GAMBLE = 54, BONUS_END_NO_SPIN = 55, BONUS_END_NO_SUPERGAME = 56;
	public static final int BONUS_RUNNING = 58, BONUS_START = 59, CHANGE_BET = 60;
	public static final int COLLECT_GAMBLE_PENDING = 61, COLLECT_OFFERED = 62, COLLECT_PENDING = 63, COLLECT_WIN = 64;
	public static final int CONTINUE_OFFERED = 65, DISABLED = 66, DOWN = 67, FAST = 68;
	public static final int FAST_COLLECT = 69, FAST_COLLECT_ALT = 70, FAST_COLLECT_ALT2 = 71, FAST_COLLECT_ALT3 = 72;
	public static final int FAST_SPIN = 73, FAST_STOP = 74, FEATURE = 75, FEATURE_ALT = 76;
	public static final int FEATURE_END = 77, FEATURE_NO_AUTO_SPIN = 78, FEATURE_START = 79, FEATURE_WITHOUT_ALTERNATE_COLLECT = 80;
	public static final int FEATURE_WITHOUT_COLLECT = 81, FLAG_CHANGE = 82;
	public static final int FREE_GAMES_RUNNING = 85, FREE_GAMES_START = 86, GAMBLE = 87, GAMBLE_ALT = 88;
	public static final int GAMBLE_ALT2 = 89, GAMBLE_CHOICE_ACTIVE = 90, GAMBLE_CHOICE_LOCKED = 91, GAMBLE_CHOSEN = 92;
	public static final int GAMBLE_CLOSING = 93, GAMBLE_COLLECT_HALF = 94, GAMBLE_FINAL = 95, GAMBLE_LADDER = 96;
	public static final int GAMBLE_LADDER_FINAL = 97, GAMBLE_LADDER_FIRST = 98, GAMBLE_NEW_GAME = 99, GAMBLE_NEW_GAME_LOCKED = 100;
	public static final int GAMBLE_OFFER_COLLECT = 101, GAMBLE_OPENING = 102, GAMBLE_PENDING = 103;
	public static final int GAMBLE_RESULT_LIMIT = 106, GAMBLE_ROUND = 107, GAMBLE_ROUND_LIMIT = 108;
	public static final int GAMBLE_WIN_COLLECT = 110, HALF_COLLECT = 111, HALF_COLLECT_ACTIVE = 112;
	public static final int HOVER = 113, IDLE_LINE_BET = 114, INACTIVE = 115, LIMITED = 116;
	public static final int LINE_SETUP = 117, LOCKED_WIN = 118, LOSE_END = 119, LOW_CREDIT = 120;
	public static final int MENU = 121, NORMAL = 122, NO_CREDIT = 123;
	public static final int OPENING_TO_AUTOPLAY = 125, OPENING_TO_BET_SCREEN = 126, OPENING_TO_COLLECT = 127, PAYTABLE = 128;
	public static final int PAYTABLE_CHANGE_BET = 129, PAYTABLE_CHANGE_BET_ALT = 130, PAYTABLE_FREE_SPIN = 131, PAYTABLE_FREE_SPIN_NO_AUTO_START = 132;
	public static final int PAYTABLE_ONLY = 133, PRESSED = 134, RESULT_HIGH = 135;
	public static final int RESULT_PENDING = 137, RESULT_WIN = 138, RUNNING_AFTER_GAMBLE_WIN = 139, RUNNING_AFTER_PAYTABLE_CHANGE = 140;
	public static final int RUNNING_AFTER_PICK_WIN = 141, SELECTED = 142, SKIP_COLLECT = 143, SKIP_OFFERED = 144;
	public static final int SPECIAL_BONUS = 145, SPECIAL_CLOSE = 146, SPINNING_WITHOUT_LINES = 147, SPIN_END = 148;
	public static final int SPIN_FAST = 149, SPIN_NORMAL = 150, SPIN_STOP = 151, START_END = 152;
	public static final int START_OFFERED = 153, START_START = 154, STATE_ACTIVE = 155, STATE_ACTIVE_HIGHLIGHTED = 156;
	public static final int STATE_DEFAULT = 157, STATE_IDLE = 158, STATE_IDLE_EXTENDED = 159, STATE_LOCKED = 160;
	public static final int STOP_END = 161, SUPERGAME_END = 162, SUPERGAME_RUNNING = 163, SUPERGAME_START = 164;
	public static final int SUPER_GAME_START = 165, UP = 166, WIN_COLLECT_CONTINUE = 168;
	public static final int WIN_COLLECT_OR_GAMBLE = 169, WIN_END = 170, WIN_RESTART = 171;
	// Console state while queenofheartsdeluxe's cherubs fly at the highest bet step (NORMAL otherwise); a state id of its own, as NORMAL.
	public static final int HIGHLIGHTED = 172;

	private final int[] locked;
	private final int[] highlighted;
	private final int[] enabled;
	private final int id;

	/**
	 * The sets as SymbolSetBuilder builds them (first, second, third), as the first commit's state tables fill
	 * them: in SlotSkin's and DecoratorBigButtonGtca's idle state the start button is in the second set and the
	 * other buttons in the third, while spinning every button is in the first. Ids in no set are hidden.
	 */
	public AnimationType(int[] locked, int[] highlighted, int[] enabled, int id)
	{
		this.locked = locked;
		this.highlighted = highlighted;
		this.enabled = enabled;
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	/** Highlighted: shown, tappable and animated (ConsolePanel shows a highlighted widget whatever else). */
	public boolean isHighlighted(int componentId)
	{
		return contains(highlighted, componentId);
	}

	/** Shown but locked: ConsolePanel enables a widget only where this is false. */
	public boolean isActive(int componentId)
	{
		return contains(locked, componentId);
	}

	/** Shown and tappable, not highlighted (the name ConsolePanel reads). */
	public boolean isDisabled(int componentId)
	{
		return contains(enabled, componentId);
	}

	public boolean includes(int componentId)
	{
		return isActive(componentId) || isHighlighted(componentId) || isDisabled(componentId);
	}

	/** The buttons StateWrapper reports as enabled (":1"): the highlighted, then the plain enabled. */
	public int getEnabledCount()
	{
		return highlighted.length + enabled.length;
	}

	public int getEnabledButton(int index)
	{
		return index < highlighted.length ? highlighted[index] : enabled[index - highlighted.length];
	}

	/** The buttons StateWrapper reports as disabled (":3"): the locked. */
	public int getDisabledCount()
	{
		return locked.length;
	}

	public int getDisabledButton(int index)
	{
		return locked[index];
	}

	private static boolean contains(int[] ids, int componentId)
	{
		for (int i = 0; i < ids.length; i++)
		{
			if (ids[i] == componentId)
			{
				return true;
			}
		}
		return false;
	}
}
