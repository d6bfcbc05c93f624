/*
 * Abstract screen state that hosts a slot game client: it launches the client, relays key/value
 * pairs coming back from it, and tracks a launch lifecycle in LaunchState. setActive marks a
 * launch as triggered. run(), which is handed to the screen's trigger as a Runnable, then calls
 * launchGame, which builds the properties, creates the client through ClientFactory and attaches
 * it to the GameSession. onPair drives the state forward as loading and GUI-creation pairs arrive,
 * and run() promotes LAUNCH_FINISHED to LAUNCHED. On exit, closeGame moves to EXITING and
 * complete() moves to EXIT_TRIGGERED, which run() turns into a pop. The lock serialises run(),
 * complete() and forwarding of flag events to the host.
 */
package com.rennonex.slot.state;

import com.rennonex.game.AppletConfig;
import com.rennonex.game.AppletContext;
import com.rennonex.game.ClientFactory;
import com.rennonex.game.GameContext;
import com.rennonex.game.GameSession;
import com.rennonex.core2.Completable;
import com.rennonex.core2.PairListener;
import com.rennonex.core2.SessionHandler;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.ScreenListener;
import com.rennonex.mvc.ViewContext;
import com.rennonex.mvc.trigger.Trigger;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.ClosedState;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state3.LoadingState;
import com.rennonex.mvc.state3.PausedState;
import com.rennonex.mvc.state3.ReadyState;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateListener;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class SlotGameState extends State implements GameContext,
		Completable, PairListener, ValueListener, SlotEventListener, Runnable {

	/**
	 * If true all incoming {@link SlotEvent}s are logged to {@link Logger}.
	 */
	private static boolean logEvents = true;

	/**
	 * Set by a KICK_REASON pair and cleared on enter. While it is set, the next error other than
	 * DISCONNECTED closes the game with a kick message instead of being stored.
	 */
	private boolean kickedFromServer;
	/**
	 * Normal order: LAUNCH_TRIGGERED (setActive), LAUNCH_STARTED (launchGame),
	 * LAUNCH_LOADING_STARTED (GAME_MODE LOADING), LAUNCH_LOADING_100_PERCENT (LOADING_PROGRESS
	 * 100), LAUNCH_FINISHED (GAMEGUICREATED or replay), then LAUNCHED (run). EXITING comes from
	 * closeGame and EXIT_TRIGGERED from complete(). The field holds null when no launch is in
	 * progress.
	 */
	public enum LaunchState {
		LAUNCH_TRIGGERED,
		LAUNCH_STARTED,
		LAUNCH_LOADING_STARTED,
		LAUNCH_LOADING_100_PERCENT,
		LAUNCH_FINISHED,
		LAUNCHED,
		EXIT_TRIGGERED,
		EXITING
	}

	/**
	 * Allocated once when the class loads, so every instance and subclass shares the same view and
	 * button ids.
	 */
	public static final int gameViewId = IdGenerator.nextId();
	public static final int closeButtonId = IdGenerator.nextId();
	public static final int settingsButtonId = IdGenerator.nextId();
	protected SessionHandler gameApplet;
	protected Hashtable<String, String> appProperties;
	protected Object errorDescription;
	protected String gameMode;
	/**
	 * Set by markConnectionLost. It is consumed by the next resume, which retries once, and it
	 * also makes closeGame pop the state immediately.
	 */
	protected Boolean needsReconnect = false;
	/**
	 * Zero means no loading is being timed; LOADING_PROGRESS pairs are ignored until a LOADING
	 * game mode sets it.
	 */
	private long loadingStartTime;
	private AppletConfig launchConfig;
	/**
	 * Only one action is held at a time; a later runWhenAutoplayStopped call replaces an earlier
	 * one.
	 */
	private Runnable pendingLevelUpAction;
	/**
	 * Zero means no bet is waiting; only positive values are applied when the mode becomes READY.
	 */
	private long pendingBet;
	private String requestedGameId = null;
	protected boolean gambleActive = false;
	private final boolean modalOnEnter;

	/**
	 * Guards the client lifecycle work in run() and complete(), and the forwarding of flag events
	 * to the host.
	 */
	protected final Object lock;

	protected GameSession gameController;
	private ClientFactory clientFactory;
	protected LaunchState launchState;

	/**
	 * The registry and the context are both cast to AppletContext, so this state only works under
	 * such a host. launchState stays null until setActive.
	 */
	public SlotGameState(int stateId, int category, ViewContext context,
			boolean modalOnEnter) {
		super(stateId, category, context);
		this.modalOnEnter = modalOnEnter;
		lock = new Object();
		gameController = ((AppletContext) getRegistry()).getSession();
		clientFactory = new ClientFactory((AppletContext) context);
		launchState = null;
	}

	/**
	 * Every transition goes through here, so the hook always receives both the old and the new
	 * value, including null.
	 */
	private void setLaunchState(LaunchState newState) {
		LaunchState prevState = this.launchState;
		this.launchState = newState;
		onLaunchStateChanged(prevState, newState);
	}

	protected void onLaunchStateChanged(LaunchState oldState,
			LaunchState newState) {
	}

	/**
	 * Feeds the client's data, error and result through the session and hands the outcome to the
	 * host screen.
	 */
	private void sendGameParameters() {
		Object args = gameController.process(gameApplet.getData(),
				gameApplet.getError(), gameApplet.getResult());
		((ScreenListener) getDispatcher().getHost()).onUpdate(args);
	}

	/**
	 * Each flag type is handled in a fixed order. Ready and Paused are mirror images: Ready
	 * unmutes, drops modality and enables the flag only while exiting, whereas Paused mutes, goes
	 * modal and enables the flag unless exiting.
	 */
	@Override
	public void onEvent(final FlagState flag) {
		super.onEvent(flag);

		if (flag instanceof ReadyState) {
			getDispatcher().getHost().getAudio()
					.setFlag2(SlotGameState.gameViewId, false);
			setModal(false);
			gameController.stop();
			if (launchState == LaunchState.EXIT_TRIGGERED
					|| launchState == LaunchState.EXITING) {
				flag.enable();
			}

			((ScreenListener) getDispatcher().getHost()).onConfirm();
		}

		if (flag instanceof LoadingState) {
			// A disabled loading flag permits auto-close, but only once launched and while the
			// session is still not ready.
			boolean allowedAutoclose = !flag.isEnabled();
			if (allowedAutoclose
					&& launchState == LaunchState.LAUNCHED
					&& !gameController.isReady()) {
				closeGame(null);
			}
		}

		// Forwarded under the lock so the host never sees a flag event while run() or complete()
		// is mid-change; it is skipped until the session has a client.
		if ((getDispatcher().getHost() instanceof StateListener) && (gameController.hasClient())) {
			synchronized (this.lock) {
				((StateListener) getDispatcher().getHost()).onEvent(flag);
			}
		}

		if (flag instanceof PausedState) {
			getDispatcher().getHost().getAudio()
					.setFlag2(SlotGameState.gameViewId, true);
			setModal(true);
			if (launchState != LaunchState.EXIT_TRIGGERED
					&& launchState != LaunchState.EXITING) {
				flag.enable();
			}
			((ScreenListener) getDispatcher().getHost()).onStop();
		}

		if (flag instanceof ClosedState) {
			showGameMenu();
		}
	}

	@Override
	public void onCustomEvent(int code, Object data) {
		super.onCustomEvent(code, data);
		// The data must be a Hashtable of strings, otherwise the cast throws. It replaces the
		// table that fillDefaultProperties and launchGame later fill, so it has to arrive before a
		// launch.
		this.appProperties = (Hashtable<String, String>) data;
	}

	@Override
	public void notifyAlt(int privateCode, Object privateData) {
		super.notifyAlt(privateCode, privateData);
		Logger.info("[SLOT] " + toString() + " - onResume");
		if (needsReconnect.booleanValue()) {
			// Cleared before retrying so one lost connection causes only one reconnect attempt.
			needsReconnect = false;
			retryConnection2();
		}
		((ScreenListener) getDispatcher().getHost()).onStop();
	}

	@Override
	public void notifyWithData(int stateId, Object privateData) {
		super.notifyWithData(stateId, privateData);
		Logger.info("###### " + toString() + " - onEnter");
		setModal(this.modalOnEnter);
		this.kickedFromServer = false;
		this.errorDescription = null;
		// A level-up action queued during an earlier visit is dropped on entry rather than run.
		if (pendingLevelUpAction != null) {
			pendingLevelUpAction = null;
		}
		getDispatcher().getLabeled()
				.setOption(SlotGameState.closeButtonId, true);
		getDispatcher().getLabeled()
				.setOption(SlotGameState.settingsButtonId, true);
	}

	@Override
	public void notifyCode(int privateData) {
		super.notifyCode(privateData);
		this.gameController.stop();
		((ScreenListener) getDispatcher().getHost()).onConfirm();
	}

	@Override
	public void notifyPlain(int privateCode) {
		super.notifyPlain(privateCode);
		setLaunchState(null);
		((ScreenListener) getDispatcher().getHost()).onVisibilityChanged(false);
		setModal(false);
	}

	@Override
	protected void showScreen(ScreenController screen) {
		super.showScreen(screen);

		// Registers this state so taps on the close button reach onValue.
		getDispatcher().getLabeled().setValueListener(this);
		screen.setText2(closeButtonId, "", "X");
		screen.setText2(settingsButtonId, "", "Settings");
		screen.addAnimation(gameViewId);
		Trigger trigger = screen.getAudio();
		if (trigger != null) {
			trigger.schedule(gameViewId, this);
		}
	}

 /**
  * Label events carry a key and value. On non-desktop devices, PAYTABLE MOVEIN/MOVEOUT toggles the
  * paytable, and any of the three gamble modes reports the paytable as open. A READY mode triggers
  * autoplay-ready only while the session is unfinished. Other events are only logged.
  */
 @Override
 public void onEvent(SlotEvent event) {
  if (event instanceof LabelEvent) {
   LabelEvent labelEvent = (LabelEvent)event;
   String firstValue = labelEvent.getFirst();
   String secondValue = labelEvent.getSecond();
   if(SlotGameState.logEvents){
    Logger.info(String.format("[SLOT] SlotEvent: %s, key: %s, value: %s",
      new Object[] { event.toString(), firstValue, secondValue }));
   }
   if (firstValue.equals("PAYTABLE") && !getGame().getDeviceInfo().isDesktop()) {
    if (secondValue.equals("MOVEIN")) {
     onPaytableToggled(false);
    }
    if (secondValue.equals("MOVEOUT")) {
     onPaytableToggled(true);
    }
   } else if (firstValue.equals("GAME_MODE")) {
    if (!getGame().getDeviceInfo().isDesktop()) {
     this.gambleActive = ((secondValue.equals("GAMBLE")) || (secondValue.equals("GAMBLE_WIN")) || (secondValue
       .equals("GAMBLE_MAX_WIN_REACHED")));
     onPaytableToggled(!this.gambleActive);
    }
    boolean gameFinished = gameController.isFinished();
    if ((secondValue.equals("READY")) && (!gameFinished)) {
     onAutoplayReady();
    }
   }
  } else if (SlotGameState.logEvents) {
   Logger.info("[SLOT] SlotEvent: " + EventNames.nameOf(event));
  }
 }

	@Override
	protected void requestPop(Object data) {
		setLaunchState(null);
		getDispatcher().getHost().getAudio()
				.setFlag2(SlotGameState.gameViewId, false);
		setModal(false);
		// Pops by this state's category before the superclass pop.
		getMachine().popByCategory(getCategory(), 1212, null);
		super.requestPop(data);
	}

	/**
	 * Runs a Runnable when game stops (immediately when not running).
	 * 
	 * @param r Runnable run when autoplay stops.
	 */
	public void runWhenAutoplayStopped(Runnable r) {
		if (!gameController.isActive()) {
			r.run();
		} else {
			Logger.info("[LVL_UP] Stopping autoplay");
			pendingLevelUpAction = r;
			gameController.stop();
		}
	}

	public abstract void showHelp(String topic);

	/**
	 * Does nothing when no client exists.
	 */
	public void retryConnection2() {
		if (this.gameApplet != null) {
			Logger.info("[SLOT] retryConnection()");
			sendToApplet("BUTTON_CLICK", "RECONNECT");
		}
	}
	
	public abstract void showGameMenu();

	@Override
	public void setActive(boolean isActive) {
		// Marks a new launch on every call, whether the state is being activated or deactivated.
		super.setActive(isActive);
		getDispatcher().getHost().getAudio()
				.setFlag2(SlotGameState.gameViewId, true);
		setLaunchState(LaunchState.LAUNCH_TRIGGERED);
	}

	public void markConnectionLost() {
		this.needsReconnect = true;
	}

	/**
	 * The checks below are independent `if`s, so one pair can trigger several of them; a GAME_MODE
	 * pair, for example, updates gameMode, may apply the pending bet and may record loading start.
	 */
	@Override
	public void onPair(String key, String value) {

		if (SlotGameState.logEvents) {
			Logger.info(String.format("[SLOT] notifyPropertyChanged (%s, %s)",
					new Object[] { key, value }));
		}
		// A REPLAY game mode counts as the GUI being ready, because replays do not go through GUI
		// creation.
		if ((key.equals("GAMEGUICREATED"))
				|| ((key.equals("GAME_MODE")) && (value.equals("REPLAY")))) {

			setLaunchState(LaunchState.LAUNCH_FINISHED);
			gameController.onEvent(this);
		}
		if (key.equals("GAME_MODE")) {
			this.gameMode = value;
			Logger.info("[LVL_UP] Game mode changed");
			runPendingLevelUp();
			if ((this.pendingBet > 0L) && (value.equals("READY"))) {
				setBet(this.pendingBet);
				this.pendingBet = 0L;
			}
			if (value.equals("SPINNING")) {
				onSpinStarted();
			}
			if (value.equals("LOADING")) {
				setLaunchState(LaunchState.LAUNCH_LOADING_STARTED);
				this.loadingStartTime = System.currentTimeMillis();
				Logger.info("APP_FLOW: Start resource loading");
			}
			// Loading counts as finished only when the game closes after reaching 100 percent.
			if ((value.equals("CLOSED"))
					&& (this.launchState == LaunchState.LAUNCH_LOADING_100_PERCENT)) {
				onLoadingFinished();
			}
		}
		if (key.equals("ERROR_DESCRIPTION")) {
			if (value.equals("DISCONNECTED")) {
				markConnectionLost();
			} else {
				if (this.kickedFromServer) {
					closeGame("gtca_kicked_from_gameserver_text");
				} else {
					this.errorDescription = value;
				}
			}
			// Losing the connection after loading reached 100 percent also ends loading, so the
			// loading hook is not left waiting.
			if (((value.equals("DISCONNECTED")) || (value
					.equals("NO CONNECTION")))
					&& (this.launchState == LaunchState.LAUNCH_LOADING_100_PERCENT)) {
				onLoadingFinished();
			}
		}
		if ((this.loadingStartTime > 0L) && (key.equals("LOADING_PROGRESS"))
				&& (value.equals("100"))) {

			setLaunchState(LaunchState.LAUNCH_LOADING_100_PERCENT);
			// Integer division truncates: a start at 10000 ms and an end at 13500 ms logs 3 s.
			long time = (System.currentTimeMillis() - this.loadingStartTime) / 1000L;
			Logger.info("APP_FLOW: Finished resource loading after " + time + "s");

			this.loadingStartTime = 0L;
		}
		if (key.equals("BALANCE")) {
			Logger.info("[SLOT] New user balance = " + value);
			// A non-numeric balance throws NumberFormatException out of onPair.
			setBalance(Long.parseLong(value));
		}
		if (key.equals("GameMenu")) {
			showGameMenu();
		}
		if (key.equals("openHelp")) {
			showHelp(value);
		}
		if (key.equals("KICK_REASON")) {
			this.kickedFromServer = true;
		}
		if (key.equals("CHECK_WINNING_ANIMATION")) {
			// The value is expected to be "amount;factor;mode". For example, "500;2.5;AUTO" gives
			// 500, 2.5 and autoplay true. A value such as "500;2.5;" splits into only two parts,
			// because trailing empty strings are dropped, so it is ignored.
			String[] params = value.split(";");
			if ((params.length == 3) && (params[0].length() > 0)
					&& (params[1].length() > 0)) {
				int winAmount = Integer.parseInt(params[0]);
				double normalizedWinAmount = Double.parseDouble(params[1]);
				boolean isAutoPlay = params[2].compareTo("AUTO") == 0;
				if (getGameId().compareTo("reelking") != 0) {
					onWinningAnimation(winAmount, normalizedWinAmount,
							isAutoPlay);
				}
			}
		}
		if (key.equals("ILLUMINATOR_MODE")) {
			Logger.info("[LVL_UP] Illuminator mode");
			runPendingLevelUp();
		}
		if (key.equals("BUTTONSTATE")) {
			Logger.info("[LVL_UP] Button state");
			runPendingLevelUp();
		}
	}

	/**
	 * Runs a pending level up action only when game is not spinning.
	 */
	private void runPendingLevelUp() {
		// The action is posted to the scheduler rather than run inline, and it is cleared so it
		// fires once.
		if (pendingLevelUpAction != null && !gameMode.equals("SPINNING")) {
			Logger.info("[LVL_UP] Running runnable");
			getRegistry().getScheduler().post(pendingLevelUpAction);
			pendingLevelUpAction = null;
		}
	}
	/**
	 * The int amount parsed in onPair is widened to double here.
	 */
	protected void onWinningAnimation(double winAmount,
			double normalizedWinFactor, boolean isAutoplay) {
	}

	public abstract void onAutoplayReady();

	@Override
	public void onValue(int sourceActor) {
		if (sourceActor == SlotGameState.closeButtonId) {
			this.closeGame(null);
		}
	}

	public void onPaytableToggled(boolean isPaytableClosed) {
	}

	protected void onLoadingFinished() {
	}

	protected void onSpinStarted() {
	}

	/**
	 * handle this Slot related User Input: <br>
	 * 1. BET
	 */
	public void setBet(long bet) {
		sendToApplet("BET", String.valueOf(bet));
	}
	
	/**
	 * if the game is not ready, memorize next bet to be set 
	 */
	public void setBetWhenReady(long bet) {
		// Only the latest pending bet is kept.
		if ("READY".equals(this.gameMode)) {
			setBet(bet);
		} else {
			pendingBet = bet;
		}
	}

	public void setMaxBet(int maxBet) {
		// Zero, negative values and a missing client are ignored.
		if ((this.gameApplet != null) && (maxBet > 0)) {
			Logger.info("[SLOT] setMaxBet to " + maxBet);
			sendToApplet("OVERRIDE_MAXBET", String.valueOf(maxBet));
		}
	}

	protected abstract void setupGame();

	protected String getGameId() {
		return this.appProperties.get("gameid");
	}

	protected AppletContext getGame() {
		return (AppletContext) getRegistry();
	}

	protected void applyMaxBet(int maxBet) {
		if (maxBet > 0) {
			setMaxBet(maxBet);
		}
	}

	/**
	 * Values are silently dropped while no client exists.
	 */
	protected void sendToApplet(String key, String value) {
		if (this.gameApplet != null) {
			this.gameApplet.setValue(key, value);
		}
	}

	public abstract void setBalance(long param);

	/**
	 * appProperties must already be set by onCustomEvent. Any of these defaults can still be
	 * overridden, because launchGame merges the launch config's params after this runs.
	 */
	public void fillDefaultProperties() {
		// This is the default for all games. Overwrite them in the method or
		// constructor when needed

		appProperties.put("autopayin", "1");
		appProperties.put("avoiddialogonautopayinfailed", "1");
		appProperties.put("autorebuy", "1");
		appProperties.put("bigbutton", "1");
		appProperties.put("mobilepaytable", "1");
		appProperties.put("mobilegamble", "1");
		appProperties.put("showerrordialog", "0");
		appProperties.put("notooltip", "1");
		appProperties.put("disablesoundoffwithmodaldialog", "1");
		appProperties.put("mobile", "1");
		appProperties.put("maxbetbuttonenabled", "1");
		appProperties.put("nolobby", "1");
		appProperties.put("closeonexit", "");

		appProperties.put("screendiagonalinch", Double.toString(getGame()
				.getDeviceInfo().getScreenDiagonal()));
		appProperties.put("mobileproduct", "gtca");

		appProperties.put("alwaysexit", "1");

		if (getGame().getDeviceInfo().getPlatform().equals("ios")) {
			appProperties.put("ios", "1");
		}
		if (getGame().getDeviceInfo().getPlatform().equals("android")) {
			appProperties.put("android", "1");
		}
		appProperties.put("usenativeevents", "1");
		appProperties.put("exitprogramonconnectionerror", "0");

		final double rate = this.gameController.getRate();
		// The console rate is only passed on when it is positive.
		if(rate > 0) {
		 appProperties.put("pmobileconsole", Double.toString(rate));
		}

		if (getGame().getDeviceInfo().isSmallScreen()) {
		 appProperties.put("bigpaytable", "1");
		 appProperties.put("biggamble", "1");
		}

		final String gameId = this.appProperties.get("gameid");
		// For example, gameid "abc" gives "com/rennonex/slot/client/abc/res/".
		String resourceBase = "com/rennonex/slot/client/" + gameId + "/res/";
		appProperties.put("resourceBase", resourceBase);
	}

	/**
	 * Final so subclasses cannot reorder the launch. It returns false, leaving the state at
	 * LAUNCH_STARTED, when the factory returns no client.
	 */
	public final boolean launchGame() {
	 setLaunchState(LaunchState.LAUNCH_STARTED);
		fillDefaultProperties();
		String id = appProperties.get("gameid");

		launchConfig = clientFactory.createConfig(id, requestedGameId);
		// Merged after the defaults so config params win over them.
		appProperties.putAll(launchConfig.params);
		gameApplet = clientFactory.createClient(launchConfig, this, this);
		boolean result = false;
		if (gameApplet != null) {
			gameController.attach(gameApplet, appProperties, this);
			Logger.info("Setting applet properties:");
			for (Enumeration<String> e = appProperties.keys(); e
					.hasMoreElements();) {
				String key = e.nextElement();
				Logger.info((new StringBuilder("key=")).append(key)
						.append(" value=")
						.append(String.valueOf(appProperties.get(key)))
						.toString());
			}
			gameApplet.setParams(appProperties);
			gameApplet.setCache(gameController.getSettings());
			gameApplet.close();
			if (launchConfig.skinClass != null
					&& !launchConfig.skinClass.equals("")) {
				Object decorator;
				// The skin class is instantiated reflectively, and any failure is rethrown as a
				// RuntimeException that aborts the launch.
				try {
					decorator = Class.forName(launchConfig.skinClass)
							.newInstance();
					ArrayList args = new ArrayList();
					args.add(decorator);
					gameController.setArgs(args.toArray());
				} catch (Exception e) {
					throw new RuntimeException("customSlotDecorator "
							+ launchConfig.skinClass + " not found");
				}
			}
			sendGameParameters();
			result = true;
		}
		return result;
	}

	@Override
	public void complete() {
		// Clearing gameApplet makes repeated calls no-ops, and it prevents run() from touching the
		// client after exit.
		synchronized (this.lock) {
			if (gameApplet != null) {
				sendToApplet("LEAVE_GAME", "TRUE");
				setLaunchState(LaunchState.EXIT_TRIGGERED);
				gameController.reset();
				gameApplet = null;
			}
		}
	}

	public void closeGame(Object errorDescription) {
		Logger.info("[SLOT] StateGameBase.closeGame() ");
		// Ignored unless fully launched, for example during loading. Without a pending reconnect,
		// the pop waits until complete() sets EXIT_TRIGGERED and run() acts on it.
		if (launchState == LaunchState.LAUNCHED) {
			this.errorDescription = errorDescription;

			((ScreenListener) getDispatcher().getHost()).onVisibilityChanged(true);
			setLaunchState(LaunchState.EXITING);
			onPaytableToggled(false);
			getDispatcher().getLabeled().setOption(SlotGameState.closeButtonId, false);
			getDispatcher().getLabeled().setOption(SlotGameState.settingsButtonId,
					false);
			gameController.finish();
			if (needsReconnect.booleanValue()) {
				requestPop(errorDescription);
			}
			Logger.info("[SLOT] StateGameBase.closeGame() ... DONE");
		}
	}

	public LaunchState getLaunchState() {
		return this.launchState;
	}

	@Override
	public void run() {
		// Under the lock, each call either pops after an exit or advances the launch. It launches
		// if triggered, processes and then clears the client's data and result, and promotes
		// LAUNCH_FINISHED to LAUNCHED while hiding the loading overlay.
		synchronized (lock) {
			if (launchState == LaunchState.EXIT_TRIGGERED) {
				requestPop(this.errorDescription);
			} else {
				if (launchState == LaunchState.LAUNCH_TRIGGERED) {
					launchGame();
				}
				if (gameApplet != null) {
					gameApplet.setData(null);
					// Session events are only sent once fully launched; before that, the data is
					// cleared without processing.
					if (getLaunchState() == LaunchState.LAUNCHED) {
						gameController.onEvent(this);
					}
				}
				if (gameApplet != null) {
					gameApplet.setResult(null);
				}
				if (launchState == LaunchState.LAUNCH_FINISHED) {
					((ScreenListener) getDispatcher().getHost())
							.onVisibilityChanged(false);
					setLaunchState(SlotGameState.LaunchState.LAUNCHED);
				}
			}
		}
	}

}
