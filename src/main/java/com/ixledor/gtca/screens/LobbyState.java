/*
 * Lobby screen that owns a nested phase state machine for startup, login and bonus steps, and that
 * also drives the timed-bonus claim button. enter builds the coin bar and game list controllers,
 * registers the phase states by index, then arms phase 13 and the refresh phase 1001. Every
 * incoming event goes to phaseMachine.update first and is then routed by command id. The
 * TIMER_TICK loop, rescheduled each second by refreshTimer, keeps the claim button and countdown
 * current. activationPhase and activeMode hold phases to start later; clearPendingEvent and
 * flushPendingEvent start them once their conditions hold.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.IndicatorManager;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.bonus.BonusPopups;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.TimedBonusModel;
import com.ixledor.gtca.lobby.CoinBarController;
import com.ixledor.gtca.lobby.GameListController;
import com.ixledor.gtca.lobby.LoginRequest;
import com.ixledor.gtca.lobby.Updatable;
import com.ixledor.gtca.resume.ResumeStateBonus;
import com.ixledor.gtca.resume.ResumeStateDailyBonusAward;
import com.ixledor.gtca.resume.ResumeStateFeatureGame;
import com.ixledor.gtca.lobby.states.LobbyStateCheckAppVersion;
import com.ixledor.gtca.lobby.states.LobbyStateCheckShutdownTime;
import com.ixledor.gtca.lobby.states.LobbyStateCheckTermsAndConditions;
import com.ixledor.gtca.lobby.states.LobbyStateFetchConditionalAppSettings;
import com.ixledor.gtca.lobby.states.LobbyStateFetchSettings;
import com.ixledor.gtca.lobby.states.LobbyStateInitializeDownloader;
import com.ixledor.gtca.lobby.states.LobbyStateProcessLoginFlow;
import com.ixledor.gtca.lobby.states.LobbyStateResumeGameSession;
import com.ixledor.gtca.lobby.states.LobbyStateResumePurchaseVerification;
import com.ixledor.gtca.lobby.states.LobbyStateShowBoni;
import com.ixledor.gtca.lobby.states.LobbyStateShowPromotion;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.core.log.android.Logger;
import com.rennonex.core.callback.TaskHandle;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.ClosedState;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state3.PausedState;
import com.rennonex.mvc.state3.ReadyState;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.control.State;
import com.rennonex.mvc.control.StateMachine;
import com.rennonex.mvc.text.TextProvider;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.k.facebook.AbstractFacebookSession;

import java.util.Locale;

public class LobbyState extends BaseState implements Updatable, ValueListener, EventHandler {
	public static final int friendsButtonId = IdGenerator.nextId();
	public static final int buyCoinsButtonId = IdGenerator.nextId();
	public static final int giftsButtonId = IdGenerator.nextId();
	public static final int claimBonusButtonId = IdGenerator.nextId();
	public static final int settingsButtonId = IdGenerator.nextId();
	public static final int infoButtonId = IdGenerator.nextId();
	public static final int receivedBonusesId = IdGenerator.nextId();
	public static final int timedBonusIconId = IdGenerator.nextId();
	public static final int claimNowId = IdGenerator.nextId();
	public static final int countdownId = IdGenerator.nextId();
	public static final int claimButtonVisibleId = IdGenerator.nextId();
	public static final int claimEnabledId = IdGenerator.nextId();
	public static final int claimAmountId = IdGenerator.nextId();
	public static final int testStateButtonId = IdGenerator.nextId();
	public static final int resumeId = IdGenerator.nextId();
	public static final int selectId = IdGenerator.nextId();
	/**
	 * Static flag read by onValue: when it is false, the buy button opens the alternate shop
	 * instead of the regular one.
	 */
	public static boolean loginAllowed = true;
	/**
	 * Handle of the latest scheduled TIMER_TICK. notifyPlain cancels it, which stops the tick loop
	 * when the lobby is left.
	 */
	TaskHandle pendingRequest;
	private GameListController bonusPane;
	private CoinBarController topBar;
	private StateMachine phaseMachine;
	/**
	 * activationPhase, activeMode and pendingTarget use -1 to mean nothing is pending.
	 * activationPhase and activeMode return to -1 once their phase has been started.
	 */
	private int activationPhase = -1;
	private int activeMode = -1;
	private int pendingTarget = -1;

	public LobbyState(int id, int type, BaseGameActivity app, boolean reset) {
		super(id, type, app, reset);
	}

	/**
	 * Returns the macro id the caller keeps as pending, or -1. If bonuses are open and loaded, the
	 * macro runs at once and -1 is returned. If they are open but not loaded, a login request in
	 * mode 3 goes to 37 instead; if they are closed, mode 1 is used. In both login cases the macro
	 * id is returned, so startCollectBonus gives 7. When the app is disabled, nothing is
	 * dispatched and -1 is returned.
	 */
	private static int requestAction(int macroId, Updatable updatable, boolean pushState) {
		int target = macroId;
		if (GtcApp.getInstance().isEnabled()) {
			if (BonusManager.isOpen()) {
				if (BonusManager.isLoaded()) {
					dispatchAction(macroId, null, pushState);
					target = -1;
				} else {
					dispatchAction(37, new LoginRequest(3, updatable), pushState);
				}
			} else {

				dispatchAction(37, new LoginRequest(1, updatable), pushState);
			}
		} else {
			target = -1;
		}
		return target;
	}

	public static int startCollectBonus(Updatable updatable, boolean push) {
		return requestAction(7, updatable, push);
	}

	/**
	 * push keeps the current state on the stack underneath; change replaces it.
	 */
	private static void dispatchAction(int macroId, Object payload, boolean push) {
		com.rennonex.mvc.state.StateMachine machine = GtcApp.getInstance().getStateManager();
		if (push) {
			machine.push(macroId, payload);
		} else {
			machine.change(macroId, payload);
		}
	}

	public static int startRewardFlow(Updatable updatable, boolean push) {
		return requestAction(3, updatable, push);
	}

	/**
	 * With ready true, the amount shows and the button is enabled while the countdown is hidden;
	 * false does the reverse. The claim-now label is shown either way, and claimButtonVisibleId is
	 * always cleared.
	 */
	private void setClaimUi(boolean ready) {
		Labeled data = getDispatcher().getLabeled();
		CallbackListener ui = getDispatcher().getWidget();

		ui.setFlag(claimEnabledId, ready);
		ui.setFlag(claimAmountId, ready);
		ui.setFlag(claimNowId, true);
		ui.setFlag(countdownId, !ready);

		data.setOption(claimBonusButtonId, ready);
		ui.setFlag(claimButtonVisibleId, false);
	}

	/**
	 * Hides every claim label and disables the button. claimButtonVisibleId is shown only when
	 * okActive is true. The timed bonus is also marked not claimable through its builder.
	 */
	private void setClaimLocked(boolean okActive) {
		Labeled data = getDispatcher().getLabeled();
		CallbackListener ui = getDispatcher().getWidget();

		ui.setFlag(claimAmountId, false);
		ui.setFlag(claimEnabledId, false);
		ui.setFlag(claimNowId, false);
		ui.setFlag(countdownId, false);

		data.setOption(claimBonusButtonId, false);
		ui.setFlag(claimButtonVisibleId, okActive);

		ModelRegistry.getTimedBonus().builder().set("isclaimable", false);
	}

	private void createActionHandlers() {
		BaseGameActivity context = getGame();

		// isEmpty also treats idle state 1000 as empty. Every check below that waits for no
		// running phase can therefore start one while the machine sits in 1000.
		phaseMachine = new StateMachine(context.getScheduler()) {
			@Override
			public boolean isEmpty() {
				return getCurrent() == null || getCurrent().getIndex() == 1000;
			}
		};

		// These indices are the ones other methods pass to changeState: restartLobby arms 13,
		// LOGOUT starts 4, RELOAD_APP_SETTINGS starts 2, and level-up and onHide start 8.
		phaseMachine.addState(12,
				new LobbyStateCheckTermsAndConditions(getMachine()));
		phaseMachine.addState(11,
				new LobbyStateFetchSettings());
		phaseMachine.addState(2,
				new LobbyStateFetchConditionalAppSettings(context.getServerApi(), context.getResponseCallback()));
		phaseMachine.addState(3,
				new LobbyStateCheckAppVersion(getMachine()));
		phaseMachine.addState(4,
				new LobbyStateProcessLoginFlow());
		// bonusPane must already exist at this point, which is why enter creates the
		// GameListController before calling createActionHandlers.
		phaseMachine.addState(5,
				new LobbyStateInitializeDownloader(context.getPackageStore(), bonusPane));
		phaseMachine.addState(6,
				new LobbyStateResumeGameSession(getMachine()));
		phaseMachine.addState(7,
				new LobbyStateResumePurchaseVerification(context));
		phaseMachine.addState(8,
				new LobbyStateShowBoni(getMachine()));
		phaseMachine.addState(10,
				new LobbyStateShowPromotion(getMachine()));
		phaseMachine.addState(1000, new State());
		phaseMachine.addState(13,
				new LobbyStateCheckShutdownTime(getMachine(), context));
	}

	private void createSecondaryHandlers() {
		BaseGameActivity context = getGame();
		// Resume phases share the server api. 1001 is the phase that setPendingRefresh arms
		// through activeMode.
		phaseMachine.addState(1001, new ResumeStateDailyBonusAward(context.getServerApi()));
		phaseMachine.addState(1002, new ResumeStateBonus(context.getServerApi()));
		phaseMachine.addState(1003, new ResumeStateFeatureGame(context.getServerApi()));
	}

	private void flushPendingEvent() {
		// activeMode starts only when the state has no data, popups may show, a user name exists
		// and no phase runs. Without a user name, control falls to the activationPhase path
		// instead.
		if (getData() == null && GtcApp.getInstance().tryShowPopups(true)) {
			if (BonusManager.hasUserName()) {
				if (phaseMachine.isEmpty() && activeMode >= 0) {

					phaseMachine.changeState(activeMode, Boolean.FALSE);
					activeMode = -1;
				}
			} else {
				clearPendingEvent();
			}
		}
	}

	private void refreshTimer() {
		// Scheduling the next tick first keeps the one-second loop alive even when the body below
		// does nothing.
		pendingRequest = getMachine().scheduleEvent(
				AppCommand.getCached(UniqueIds.TIMER_TICK), 1000);
		// The claim UI is refreshed only while the top state is not 11 (pushed by the claim
		// button) and the game is not active.
		if (getMachine().getCurrent().getId() != 11 && !getGame().isActive()) {
			TimedBonusModel entry = ModelRegistry.getTimedBonus();
			Long amount = entry.buildReward().credits;
			int remaining = entry.buildReward().count;
			Integer id = entry.getId();

			CallbackListener c = getDispatcher().getWidget();
			entry.updateClaimableState();

			// When an id is set, the bonus can be claimed now, so the amount and the claim-now
			// text are shown.
			if (entry.isIdSet()) {
				setClaimUi(true);
				String amountStr = getGame().getDurationFormatter().formatDuration(amount);
				c.dispatch(claimAmountId, amountStr);
				String now = translate("gtc__bonuses__timed_bonus__claim_now");
				c.dispatch(claimNowId, now);
			} else if (remaining > 0 || (id == null) || (id.intValue() == 0)) {
				if (id != null && id != 0) {
					setClaimUi(false);
				} else {
					setClaimLocked(false);
				}
				// remaining is in seconds and integer division already truncates. For example,
				// 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05. Hours wrap at 24.
				int h = (int) Math.floor(remaining / 3600 % 24);
				int m = (int) Math.floor(remaining / 60 % 60);
				int s = (int) Math.floor(remaining % 60);
				String countdown = String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
				c.dispatch(claimNowId, countdown);
			}
		}
	}

	private void clearPendingEvent() {
		// The armed phase starts only when the app is idle; until then it stays in activationPhase
		// for a later call.
		if (GtcApp.getInstance().isIdle() && activationPhase >= 0) {
			phaseMachine.changeState(activationPhase, Boolean.FALSE);
			activationPhase = -1;
		}
	}

	@Override
	protected void enter() {
		super.enter();
		Logger.info(" STATE LOBBY : -----> init");
		topBar = new CoinBarController(this, 2);
		dispatchEvent(topBar);
		// Both controllers must exist before createActionHandlers, because phase 5 takes
		// bonusPane. restartLobby and setPendingRefresh then arm phases 13 and 1001.
		bonusPane = new GameListController(this, 1);
		dispatchEvent(bonusPane);
		createActionHandlers();
		createSecondaryHandlers();
		restartLobby();
		setPendingRefresh();
	}

	@Override
	public void notifyCode(int state) {
		super.notifyCode(state);
		if (state == 14) {
			if (getGame().getAudioPlayer() != null) {
				getGame().getAudioPlayer().fadeStream(1, 1);
			}
		}
		// The phase machine is paused for every code, not only 14; notifyAlt resumes it.
		phaseMachine.pause();
	}

	@Override
	public void notifyWithData(int state, Object flags) {
		super.notifyWithData(state, flags);
		Logger.info(" STATE LOBBY : -----> onEnter");
		IndicatorManager.activate();

		// A Boolean true payload re-arms the startup and refresh phases as on first entry.
		if (flags != null && flags instanceof Boolean && (Boolean) flags) {
			restartLobby();
			setPendingRefresh();
		}
		if (getGame().getAudioPlayer() != null) {
			getGame().getAudioPlayer().setAllPaused(true);
			getGame().getAudioPlayer().setAutoPaused(true);

			if (ModelRegistry.getSettings().isSound()) {
				getGame().getAudioPlayer().startStream(1, 1, 0d, true);
			}
		}
		// A delay of 0 fires the first tick at once; refreshTimer then reschedules one every
		// second.
		pendingRequest = getMachine().scheduleEvent(
				AppCommand.getCached(UniqueIds.TIMER_TICK), 0);
	}

	@Override
	public void onEvent(FlagState command) {
		super.onEvent(command);
		if (command instanceof AppCommand) {
			AppCommand get = (AppCommand) command;

			// Timer ticks are left out of logging because one arrives each second.
			if (get.command != UniqueIds.TIMER_TICK) {
				@SuppressWarnings("rawtypes")
				Class[] classes = new Class[] {UniqueIds.class,
						AbstractFacebookSession.class, ResponseHandler.class};
				((AppCommand) command).logCommands(classes);
			}
		} else {
			Logger.info(command.toString());
		}

		// The running phase sees every event before the lobby's own routing below.
		phaseMachine.update(command);

		if (command instanceof AppCommand) {
			int id = ((AppCommand)command).command;

			if (id == UniqueIds.TIMER_TICK) {
				refreshTimer();
			} else if (((AppCommand)command).command == UniqueIds.COIN_SHOWER_FINISHED) {
				topBar.startTimer();
			} else if (((AppCommand)command).command == UniqueIds.COIN_SHOWER_UPDATED) {
				topBar.stopTimer();
			} else if (id == UniqueIds.SHOW_PENDING_POPUP) {
				openPendingDialog();
			} else if (id == UniqueIds.levelUpReceived) {
				// The level-up bonus is in the model now: phase 8 shows it at once when no phase
				// runs (during a game, once autoplay stops).
				if (phaseMachine.isEmpty()) {
					phaseMachine.changeState(8, null);
				}
			}
			else if (id == AbstractFacebookSession.LOGOUT) {
				// A logout restarts login at phase 4 only when the lobby is the current state.
				if (isCurrent()) {
					phaseMachine.changeState(4, null);
				}
			} else if (id == UniqueIds.OPEN_ALTERNATE_SHOP) {
				getMachine().push(2, null);
			} else if (id == UniqueIds.OPEN_SHOP) {
				getMachine().push(49, null);
			} else if (id == UniqueIds.OPEN_SELECTION) {
				getMachine().push(29, null);
			} else if (id == ResponseHandler.dismissView) {
				GtcApp.getInstance().clearCache();
				GtcApp.getInstance().restartApp();
			} else if (id == UniqueIds.RESTART_APP) {
				GtcApp.getInstance().restartApp();
			} else if (id == ResponseHandler.pendingView) {
				GtcApp.getInstance().restartApp();
			} else if (id == UniqueIds.RESTART_LOBBY) {
				restartLobby();
			} else if (id == UniqueIds.RELOAD_APP_SETTINGS) {
				phaseMachine.changeState(2, Boolean.TRUE);
			} else if (id == UniqueIds.USER_CHANGED) {
				// Refresh is re-armed either way. With a user name it may start now; without one,
				// the startup phases are re-armed from 13 and started if the app is idle.
				setPendingRefresh();
				if (BonusManager.hasUserName()) {
					flushPendingEvent();
				} else {
					restartLobby();
					clearPendingEvent();
				}
			} else if (id == ResponseHandler.bonusView) {
				// This only records phase 8 as the activation phase; it starts on a later
				// clearPendingEvent once the app is idle.
				if (phaseMachine.isEmpty()) {
					activationPhase = 8;
				}
			} else if (id == selectId) {
				// The payload must be an Integer external game id; it is cast without a check.
				int externalId = (Integer)((AppCommand)command).payload;
				bonusPane.requestDownloadPrompt(externalId);
			}
		} else if (command instanceof ReadyState
				&& !command.isEnabled()) {
			// A disabled ReadyState unpauses audio. A disabled PausedState pauses it again while
			// sound is on and, if no phase runs, tries to start the refresh phase.
			if (getGame().getAudioPlayer() != null) {
				getGame().getAudioPlayer().setAllPaused(false);
				getGame().getAudioPlayer().setAutoPaused(false);
			}
		} else if (command instanceof PausedState
				&& !command.isEnabled()) {
			if (getGame().getAudioPlayer() != null && ModelRegistry.getSettings().isSound()) {
				getGame().getAudioPlayer().setAllPaused(true);
				getGame().getAudioPlayer().setAutoPaused(true);
			}
			if (phaseMachine.isEmpty()) {
				setPendingRefresh();
				flushPendingEvent();
			}
		} else if (command instanceof ClosedState) {
			// A ClosedState pushes state 4, the same state the settings button opens.
			getMachine().push(4, null);
		}
	}

	@Override
	public void handle(Model model) {
		// Only changes to receivedBoniList on the root model are handled; a null list is shown as
		// 0 received bonuses.
		if ("root".equals(model.getName())){
			if (model.isDirty("receivedBoniList")) {
				BonusInfo[] receivedBonusInfos = ModelRegistry.getSession().getReceivedBoniList();
				int receivedBonis = (receivedBonusInfos != null ? receivedBonusInfos.length : 0);
				getDispatcher().getWidget().dispatch(receivedBonusesId, String.valueOf(receivedBonis));
			}
		}
	}

	@Override
	protected void showScreen(ScreenController view) {
		super.showScreen(view);
		com.rennonex.mvc.control.ScreenController v = getDispatcher();

		view.setText2(friendsButtonId, translate("gtca__lobby__friends"), "Friends");
		view.setText2(buyCoinsButtonId, translate("gtca__lobby__buy_coins"), "Coins");
		view.setText2(giftsButtonId, translate("gtc__games__index__header__gifts"), "Gifts");
		view.setText2(claimBonusButtonId, null, "Claim Bonus");
		view.setText2(settingsButtonId, null, "Settings");
		view.setText2(infoButtonId, null, "Info");
		view.setText2(testStateButtonId, null, "Test State");
		view.setTitle(claimNowId, translate("gtc__bonuses__timed_bonus__claim_now"));
		view.setTitle(countdownId, translate("gtc__bonuses__timed_countdown__next_payout"));
		view.setTitle(claimButtonVisibleId, null);
		view.setTitle(claimEnabledId, null);
		view.setTitle(claimAmountId, null);
		view.setTitle(receivedBonusesId, null);
		// The claim button starts disabled and locked; the first timer tick sets its real state.
		v.getLabeled().setOption(claimBonusButtonId, false);
		setClaimLocked(false);
		v.getLabeled().setValueListener(this);
		// Observing root/receivedBoniList sends its changes to handle, which updates the
		// received-bonus count.
		Model.getInstance().addObserver(this, ModelRegistry.join("root", "receivedBoniList"));
	}

	@Override
	public void setActive(boolean isCurrent) {
		super.setActive(isCurrent);
		// The state's data decides the action: a Target starts its phase, a String is translated
		// as an error dialog message, and a Runnable runs. MSG_BET_AMOUNT dispatches RESTART_APP
		// and returns before clearPendingEvent.
		Object data = getData();

		if (data != null) {
			if (data instanceof Target) {
				Target target = (Target) data;
				phaseMachine.changeState(target.id, null);
			} else if (data instanceof String) {
				TextProvider localizer = GtcApp.getInstance().getContext().getStrings();

				String title = localizer.translateKey("gtca_error_title");
				String message = localizer.translateKey((String)data);
				String key = localizer.translateKey("okString");

				GtcApp.getInstance().getContext().showErrorDialog(title, message, key, null);
			} else if (data instanceof Runnable) {
				((Runnable) data).run();
			} else if (data instanceof Integer) {
				if (data.equals(SlotGameState.MSG_BET_AMOUNT)){
					getMachine().dispatchEvent(AppCommand.getCached(UniqueIds.RESTART_APP));
					return;
				}
			}
		}
		clearPendingEvent();
	}

	@Override
	public void onShow() {
		// pendingTarget is cleared when the screen shows; onHide passes it to phase 8.
		pendingTarget = -1;
	}

	@Override
	public void onValue(int id) {
		if (id == buyCoinsButtonId) {
			if (!loginAllowed) {
				getMachine().dispatchEvent(AppCommand.getCached(UniqueIds.OPEN_ALTERNATE_SHOP));
			} else {
				getMachine().dispatchEvent(AppCommand.getCached(UniqueIds.OPEN_SHOP));
			}
		}
		else if (id == friendsButtonId) {
			// pendingTarget keeps the returned macro id when a login request ran first. It is -1
			// when the action ran directly or the app is disabled.
			pendingTarget = startCollectBonus(this, true);
		}
		else if (id == giftsButtonId) {
			pendingTarget = startRewardFlow(this, true);
		}
		else if (id == claimBonusButtonId) {
			TimedBonusModel entry = ModelRegistry.getTimedBonus();

			// Acts only with an id set and the app enabled. The button is locked, activeMode is
			// cleared so the refresh phase does not start, and state 11 is pushed; refreshTimer
			// skips updates while 11 is current.
			if (entry.isIdSet() && GtcApp.getInstance().isEnabled()) {
				setClaimLocked(true);
				activeMode = -1;
				getMachine().push(11, null);
			}
		}
		else if (id == settingsButtonId) {
			getMachine().push(4, null);
		}
		else if (id == infoButtonId && GtcApp.getInstance().isEnabled()) {
			getMachine().push(24, null);
		}
	}

	@Override
	public void notifyAlt(int state, Object flags) {
		super.notifyAlt(state, flags);
		Logger.info(" STATE LOBBY : -----> onResume");

		// On state 14 the lobby stream restarts if sound is on, a server sync runs, the refresh
		// phase may start, and resumeId is broadcast.
		if (state == 14) {
			if (getGame().getAudioPlayer() != null) {

				getGame().getAudioPlayer().stopStream(1);

				if (ModelRegistry.getSettings().isSound()) {
					getGame().getAudioPlayer().startStream(1, 1, 0d, true);
				}
			}

			getGame().getServerApi().syncWithRetry(1);

			if (phaseMachine.isEmpty()) {
				setPendingRefresh();
				flushPendingEvent();
			}
			getMachine().dispatchEvent(AppCommand.getCached(resumeId));
		}
		// A running phase gets resume(state), undoing the pause from notifyCode; a machine that is
		// empty or idle in 1000 is left as it is.
		if (!phaseMachine.isEmpty()) {
			phaseMachine.resume(state);
		}
		// State 22 without a user name re-arms the startup phases and starts them if the app is
		// idle.
		if (state == 22 && !BonusManager.hasUserName()) {
			restartLobby();
			clearPendingEvent();
		}
		openPendingDialog();
		bonusPane.handle(ModelRegistry.getLevel());
	}

	public void restartLobby() {
		// Arms phase 13 and clears the running phase, so the startup sequence begins again on the
		// next clearPendingEvent.
		activationPhase = 13;
		phaseMachine.clearCurrent();
		pendingTarget = -1;
	}

	@Override
	public void notifyPlain(int state) {
		Logger.info(" STATE LOBBY : -----> onLeave");
		super.notifyPlain(state);
		BaseGameActivity app = getGame();

		if (app.getAudioPlayer() != null) {
			app.getAudioPlayer().fadeStream(1, 1);
		}
		// Cancelling the pending tick stops the timer loop; notifyWithData schedules a new one on
		// re-entry.
		if (pendingRequest != null) {
			pendingRequest.cancel();
		}
	}

	public void setPendingRefresh() {
		activeMode = 1001;
	}

	@Override
	public void onHide() {
		if (phaseMachine.isEmpty()) {
			// pendingTarget becomes phase 8's payload; -1 means no macro is waiting after a login.
			phaseMachine.changeState(8, Integer.valueOf(pendingTarget));
			pendingTarget = -1;
		}
	}

	public void openPendingDialog() {
		// Bonus popups wait while any phase runs or the game list is downloading.
		if (phaseMachine.isEmpty() && !bonusPane.isDownloading()) {
			BonusPopups.showBonusPopup();
		}
	}

	/**
	 * Data object read by setActive: id is the phase index to start.
	 */
	public static class Target {
		public int id;
	}
}
