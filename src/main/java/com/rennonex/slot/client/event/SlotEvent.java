package com.rennonex.slot.client.event;

import com.rennonex.core2.MiscUtil;

public class SlotEvent {

	private final int eventId;
	
	/**
	 * Static initializers run in declaration order, so moving or inserting a line here changes
	 * which nextId result each constant receives.
	 */
	public static final int START_SPIN = MiscUtil.nextId();
	public static final int AUTOPLAY = MiscUtil.nextId();
	public static final int AUTOSTOP = MiscUtil.nextId();
	public static final int AUTOPLAY_DONE = MiscUtil.nextId();
	public static final int AUTOSTOP_DONE = MiscUtil.nextId();
	public static final int GAME_MODE = MiscUtil.nextId();
	public static final int NUM_LINES = MiscUtil.nextId();
	public static final int BASE_BET = MiscUtil.nextId();
	/**
	 * Alias of BASE_BET, not a new id, so a listener cannot tell the two apart by getEventId.
	 */
	public static final int EVENT_I = BASE_BET;
	public static final int PAYTABLE = MiscUtil.nextId();
	public static final int PAYTABLE_PREVIOUS = MiscUtil.nextId();
	public static final int PAYTABLE_NEXT = MiscUtil.nextId();
	public static final int PAYTABLE_VISIBILITY = MiscUtil.nextId();
	public static final int COLLECT = MiscUtil.nextId();
	public static final int GAMBLE = MiscUtil.nextId();
	public static final int GAMBLE_BLACK = MiscUtil.nextId();
	public static final int GAMBLE_RED = MiscUtil.nextId();
	public static final int HALF_COLLECT = MiscUtil.nextId();
	public static final int VISUALIZATION_STEP = MiscUtil.nextId();
	public static final int USER_SELECT = MiscUtil.nextId();
	public static final int MODAL_DIALOG_OPENED = MiscUtil.nextId();
	public static final int MODAL_DIALOG_CLOSED = MiscUtil.nextId();
	public static final int JACKPOT_FACTOR_UPDATED = MiscUtil.nextId();
	public static final int PLAYER_ATTRIBUTES_CHANGED = MiscUtil.nextId();
	public static final int AUTOPLAY_LIMIT = MiscUtil.nextId();
	public static final int AUTOPLAY_COUNT = MiscUtil.nextId();

	public static final int WRAPPER = MiscUtil.nextId();
	public static final int PAYOUT = MiscUtil.nextId();
	public static final int PAYOUT_FINISHED = MiscUtil.nextId();
	public static final int GAME_SELECT = MiscUtil.nextId();
	public static final int SPECIAL_WIN_VISUALIZATION_READY = MiscUtil.nextId();
	public static final int NOTIFY_JACKPOT = MiscUtil.nextId();
	public static final int NOTIFY_SESSION_TICKETS_UPDATED = MiscUtil.nextId();
	public static final int START_REPLAY = MiscUtil.nextId();
	public static final int PLAYLINES_UPDATED = MiscUtil.nextId();
	public static final int OVERRIDE_MAXBET = MiscUtil.nextId();

	public static final int SHOW_MESSAGE = MiscUtil.nextId();
	public static final int SHOW_LOBBY = MiscUtil.nextId();
	/** The back key while the paytable is open (ResumeGameHandler): back to the game, as the paytable button closes it. */
	public static final int RESUME = PAYTABLE;
	public static final int ROUND_FINISHED = MiscUtil.nextId();
	public static final int TOTAL_WIN_CHANGED = MiscUtil.nextId();
	public static final int TOTAL_BET_CHANGED = MiscUtil.nextId();
	public static final int MAX_BET = MiscUtil.nextId();
	public static final int BET_PLUS = MiscUtil.nextId();
	public static final int BET_MINUS = MiscUtil.nextId();
	public static final int BET_LESS_MAX = MiscUtil.nextId();
	public static final int BET_MAX_LESS = MiscUtil.nextId();
	public static final int LD_PLUS = MiscUtil.nextId();
	/** Leave the free-games intro (goldenark's start state goes to ClientStatePaytable). Appended last so earlier ids keep their values. */
	public static final int EVENT_EXIT = MiscUtil.nextId();
	/** The spin result has arrived (ClientStateSpinning.onRefresh sends it to the GUI state before switching to ReelsStopping). Appended last so earlier ids keep their values. */
	public static final int EVENT_RESULT = MiscUtil.nextId();
	
	public SlotEvent(int anId) {
		eventId = anId;
	}
	
	public int getEventId() {
		return eventId;
	}
	
	public String toString() {
		return "SlotEvent[" + eventId + "]";
	}
	
}
