package com.rennonex.casinolobbymanager.client;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.Callback;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.mux.clientlib.MuxClient;
import com.rennonex.mux.clientlib.MuxConnection;
import com.rennonex.mux.clientlib.MuxListener;
import com.rennonex.mux.clientlib.NonBlockingConnectionFactory;
import com.rennonex.recording.arms.core.io.PlaybackSession;
import com.rennonex.recording.arms.core.io.Reader2;
import com.rennonex.recording.arms.core.io.RecordWriter;
import com.rennonex.recording.arms.core.io.StreamReader;
import com.rennonex.recording.event.ExtendedEventCreator;
import com.rennonex.recording.session.ConditionalEventFilter;
import com.rennonex.recording.session.GameClientRecorder;
import com.rennonex.recording.session.RecordPlayer;
import com.rennonex.recording.session.RecordSynchronizer;
import com.rennonex.recording.session.StateEventFilter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.GameScreen;
import com.rennonex.ui.widget.ScriptPreprocessor;
import com.rennonex.ui.widget.Widget;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Casino session base of the slot games. Connects to the game server over mux.clientlib with the
 * applet params (hostname, port) and logs in with roomid, playerid and password. Each server packet
 * goes to onServerMessage on the GUI thread.
 * Opcodes: client 1 login (also the game number), 3 round history request, 6 replay round (round id), 7 end of replay;
 * server 2 state codes, 3 round history (id and info pairs), 4 server time, 7 new round.
 */
public abstract class ClientCasinoApplet extends GameScreen implements MuxListener, Callback {
	static final byte OP_LOGIN = 1, OP_STATE = 2, OP_HISTORY = 3, OP_TIME = 4, OP_REPLAY = 6, OP_ROUND = 7;
	private static final int TICK_MS = 50, TIMER_MS = 1000;

	protected Container gameRoot, gameView, rootLayer;
	protected ScriptPreprocessor messages;
	final StringAliasMap currencyAliases = new StringAliasMap();
	protected final int screenFlagId = Widget.newId();

