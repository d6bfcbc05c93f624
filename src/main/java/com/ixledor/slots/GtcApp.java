/*
 * Coordinates the whole app through one static instance. launch builds it, and the constructor
 * synchronously loads JSON configs into the shared Model tree, preloads sounds and sets server,
 * asset and socket modes. initStateManager has to run before startApp, tryShowPopups or
 * restartApp, since those dereference the state machine. tryShowPopups turns pending NetworkStatus
 * flags into screens or error dialogs, deferring most through runWhenReady so an open slot game is
 * closed first. restartApp tears down the socket and login flow, reloads configs while keeping
 * model observers, and returns to the lobby.
 */
package com.ixledor.slots;

import com.ixledor.gtca.bonus.BonusList;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.lobby.LoginFlow;
import com.ixledor.gtca.screens.LobbyState;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.NetworkStatus;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.ixledor.gtca.websocket.WebSocketManager;
import com.rennonex.bonus.BonusEligibility;
import com.rennonex.k.endpoints.DeviceFlags;
import com.rennonex.k.endpoints.Papi;
import com.rennonex.api.response.GameInfo;
import com.rennonex.k.facebook.AbstractFacebookSession;
import com.rennonex.core2.ErrorState;
import com.rennonex.core2.Json;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.audio.AudioPlayer;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.StateMachine;
import com.rennonex.mvc.text.TextProvider;
import com.rennonex.slot.state.SlotGameState;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class GtcApp implements DeviceFlags {

	private StateMachine stateManager;
	private LoginFlow flowController;
	private BaseGameActivity context;
	/**
	 * Extra child models attached to the root on every config load; launch passes null, so only a
	 * subclass constructor supplies them.
	 */
	private Model[] extraModules;
	/**
	 * Config resource paths that loadConfigs translates and parses in list order, both at startup
	 * and on restart.
	 */
	protected Vector configPaths;
	protected static GtcApp instance;

	/**
	 * Returns null until launch (or a subclass constructor) has assigned instance.
	 */
	public static GtcApp getInstance() {
		return instance;
	}

	/**
	 * Registers the activity model, attaches any extra modules, then merges each config path in
	 * order into the root. A path whose text parses to null is retried with "/config" prefixed,
	 * e.g. "/a.json" becomes "/config/a.json".
	 */
	private void loadConfigs(BaseGameActivity context) {
		ModelRegistry.initialize(context.getModel());
		// load configs
		Model root = Model.getInstance();
		if (extraModules != null) {
			for (Model m: extraModules) {
				Model.getInstance().addChild(m);
			}
		}
		for (int i = 0; i < configPaths.size(); i++) {
			Hashtable config = (Hashtable)Json.parse(context.getStrings().translate((String)configPaths.get(i)));
			if (config == null) {
				String altPath = "/config" + configPaths.get(i);
				config = (Hashtable)Json.parse(context.getStrings().translate(altPath));
			}
			// If the prefixed path also parses to null, that null is passed to deserialize as is.
			root.deserialize(config, false);
		}
		// Runs once after every path has been merged, not per path; the display size is applied
		// last.
		root.unload();
		applyDisplaySize();
	}
	/**
	 * Replaces any existing instance, and the new one loads configs and starts services during
	 * construction.
	 */
	public static void launch(BaseGameActivity context, Vector<String> configPaths) {
		instance = new GtcApp(context, configPaths, null);
	}

	/**
	 * Runs the startup chain in order: providers, configs, the bonus push model, sounds, app
	 * version, then services. The state machine is not created here and needs initStateManager.
	 */
	protected GtcApp(BaseGameActivity context, Vector configPaths, Model[] extraModules) {
		this.context = context;
		this.extraModules = extraModules;
		Localizer.setProvider(context.getStrings());
		BonusManager.setProvider(this.context);
		this.configPaths = configPaths;
		loadConfigs(this.context);
		// Fills the pushModel field declared further down with a fresh BonusList.
		pushModel = new BonusList();

		setupSounds();
		ModelRegistry.getSession().setAppVersion(context.getVersion());
		initServices();
	}

	/**
	 * Also rerun by restartApp. The string comparison is always true, so only the asset_url key is
	 * set.
	 */
	private void initServices() {
		Papi.setPapiMode(4);
		AbstractFacebookSession.storePending("YOUR_FACEBOOK_APP_ID", "Sample Slots App");
		if ("LIVE".equals("LIVE"))
		{
			ModelRegistry.getConditionalSettings().setAssetDownloadUrlKey("asset_url");
		}
		else if("LIVE".equals("TEST"))
		{
			ModelRegistry.getConditionalSettings().setAssetDownloadUrlKey("asset_url_test");
		}
		else
		{
			ModelRegistry.getConditionalSettings().setAssetDownloadUrlKey("asset_url_staging");
		}
		WebSocketManager socket = getContext().getWebSocketManager();
		// Without a socket manager, no socket mode is set.
		if (socket != null) {
			socket.setWebSocketMode(4);
		}
	}

	/**
	 * Loads sound ids 1, 2, 4, 6 and 5, the same ids SoundLoader.loadInto handles, then starts
	 * stream 1. Everything is skipped when there is no audio player.
	 */
	private void setupSounds() {
		AudioPlayer audio = context.getAudioPlayer();
		if (audio != null) {
			audio.loadSound(1);
			audio.loadSound(2);
			audio.loadSound(4);
			audio.loadSound(6);
			audio.loadSound(5);
			audio.startStream(1, 1.0, 0.0, true);
		}
	}

	/**
	 * Starts the server session without waiting for it; the callback only logs, so startApp
	 * continues immediately.
	 */
	private void fetchSettings() {
		Logger.info("[LOGINFLOW] GtcApp.start() -> get PAPI settings");
		context.getServerApi().startSession(new Runnable() {
			@Override
			public void run() {
				Logger.info("[LOGINFLOW] settings & conditional settings received");
			}
		});
	}

	private void applyDisplaySize() {
		// the smaller screen dimension is passed as width
		int width = getContext().getDeviceInfo().getScreenWidth();
		int height =getContext().getDeviceInfo().getScreenHeight();
		// For example, 1920 by 1080 is swapped to width 1080 and height 1920. A square screen
		// swaps equal values and stays unchanged.
		if (width >= height) {
			int temp = height;
			height = width;
			width = temp;
		}
		ModelRegistry.getDevice().setSize(width, height);
	}

	/**
	 * Answers the DeviceFlags query by running tryShowPopups with the block check. Asking can
	 * therefore push states or open dialogs as a side effect.
	 */
	@Override
	public boolean isEnabled() {
		return tryShowPopups(true);
	}

	// true while the disconnected (22), maintenance (23) or invalid session (1000) state is open
	private boolean isBlocked() {
		// With no state machine or no current state, nothing counts as blocking.
		if (stateManager != null && stateManager.getCurrent() != null) {
			return (stateManager.containsId(22)
					|| stateManager.containsId(23)
					|| stateManager.containsId(1000));
		}
		return false;
	}

	/**
	 * Clears the unauthorized flag again, then shows an error dialog whose button restarts the
	 * app.
	 */
	private void showUnauthorizedDialog() {
		NetworkStatus.getInstance().setUnauthorized(false);
		TextProvider t = context.getStrings();
		Runnable restartTask = new Runnable()
		{
			@Override
			public void run() {
				restartApp();
			}
		};
		getInstance().getContext().showErrorDialog(t.translateKey("gtca_error_title"), t.translateKey("gtca__unauthorized_description"), t.translateKey("gtca__unauthorized_accept"), restartTask);
	}

	/**
	 * Disconnects the socket before showing the dialog. The retry action switches the API to mode
	 * 2, drops the game session and pops with the cached reconnect command.
	 */
	private void showMultipleLoginsDialog() {
		NetworkStatus.getInstance().setMultipleLogin(false);
		WebSocketManager socket = getInstance().getContext().getWebSocketManager();
		if (socket != null) {
			socket.disconnectWebSocket();
		}
		TextProvider t = context.getStrings();
		Runnable lobbyTask = new Runnable()
		{
			@Override
			public void run() {
				StateMachine stateManager = getInstance().getStateManager();
				getInstance().getContext().getServerApi().setPapiMode(2);
				ModelRegistry.getSession().setGameSession((GameInfo) null);
				stateManager.pop(AppCommand.getCached(UniqueIds.reconnectId));
				// The lobby alone is not popped; the login flow hears the command as an event.
				stateManager.dispatchEvent(AppCommand.getCached(UniqueIds.reconnectId));
			}
		};
		getInstance().getContext().showErrorDialog(t.translateKey("gtca__websocket__multiple__logins_title"), t.translateKey("gtca__websocket__multiple__logins_description"), t.translateKey("gtca__disconnected_retry_button"), lobbyTask);
	}

	private void showUnknownError() {
		TextProvider t = context.getStrings();
		showError("gtca_error_title", t.translateKey("gtca__unknown_error_description"));
	}

	/**
	 * Removes any category-5 states first. If a slot game is current, the task is handed to that
	 * game's closeGame; otherwise it runs immediately on the calling thread.
	 */
	public void runWhenReady(final Runnable task) {
		if (stateManager.containsCategory(5)) {
			stateManager.popByCategory(5,1212, null);
		}
		final boolean limitBill = stateManager.getCurrent() instanceof SlotGameState;
		if(limitBill)
		{
			// Fetches state 14 rather than casting getCurrent, so state 14 must be a SlotGameState
			// whenever any slot game is current.
			SlotGameState gameSate =	((SlotGameState)stateManager.loadState(14));
			gameSate.closeGame(task);
		}
		else
		{
			task.run();
		}
	}

	/**
	 * Translates only the title key; the message is shown exactly as given. The button label is
	 * passed as null, and the button restarts the app.
	 */
	public void showError(String titlekey, String message) {
		NetworkStatus.getInstance().setServerFailed(false);
		TextProvider t = context.getStrings();

		Runnable startupTuplePush_task = new Runnable()
		{
			@Override
			public void run() {
				getInstance().restartApp();
			}
		};
		getInstance().getContext().showErrorDialog(t.translateKey(titlekey), message, null,
				startupTuplePush_task);
	}

	EventHandler pushModel;


	/**
	 * Sends the list as notification channels for the user's device id; a null list sends one
	 * empty channel and an empty list sends none. Response errors go to the common handler.
	 */
	public void fetchByKeys(List<String> badgeNotification) {

		Integer preferredDevice = ModelRegistry.getUser().getPlatogoDeviceId();

		// without channels an empty one is sent
		String[] noTag = {""};

		String[] channels;
		if(badgeNotification != null)
		{
			channels = new String[badgeNotification.size()];
			channels = badgeNotification.toArray(channels);
		}
		else
		{
			channels = noTag;
		}
		getContext().getServerApi().updateNotificationChannels(channels, preferredDevice.toString(), new ResponseCallback() {
			@Override
			public void onResponse(ParsedResponse response, ErrorState error) {
				ResponseHandler.handleCommonError(response);
			}
		}, DefaultCallbacks.getInstance());
	}

	/**
	 * Returns true when a blocking screen is already open or nothing needed handling, and false
	 * when it acted. Flags are checked in fixed order and only the first set one is handled per
	 * call. For example, with maintenance and server-failed both set, only maintenance is cleared
	 * and deferred, and a later call handles the failure.
	 */
	public boolean tryShowPopups(boolean checkScreenShowing) {
		if (checkScreenShowing && isBlocked()) {
			return true; // block other popups
		}
		// Disconnection is pushed immediately, not through runWhenReady, and its flag is left set.
		if (NetworkStatus.getInstance().isDisconnected()) {
			stateManager.push(22, null);
			return false;
		}
		if (NetworkStatus.getInstance().isMaintenance()) {
			// Each deferred case clears its flag first, so repeated calls before the task runs do
			// not queue the same screen again.
			NetworkStatus.getInstance().setMaintenance(false);
			runWhenReady(new Runnable()
			{
				@Override
				public void run() {
					stateManager.push(23, null);
				}
			});
			return false;
		}
		if (NetworkStatus.getInstance().isMultipleLogin()) {
			NetworkStatus.getInstance().setMultipleLogin(false);
			runWhenReady(new Runnable()
			{
				@Override
				public void run() {
					showMultipleLoginsDialog();
				}
			});
			return false;
		}
		if (NetworkStatus.getInstance().isUnauthorized()) {
			NetworkStatus.getInstance().setUnauthorized(false);
			runWhenReady(new Runnable()
			{
				@Override
				public void run() {
					showUnauthorizedDialog();
				}
			});
			return false;
		}
		if (NetworkStatus.getInstance().isServerFailed()) {
			NetworkStatus.getInstance().setServerFailed(false);
			runWhenReady(new Runnable()
			{
				@Override
				public void run() {
					showUnknownError();
				}
			});
			return false;
		}
		return true;
	}

	/**
	 * Builds the machine from the activity's view factory; must precede startApp, which hands this
	 * machine to the login flow.
	 */
	public void initStateManager() {
		stateManager = new StateMachine(context, context.getViewFactory());
	}

	public StateMachine getStateManager() {
		return stateManager;
	}

	public void startApp() {
		getContext().getDeviceSession().sendRequest("app start");
		flowController = new LoginFlow(context, stateManager);
		// trigger settings fetching immediately
		fetchSettings();
		// change to the splash screen state after setting up the application
		stateManager.change(30, null);

	}

	public BaseGameActivity getContext() {
		return context;
	}

	public LoginFlow getFlowController() {
		return flowController;
	}

	/**
	 * Order matters: the socket closes first and reconnects only after configs, services,
	 * NetworkStatus and local notifications have been reset. Settings are then requested again.
	 */
	public void restartApp() {
		Logger.info("GtcApp shutdown");
		WebSocketManager socket = context.getWebSocketManager();
		if (socket != null) {
			socket.disconnectWebSocket();
		}
		flowController.resetState();
		Logger.info("GtcApp restarting");
		((LobbyState)stateManager.loadState(1)).restartLobby();

		((LobbyState)stateManager.loadState(1)).setPendingRefresh();
		// Captured before loadConfigs so that, if the reload installs a new root, the old root's
		// observers can be copied onto it.
		Model root = Model.getInstance();
		loadConfigs(context);

		// carry the observers over to the reloaded model
		if (root != null) {
			Vector t =  root.getAllObservers();
			Model.getInstance().addObservers(t);
		}
		// reset
		initServices();

		// reset pending messages/errors
		NetworkStatus.getInstance().reset();
		// reset previous assigned local notifications.
		deleteLocalNotifications();

		if (socket != null) {
			socket.connectWebSocket();
		}
		// update with new settings
		fetchSettings();
		// A current splash state (30) is left to continue; otherwise the stack is cleared and the
		// lobby (1) entered with Boolean.TRUE.
		if (stateManager.getCurrent().getId() != 30) {
			stateManager.clear();
			stateManager.change(1, Boolean.TRUE);
		}
	}

	/**
	 * True only when no blocking state is open and no NetworkStatus flag is set. Unlike
	 * tryShowPopups it only reads, and it tolerates a null state machine.
	 */
	public boolean isIdle() {
		boolean result = true;
		result = result && (stateManager == null || !(stateManager.containsId(22) || stateManager.containsId(23) || stateManager.containsId(1000)));

		result = result && !NetworkStatus.getInstance().isDisconnected();
		result = result && !NetworkStatus.getInstance().isMaintenance();
		result = result && !NetworkStatus.getInstance().isMultipleLogin();
		result = result && !NetworkStatus.getInstance().isUnauthorized();
		result = result && !NetworkStatus.getInstance().isServerFailed();

		return result;
	}

	/**
	 * Sends the tags as the notification channels of this device's push token.
	 */
	public void setPushTags(List<String> tags) {
		// Keys the channels by push token and passes no response callback, unlike fetchByKeys,
		// which uses the device id and handles errors.
		getContext().getServerApi().updateNotificationChannels(tags.toArray(new String[tags.size()]),
				ModelRegistry.getPushSettings().getPushToken(), null, DefaultCallbacks.getInstance());
	}

	/**
	 * Resets only BonusManager's counter and state; models and network state are untouched.
	 */
	public void clearCache()
	{
		BonusManager.resetCounter();
		BonusManager.resetState();
	}

	public void deleteLocalNotifications()
	{
		if(getContext().getBonusEligibility() != null)
		{
			Logger.info("[LOCAL NOTIFICATION] DELETED - ALL - ");
			// Calls isExpired for both bonus types and discards the results; the whole step is
			// skipped when there is no eligibility object.
			getContext().getBonusEligibility().isExpired(BonusEligibility.BonusType.NFT_DailyBonus);
			getContext().getBonusEligibility().isExpired(BonusEligibility.BonusType.NFT_TimedBonus);
		}

	}
}
