package com.rennonex.casinolobbymanager.client;

import com.rennonex.core2.Callback;
import com.rennonex.mux.clientlib.MuxClient;
import com.rennonex.mux.clientlib.MuxConnection;
import com.rennonex.mux.clientlib.MuxListener;
import com.rennonex.mux.clientlib.NonBlockingConnectionFactory;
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
 * Opcodes: client 1 login, 3 round history request, 6 replay round (round id), 7 end of replay;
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
	private final Vector roundIds = new Vector(), roundInfos = new Vector();
	private boolean connected, waiting, sessionActive;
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
		gameRoot = new Container(getRootView());
		gameView = new Container(gameRoot);
		rootLayer = new Container(gameRoot);
		messages = getManager().getPreprocessor();
		connection = new MuxClient(new NonBlockingConnectionFactory(lock));
		connection.addListener(this);
		onDispose2();
		buildGameGui();
		connection.connect(getParam("hostname", ""), Integer.parseInt(getParam("port", "0")));
		lastTimerTick = getTime();
		getLoader().scheduleAfter(ticker, TICK_MS);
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
				getParam("playerid", ""), getParam("password", "")}));
		if (isReplayMode()) prepareReplay();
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
			applyStateCodes(params);
			onStateChanged();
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

	public MuxClient getConnection() {
		return connection;
	}

	public boolean isPlayer() {
		return getParam("playerid", "").length() > 0 && !isReplayMode();
	}

	/** A client started with the "replay" param only shows past rounds. */
	public boolean isReplayMode() {
		return getParam("replay", "").length() > 0;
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
		return params;
	}

	public void onResume() {
	}

	public void onNotify(Object source) {
	}

	public void onPropertyChanged(String key, String value) {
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

	public void requestLeaveGame() {
		if (connection != null) connection.disconnect();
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

	protected void onDispose() {
	}

	protected void onDispose2() {
	}

	protected void buildGameGui() {
	}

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