	private MuxClient connection;
	private LobbyContext2 lobbyFrame;
	private GameClientRecorder recorder;
	private RecordPlayer player;
	private Widget splash;
	private final Vector roundIds = new Vector(), roundInfos = new Vector();
	private boolean connected, waiting, sessionActive, fullscreen, gameStarted, loaded, left;
	private String serverTime = "";
	private int lastTimerTick;
	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			pump();
		}
	};

	@Override
	protected void onInit() {
		super.onInit();
		applySkinOptions();
		gameRoot = new Container(getRootView());
		gameView = new Container(gameRoot);
		rootLayer = new Container(gameRoot);
		// The game's texts and settings (no script files named here): an empty preprocessor unless one is set.
		if (getManager().getPreprocessor() == null)
			getManager().setPreprocessor(createDialog(new String[0], null));
		messages = getManager().getPreprocessor();
		connection = new MuxClient(new NonBlockingConnectionFactory(lock));
		connection.addListener(this);
		startRecordingSession();
		onDispose2();
		loadFonts();
		applyLobbySkin();
		splash = getViewport().getWaitSplashScreen().createElement(gameRoot, getManager());
		// The splash shows while the resource loader loads what was requested: onResize goes on.
	}

	/**
	 * The resource loader's progress (GameScreen's ProgressAdapter, on the loader's thread): once
	 * all that was requested is loaded, the game GUI is built and the server connected, in a task
	 * of the task queue.
	 */
	@Override
	protected void onResize(int max, int progress) {
		if (progress < max || loaded) return;
		loaded = true;
		getLoader().scheduleNow(new Runnable() {
			@Override
			public void run() {
				buildGameGui();
				startRecordingAndPlayback();
				connection.connect(getParam("hostname", ""), Integer.parseInt(getParam("port", "0")));
				lastTimerTick = getTime();
				getLoader().scheduleAfter(ticker, TICK_MS);
			}
		});
	}

	/** The "skin" param's tokens that the game supports are the names getManager().isAllowed accepts. */
	private void applySkinOptions() {
		String[] tokens = MiscUtil.split(getParam("skin", ""), ",.:; ");
		Vector names = new Vector();
		for (int i = 0; i < tokens.length; i++) {
			if (isSupportedOption(MiscUtil.lowerCase(tokens[i]))) names.addElement(tokens[i]);
		}
		String[] allowed = new String[names.size()];
		names.copyInto(allowed);
		getManager().setAllowedNames(allowed);
	}

	/** The skin options the lobby reads (SkinOptions). */
	protected boolean isSupportedOption(String name) {
		return name.equals("deepwalletuser") || name.equals("chartwell") || name.equals("notopbuttons")
				|| name.equals("nogamemenu") || name.equals("nopayinbutton");
	}

	/**
	 * The "record" and "playrecord" params (ARMS urls): the recorder writes input and server
	 * packets, the player feeds recorded ones back in place of the server; both follow the task
	 * queue's clock from the game's connection on (startRecordingAndPlayback), so a replay's
	 * packets come once its game is loaded, however long the loading takes.
	 */
	private void startRecordingSession() {
		Hashtable params = createRecorderParams();
		PlaybackSession session = new PlaybackSession(params, lock);
		RecordWriter writer = session.getWriter();
		if (writer != null) {
			recorder = new GameClientRecorder(writer, new ExtendedEventCreator(), getEventQueue(), params);
			connection.addEventListener(recorder);
			recorder.setEnabled(true);
		}
		Reader2 reader = session.getReader();
		// A file's reader (any path) without a stream version (-1): the recording can't be read,
		// nothing is played and the game plays against its server.
		if (reader instanceof StreamReader && reader.getStreamVersion() == -1) reader = null;
		if (reader != null) {
			connection.setOfflineMode(true);
			player = new RecordPlayer(reader, new MessageForwarder(this, recorder, false));
		}
		if (recorder != null || player != null) {
			getLoader().setTimeWarp(new RecordSynchronizer(recorder, player));
			getEventQueue().registerAll(new int[] {StateEventFilter.TYPE_ID, ConditionalEventFilter.TYPE_ID},
					new AppletRecorderListener(this));
		}
	}

	/** Once the game is loaded, as it connects: recording and playback start. */
	private void startRecordingAndPlayback() {
		if (recorder != null) recorder.startRecording();
		if (player != null) player.start();
	}

	public void stopRecording() {
		if (recorder != null) recorder.stopRecording();
	}

	/**
	 * All recorded events are played: the player stops, recording goes on. Called while the task
	 * queue's time warp runs, so that stays set; without a player it passes the clock through.
	 */
	public void resetRecording() {
		if (player != null) {
			player.stop();
			player = null;
			getLoader().setTimeWarp(new RecordSynchronizer(recorder, null));
		}
	}

	public void exitApplet() {
		requestExit();
	}

	/** Delivers queued server events, then runs the tick hooks; reschedules itself while connected. */
	private void pump() {
		if (connection == null) return;
		connection.deliver(getTime());
		onTick();
		if (getTime() - lastTimerTick >= TIMER_MS) {
			lastTimerTick = getTime();
			onTimerTick();
		}
		getLoader().scheduleAfter(ticker, TICK_MS);
	}

	@Override
	protected void onBeforeClose() {
		if (gameStarted) onGameStop();
		stopRecording();
		onDispose();
		if (connection != null) {
			connection.shutdown();
			connection = null;
		}
		super.onBeforeClose();
	}

	@Override
	public void onConnected() {
		connected = true;
		sendBytes(MuxConnection.encodeFields(OP_LOGIN, new String[] {getParam("roomid", ""),
				getParam("playerid", ""), getParam("password", ""), "" + getGameId()}));
		if (isReplayMode()) prepareReplay();
		if (gameStarted) onReconnect();
	}

	@Override
	public void onConnectFailed() {
		onConnectionLost();
	}

	@Override
	public void onConnectionLost() {
		connected = false;
		sessionActive = false;
		onGameEnd();
	}

	@Override
	public boolean onPacket(byte packetType, String[] packetFields) {
		onServerMessage(packetType, packetFields);
		return true;
	}

	/** CallbackRunner targets: the source names the timer or notice that fired. */
	@Override
	public void deliver(Object source) {
		onNotify(source);
	}

	protected void onServerMessage(byte code, String[] params) {
		waiting = false;
		switch (code) {
		case OP_STATE:
			sessionActive = true;
			if (!gameStarted) {
				gameStarted = true;
				onGameStart();
				// The game screen is built: the host counts the game as launched and listens to it
				// before the first state brings the game to idle (where the host applies the stored bet).
				setVariable("GAMEGUICREATED", "TRUE");
			}
			applyStateCodes(params);
			if (Widget.isAlive(splash)) onNotify("removesplashscreen");
			onStateChanged();
			initGameStateCleanup();
			break;
		case OP_HISTORY:
			roundIds.removeAllElements();
			roundInfos.removeAllElements();
			for (int i = 0; i + 1 < params.length; i += 2) {
				roundIds.addElement(params[i]);
				roundInfos.addElement(params[i + 1]);
			}
			onRoundHistoryReceived();
			break;
		case OP_TIME:
			serverTime = params.length > 0 ? params[0] : "";
			onTimeStampReceived();
			break;
		case OP_ROUND:
			onNewRound();
			if (gameStarted) onRestart();
			break;
		default:
		}
	}

	public void sendBytes(byte[] data) {
		if (connection != null) connection.sendPacket(data);
	}

	public void sendCommand(byte[] request) {
		waiting = true;
		sendBytes(request);
	}

	public void sendProperty(String key, String value) {
		sendBytes(MuxConnection.encodeFields((byte) 5, new String[] {key, value}));
	}

	/** The room/table lobby skin; games add their decorators in applyLobbyFrame. */
	public LobbyContext2 getViewport() {
		if (lobbyFrame == null) {
			lobbyFrame = new LobbyContext2();
			applyLobbyFrame(lobbyFrame);
		}
		return lobbyFrame;
	}

	protected void applyLobbyFrame(LobbyContext2 context) {
	}

	/** The wait splash shown until the first state arrives. */
	public Widget getSplashContainer() {
		return splash;
	}

	protected abstract String getVersion();

	/** The game's amount source (a ScaledPayout); its stake scale follows the currency factor. None here. */
	public ValueSource getBalanceDisplay() {
		return null;
	}

	/** The player's money outside the session, from the "TICKETS" param, in application units. */
	public int getTickets() {
		return IntParser.parse(getParam("TICKETS", "0"));
	}

	public boolean isSessionInfoVisible() {
		return getBoolParam("showsessionsummary", false);
	}

	/** Help goes to the host as the "openHelp" variable. */
	public void openHelpPage() {
		navigate("openHelp", "");
	}

	/** The cashier page from the "payinurl" param, opened like the responsible gaming page. */
	public void openPayinPage() {
		onVariableChanged("controlframe", getParam("payinurl", null));
	}

	/** The fullscreen and windowed buttons: desktop only. */
	public boolean hasModeButtons() {
		return !getManager().isAllowed("mobile");
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	/** The mode goes to the host as the "FULLSCREEN" variable. */
	public void setFullscreen(boolean on) {
		fullscreen = on;
		setVariable("FULLSCREEN", on ? "TRUE" : "FALSE");
	}

	/** Popups and overlays over the game: none in this base. */
	protected boolean isPopupOpen() {
		return false;
	}

	protected boolean isOverlayOpen() {
		return false;
	}

	public void toggleSound() {
		getAssets().setEnabled(!getAssets().isEnabled());
	}

	public MuxClient getConnection() {
		return connection;
	}

	public String getPlayerId() {
		return getParam("playerid", "");
	}

	public boolean isPlayer() {
		return getPlayerId().length() > 0 && !isReplayMode();
	}

	/** A client started with the "replay" param only shows past rounds. */
	public boolean isReplayMode() {
		return getParam("replay", "").length() > 0;
	}

	public boolean isConnectedOrRecovering() {
		return connected;
	}

	public boolean isInteractive() {
		return connected && !waiting;
	}

	public boolean isDemoMode() {
		return getBoolParam("demo", false);
	}

	public boolean isForeground() {
		return isVisible();
	}

	public boolean isBlocked() {
		return getLoader().isBlocked();
	}

	/** Forced exit: leaves the game at once and closes the applet. */
	public void requestExit() {
		if (connection != null) connection.disconnect(true);
		close();
	}

	public boolean isWaiting() {
		return waiting;
	}

	public boolean isSessionActive() {
		return sessionActive;
	}

	public String getServerTime() {
		return serverTime;
	}

	public int getTableCount() {
		return roundIds.size();
	}

	public String getRoundId(int index) {
		return (String) roundIds.elementAt(index);
	}

	public String getRoundInfo(int index) {
		return (String) roundInfos.elementAt(index);
	}

	/** The round info holds the round's win in application units. */
	public String formatRoundAmount(int index, boolean currencySymbol) {
		double amount = 0;
		try {
			amount = Double.parseDouble(getRoundInfo(index));
		} catch (NumberFormatException e) {
		}
		return formatAmount(amount, currencySymbol);
	}

	public abstract String formatAmount(double value, boolean currencySymbol);

	/** The name shown for a currency code. */
	public String getCurrencyName(String code) {
		return currencyAliases.getAlias(code);
	}

	/** value / factor with two decimals, or none when cents are not shown, after the currency. */
	public String formatAmountWith(double value, String currency, double factor, boolean currencySymbol, boolean showCents) {
		double v = factor != 0 ? value / factor : value;
		String s = showCents ? String.format(java.util.Locale.US, "%.2f", v) : Long.toString(Math.round(v));
		return currencySymbol && currency != null && currency.length() > 0 ? currencyAliases.getAlias(currency) + " " + s : s;
	}

	protected void prepareReplay() {
		sendBytes(MuxConnection.encodeFields(OP_HISTORY, new String[0]));
	}

	protected void showRound(String roundId, String info, boolean animate) {
		sendCommand(MuxConnection.encodeFields(OP_REPLAY, new String[] {roundId}));
	}

	protected void stopReplay() {
		waiting = false;
	}

	protected void finishReplay() {
		sendBytes(MuxConnection.encodeFields(OP_ROUND, new String[0]));
	}

	protected void putParam(Hashtable params, String name) {
		String value = lookup(name);
		if (value != null) params.put(name, value);
	}

	protected Hashtable createRecorderParams() {
		Hashtable params = new Hashtable();
		putParam(params, "hostname");
		putParam(params, "port");
		putParam(params, "roomid");
		putParam(params, "replay");
		putParam(params, "record");
		putParam(params, "playrecord");
		return params;
	}

	public void onResume() {
	}

	public void onNotify(Object source) {
	}

	/** Host values (setValue) are property changes. */
	@Override
	public void onMessage(String key, String value) {
		onPropertyChanged(key, value);
	}

	/** BUTTON_CLICK RECONNECT: connects again after a lost connection; SOUND switches the game's sounds. */
	public void onPropertyChanged(String key, String value) {
		if ("SOUND".equals(key) && getAssets() != null) getAssets().setEnabled("TRUE".equalsIgnoreCase(value));
		if ("BUTTON_CLICK".equals(key) && "RECONNECT".equals(value) && !connected && connection != null) {
			connection.connect(getParam("hostname", ""), Integer.parseInt(getParam("port", "0")));
		}
	}

	public boolean isGameTableActive() {
		return false;
	}

	public boolean isDeepWallet() {
		return false;
	}

	public boolean isBetAtSetupState() {
		return false;
	}

	/**
	 * Leaves the game: the connection ends and the host is told once that the applet is done (its complete() closes the
	 * game), on the applet's next tick: a leave from the game's own menu comes while its touch is still being handled.
	 */
	public void requestLeaveGame() {
		if (connection != null) connection.disconnect();
		if (!left) {
			left = true;
			getLoader().scheduleNow(new Runnable() {
				@Override
				public void run() {
					refreshHost();
				}
			});
		}
	}

	public void toggleSoundAndRefresh() {
	}

	void onRoundHistoryReceived() {
	}

	void onTimeStampReceived() {
	}

	void onNewRound() {
	}

	void onStateChanged() {
	}

	void onTimerTick() {
	}

	protected void onTick() {
	}

	/** The game number, sent with the login. */
	protected abstract int getGameId();

	/** The game's session: started by the first state codes, stopped when the applet closes. */
	protected void onGameStart() {
	}

	protected void onGameStop() {
	}

	/** Logged in again after a lost connection. */
	protected void onReconnect() {
	}

	/** The game goes on from its current state after a replay (opcode 7). */
	protected void onRestart() {
	}

	/** Fonts are loaded after the init hook, before the game GUI is built. */
	protected void loadFonts() {
	}

	/** The balance from the server (opcode 30). */
	protected void onCreditChanged(String key, double value) {
	}

	/** A balance refresh was requested from the server (opcode 27). */
	protected void onCreditRefresh() {
	}

	/** The stake and win increases from the server (opcodes 31, 32). */
	protected void onTotalBet(int total) {
	}

	protected void onTotalWin(int total) {
	}

	protected void onDispose() {
	}

	protected void onDispose2() {
	}

	protected void buildGameGui() {
	}

	/** After each state message: pay-in results, error and limit messages, the next round's start. */
	protected void initGameStateCleanup() {
	}

	protected void onGameEnd() {
	}

	protected Container createInfoMessage(Container message) {
		return message;
	}

	protected void applyStateCodes(String[] codes) {
	}

	protected void resetGameGui() {
	}

	protected void clearDialogRoot() {
	}

	protected void resetState() {
	}

	protected void checkAutoPayin() {
	}

	protected void applyLobbySkin() {
	}

	protected void onDialogOpened(int id) {
	}

	protected void onDialogClosed(int id) {
	}
}
