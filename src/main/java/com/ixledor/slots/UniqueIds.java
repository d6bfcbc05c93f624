/*
 * Defines int constants for events and views. Each one is filled by a call to IdGenerator.nextId()
 * when the class is initialised, in the order the fields are declared. Three names are aliases
 * that reuse an earlier field's value instead of drawing a new one, so code listening for one name
 * also matches the other.
 */
package com.ixledor.slots;

import com.rennonex.mvc.IdGenerator;

/**
 * Unique IDs that are required e.g. for states or deposited views in
 * states.
 * 
 */
public class UniqueIds {

	/**
	 * Static initialisers run top to bottom, so moving a nextId field changes which call gives it
	 * its value.
	 */
	public static final int BONUS_ANIMATION_FINISHED = IdGenerator.nextId();
	public static final int BONUS_ANIMATION_UPDATE = IdGenerator.nextId();
	public static final int BONUS_CLAIM_FAILED = IdGenerator.nextId();
	public static final int BUY_COINS = IdGenerator.nextId();
	public static final int BUY_COINS_WITH_LOGIN = IdGenerator.nextId();
	public static final int CAMPAIGN_POPUP = IdGenerator.nextId();
	public static final int CLOSE_DIALOG = IdGenerator.nextId();
	public static final int COIN_SHOWER_FINISHED = IdGenerator.nextId();
	public static final int COIN_SHOWER_UPDATED = IdGenerator.nextId();
	public static final int DOWNLOADER_FAILED = IdGenerator.nextId();
	public static final int DOWNLOADER_READY = IdGenerator.nextId();
	public static final int FEATURED_GAME_CHANGED = IdGenerator.nextId();
	public static final int FREESPINS = IdGenerator.nextId();
	public static final int GAME_READY = IdGenerator.nextId();
	// The downloader's events under the names GameListController sends them: one event each.
	public static final int G_UID_MOD_DOWNLOAD_ERROR = DOWNLOADER_FAILED;
	/**
	 * This has the same value as DOWNLOADER_READY, so progress and ready events cannot be told
	 * apart by id.
	 */
	public static final int G_UID_MOD_DOWNLOAD_PROGRESS = DOWNLOADER_READY;
	/**
	 * Draws its own id; the aliases above do not call IdGenerator.
	 */
	public static final int G_UID_VERIFYLICENSE = IdGenerator.nextId();
	public static final int LEAVE_SHOP = IdGenerator.nextId();
	public static final int LEVEL_UP = IdGenerator.nextId();
	public static final int OPEN_ALTERNATE_SHOP = IdGenerator.nextId();
	public static final int OPEN_SELECTION = IdGenerator.nextId();
	public static final int OPEN_SHOP = IdGenerator.nextId();
	public static final int POPUP_IMAGE_READY = IdGenerator.nextId();
	public static final int PURCHASES_VERIFICATION_FAILED = IdGenerator.nextId();
	public static final int PURCHASES_VERIFIED = IdGenerator.nextId();
	public static final int RECONNECTED = IdGenerator.nextId();
	public static final int RELOAD_APP_SETTINGS = IdGenerator.nextId();
	public static final int RESTART_APP = IdGenerator.nextId();
	public static final int RESTART_LOBBY = IdGenerator.nextId();
	public static final int SETTINGS_RECEIVED = IdGenerator.nextId();
	// The level button's event, which LobbyState opens the next-level info on.
	public static final int SHOW_LEVEL_OFFER = OPEN_SELECTION;
	public static final int SHOW_PENDING_POPUP = IdGenerator.nextId();
	public static final int START_TIMER = IdGenerator.nextId();
	public static final int STOP_TIMER = IdGenerator.nextId();
	public static final int TIMER_TICK = IdGenerator.nextId();
	public static final int USER_CHANGED = IdGenerator.nextId();
	/**
	 * The lowerCamel names from here on draw their ids the same way as the capitalised ones.
	 */
	public static final int levelUpReceived = IdGenerator.nextId();
	public static final int maintenanceFinished = IdGenerator.nextId();
	public static final int promotionReady = IdGenerator.nextId();
	public static final int purchaseComplete = IdGenerator.nextId();
	public static final int purchaseErrorClosed = IdGenerator.nextId();
	public static final int reconnectId = IdGenerator.nextId();
	public static final int restartId = IdGenerator.nextId();
	public static final int scrollToFeaturedGameId = IdGenerator.nextId();
	public static final int settingsLoadedView = IdGenerator.nextId();
	public static final int splashTimeoutId = IdGenerator.nextId();
	public static final int switchCancelled = IdGenerator.nextId();
	public static final int tooManyDevicesView = IdGenerator.nextId();

}
