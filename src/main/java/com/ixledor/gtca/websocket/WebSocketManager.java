/*
 * Keeps one Primus websocket to the game server and turns its messages into model updates and app
 * events. connectWebSocket builds a PrimusClient with this object as its handler, and it gets the
 * socket from the app's factory using the endpoint, port and path from the config for the current
 * mode. onOpen starts a ping timer and sends the hello. onData receives object arrays: the first
 * element names the message case and the later ones are its payloads. A missed pong, a socket
 * error or a mode change closes the socket, and reconnects are either scheduled or chained through
 * reconnectPending.
 */
package com.ixledor.gtca.websocket;

import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.deeplink.ResponseHandler;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.Json;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.android.Logger;
import com.rennonex.core.websocket.PrimusHandler;
import com.rennonex.core.websocket.WebSocket;
import com.rennonex.core.websocket.WebSocketListener;
import com.rennonex.core.websocket.PrimusClient;
import com.rennonex.http.ServerEnvironment;
import com.rennonex.math.RandomUtil;
import com.rennonex.mvc.state3.ActiveState;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.k.endpoints.StatusCodeInfo;
import com.rennonex.k.endpoints.WsSession;
import com.rennonex.api.response.UserCreditsResponse;
import com.rennonex.api.response.UserProgressResponse;
import com.rennonex.api.response.UserSummaryResponse;
import com.rennonex.api.response.UserXpResponse;

import java.util.Hashtable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WebSocketManager extends WsSession implements WebSocketListener, PrimusHandler {

	/**
	 * Static, so the mode set by the latest valid setWebSocketMode call applies to every instance.
	 */
	private static int webSocketMode;
	
	/**
	 * onData compares these case names without regard to case; the last three are matched against
	 * error text in handleErrorMessage.
	 */
	public static String responseUser = "user";
	public static String responseSpin = "spin";
	public static String responseGamble = "gamble";
	public static String responseLevelUp = "level_up";
	public static String responseCredits = "credits";
	public static String responseBonus = "bonus";
	public static String responseGameFeature = "game_feature";
	public static String responseDisableGameFeature = "disable_game_feature";
	public static String responseServerError = "server_error";
	public static String responseError = "error";
	public static String responseMaintenance = "maintenance";
	public static String responseMultipleSessions = "multiple_sessions";
	public static String responseUnauthorized = "unauthorized";
	
	/**
	 * connecting is true from socket creation until onOpen or closeSocket, and while it is set
	 * connectWebSocket returns early.
	 */
	private boolean connecting = false;
	/**
	 * manuallyDisconnected marks a close made by disconnectWebSocket, so onError skips the
	 * lost-connection notice. reconnectPending tells onError to connect again after a close
	 * started by connect().
	 */
	private boolean manuallyDisconnected = false;	
	private boolean reconnectPending;

	// Ping-Pong specific timer-Task
	private ScheduledExecutorService pingExecutor;
	private Future<?> pingTask;
	private Object pingLock = new Object();
	/**
	 * The ping task reads and writes these under pingLock, and so does onPong. A ping that finds a
	 * pong still pending makes the socket count as stale.
	 */
	private boolean pongPending;
	private long lastPingTime;
	private StatusCodeInfo socketConfig;
	
	public WebSocketManager(int mode, StatusCodeInfo config) {
		setWebSocketMode(mode);
		socketConfig = config;
	}

	private void closeSocket() {
		stopPingPongTimer();

		if (connection != null) {
			Logger.info("[WS] closeAndCleanSocket(), current sockeetstate = " + (connection.isClosed() ? "Closed" : "Open"));

			if (!connection.isClosed()) {
				connection.close();
			}
			connection = null;
		}
		connecting = false;
	}

	/**
	 * Runs every 2 s but sends only when more than 20 s have passed since the last ping, so a pong
	 * has about 20 s to arrive. If no pong answers a ping sent at t=0, the first tick after t=20 s
	 * restarts the socket.
	 */
	private boolean sendPing() {
		boolean success = false;
		if (isSocketActive()) {
			try {
				long pingTime = System.currentTimeMillis();
				if (pingTime - lastPingTime > 20000L) {
					// Send custom ping-message
					lastPingTime = pingTime;

					if (pongPending) {
						Logger.info("[WS] Pong not received - restart websocket!");

						// Closes the socket and schedules a reconnect on a one-off executor after
						// a random 2 to 7 s. After shutdown, an executor still runs the task it
						// already has and then frees its thread. The isConnecting check skips the
						// reconnect if another connect has already started.
						closeSocket();
						ScheduledExecutorService s = Executors.newSingleThreadScheduledExecutor();
						int initialDelay = RandomUtil.nextIntBelow(5000) + 2000; // 2- 7 sec
						s.schedule(new Runnable() {
							@Override
							public void run() {
								if (!isConnecting()) {
									connect();
								}
							}
						}, initialDelay, TimeUnit.MILLISECONDS);
						s.shutdown();

						// Exit send ping early
						return success;
					}

					Logger.info("[WS] Send Ping to server");

					// The ping is a JSON string literal carrying the send time in milliseconds;
					// onPong parses that number back and compares it with lastPingTime.
					String sendValue = "\"primus::ping::" + Long.toString(pingTime) + "\"";
					pongPending = true;

					connection.sendText(sendValue);
				}
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Closing here also stops this timer, because closeSocket calls stopPingPongTimer.
			Check.log("[WS] Failed to send Ping/Pong because no active socket available!");
			closeSocket();
		}
		return success;
	}

	// Starts the PingPong timer once the socket is connected
	private boolean startPingPongTimer() {
		Logger.info("[WS] PingPongTimer start!");
		// A running executor makes this call a no-op that still returns true, so each connection
		// has at most one timer.
		if (pingExecutor == null) {
			pongPending = false;
			lastPingTime = System.currentTimeMillis();

			int initialDelaySeconds = 10;
			int delaySeconds = 2;
			ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
			pingTask = executor.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
					synchronized (pingLock) {
						sendPing();
					}
				}
			}, initialDelaySeconds, delaySeconds, TimeUnit.SECONDS);
			// The executor is set after its task, so stopPingPongTimer on another thread never finds
			// the executor without the task.
			pingExecutor = executor;
		}
		return true;
	}

	private void stopPingPongTimer() {
		// Cancels with interruption and shuts the executor down. Once pingExecutor is null,
		// isSocketActive reports no active socket.
		synchronized (this) {
			if (pingExecutor != null) {
				Logger.info("[WS] killing PingPongTimer");
				pingTask.cancel(true);
				pingTask = null;

				pingExecutor.shutdown();
				pingExecutor = null;
			}
		}

	}

	public void setWebSocketMode(int mode) {
		// An invalid mode is ignored and leaves the socket alone. A valid mode, even the current
		// one, resets errorCode and disconnects, so the next connect uses the new config entries.
		if (ServerEnvironment.INSTANCE.isValidEnvironment(mode)) {
			webSocketMode = mode;
			errorCode = 0;
			disconnectWebSocket();
		} else {
			Logger.info("[WS] Wrong value passed into setWebSocketMode - ignoring: " + mode);
		}
	}

	@Override
	public void onText(String text) {
		// When the client's receive returns false, the socket is closed; frames that arrive with
		// no client are dropped.
		if (sender != null) {
			if (!sender.receive(text)) {
				closeSocket();
			}
		}
	}

	@Override
	public void onBinary(byte[] data) {
		if (sender != null) {
			sender.onBinary(data);
		}
	}

	public boolean isConnecting() {
		return connecting;
	}

	@Override
	public boolean onData(Object[] serverObject) {
		boolean success = true;
		String responseCase = responseUser;
		if (serverObject != null) {
			for (int i = 0; i < serverObject.length; i++) {
				// Element 0 is serialized and stripped of quotes to give the case, so the JSON
				// string "credits" becomes credits; each later element is read as that case's
				// payload.
				String jObject = Json.serialize(serverObject[i]);
				if (i == 0) {
					responseCase = jObject.replaceAll("\"", "");
					Logger.info("[WS] response case " + jObject);
				} else {
					try {
						Logger.info("[WS] data(" + i + ") = " + GtcApp.getInstance().getContext().localize(jObject));
						// A payload that is not a Hashtable throws here and ends up in the catch,
						// where the error and server_error cases still pass the serialized text to
						// handleErrorMessage.
						Hashtable table = (Hashtable) serverObject[i];

						if (table != null) {
							if (responseCase.equalsIgnoreCase(responseSpin) || responseCase.equalsIgnoreCase(responseGamble)) {
								UserXpResponse xpResponse = new UserXpResponse(table, 0);
								if (xpResponse.status.isStrictOrOk()) {
									ResponseHandler.saveUserData(-1, xpResponse.xp, -1L);
								}

							} else if (responseCase.equalsIgnoreCase(responseUser)) {
								// nothing to do for user messages
							} else if (responseCase.equalsIgnoreCase(responseLevelUp)) {
								// User, level and next-level data are saved and any bonus is
								// handled before levelUpReceived is broadcast, so listeners see
								// the saved values.
								UserSummaryResponse levelResponse = new UserSummaryResponse(table, 0);
								if (levelResponse.status.isStrictOrOk()) {
									ResponseHandler.saveUserData(levelResponse.levelId, levelResponse.xp, levelResponse.credits);
									ResponseHandler.saveLevelData(levelResponse.level.xp, levelResponse.level.maxBet);
									ResponseHandler.saveNextLevel(levelResponse.next_level.credits, levelResponse.next_level.maxBet,
											levelResponse.next_level.unlockedGameId);

									// handle gifts received with levelup
									ResponseHandler.handleReward(levelResponse.bonus);

									GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(UniqueIds.levelUpReceived));
								}
							} else if (responseCase.equalsIgnoreCase(responseCredits)) {
								UserCreditsResponse creditsResponse = new UserCreditsResponse(table, 0);
								if (creditsResponse.status.isStrictOrOk()) {
									ResponseHandler.saveUserData(-1, -1, creditsResponse.credits);
								}
							} else if (responseCase.equalsIgnoreCase(responseBonus)) {
								UserProgressResponse progressResponse = new UserProgressResponse(table, 0);
								if (progressResponse.status.isStrictOrOk()) {
									ResponseHandler.handleReward(progressResponse.bonus);
								}
							} else if (responseCase.equalsIgnoreCase(responseGameFeature) || responseCase.equalsIgnoreCase(responseDisableGameFeature)) {
								// Feature changes reload the profile instead of reading the
								// payload.
								GtcApp.getInstance().getContext().getServerApi().loadProfile(null);
							} else if (responseCase.equalsIgnoreCase(responseServerError) || responseCase.equalsIgnoreCase(responseError)) {
								// If the message field is missing, toString throws
								// NullPointerException, and the catch passes the whole serialized
								// payload to handleErrorMessage instead.
								handleErrorMessage(table.get("message").toString());
							} else {
								success = true;
							}
						} else {
							success = false;
						}

					} catch (Exception e) {
						// Here if no valid object recognized
						// produce further handling in case a usual error message from server or a server_error
						if (responseCase.equalsIgnoreCase(responseError) || responseCase.equalsIgnoreCase(responseServerError)) {
							handleErrorMessage(jObject);
						}
						success = true;
					}
				}
			}
		} else {
			success = false;
		}
		return success;
	}

	public WebSocket connectWebSocket() {
		// Returns null while a connect is already in progress and the current socket when one is
		// active. Otherwise it returns the newly created socket, or the existing connection field
		// when the user model has no token or id.
		if (isConnecting()) {
			Logger.info("[WS] connectWebSocket interrupted -> already connecting");
			return null;
		}
		if (isSocketActive()) {
			Logger.info("[WS] connectWebSocket -> already connected");
			return connection;
		}

		Logger.info("[WS] connectWebSocket");

		authToken = ModelRegistry.getUser().getPlatogoToken();
		userId = ModelRegistry.getUser().getUserId();

		
		if (authToken != null && userId != null) {
			
			// The endpoint, port and path all come from socketConfig, keyed by the static mode.
			String endpoint = socketConfig.getErrorMessage(webSocketMode);
			int port = socketConfig.getStatus(webSocketMode);
			String subUrl = socketConfig.getErrorType(webSocketMode);

			sender = new PrimusClient(endpoint, port, subUrl, this);
			sender.configure(endpoint, port, subUrl);

			listener = GtcApp.getInstance().getContext().getWebSocketFactory();

			connecting = true;
			connection = listener.create(endpoint, port, subUrl, null, this);
		} else {
			Logger.info("[WS] connectWebSocket can't connect because authToken or userID is null.");
		}

		return connection;
	}

	@Override
	public void onOpen() {
		connecting = false;

		Logger.info("[WS] onSocketConnected");
		// Start PingPong Timer
		startPingPongTimer();

		// The ping timer starts before the hello is sent, so isSocketActive, which needs the ping
		// executor, already holds true.
		sendHello();
	}

	@Override
	public void onClose(String reason) {
		Logger.info("[WS] onSocketNotConnected");
		// This only tears down the socket; the lost-connection notice and the auto-reconnect
		// happen only in onError.
		closeSocket();
	}

	@Override
	public void onError() {
		try {
			Logger.info("[WS] onSocketDisconnected: " + (manuallyDisconnected ? "manual" : "automatic"));

			// sender and listener are cleared after the notice, so a reconnect through
			// connectWebSocket builds fresh ones.
			closeSocket();

			// Notify about the lost connection unless it was closed manually
			if (manuallyDisconnected == false) {
				NetworkStatus.getInstance().setDisconnected(true);
				GtcApp.getInstance().getStateManager().dispatchEvent(ActiveState.getInstance());
			}

			manuallyDisconnected = false;
			sender = null;
			listener = null;

			// Call to auto-reconnect
			if (reconnectPending) {
				reconnectPending = false;
				connectWebSocket();
			}
		} catch (Exception e) {
			Logger.info("[WS] Failed to disconnect socket: " + e.getMessage());
		}
	}

	public void disconnectWebSocket() {
		// manuallyDisconnected is set only when a socket was really active, so onError can tell
		// this close apart from a dropped connection.
		if (isSocketActive()) {
			manuallyDisconnected = true;

			closeSocket();

			Logger.info("[WS] disconnectWebSocket");
		}

		// Clearing listener on its own is enough to make isSocketActive return false afterwards.
		sender = null;
		listener = null;
	}

	@Override
	protected void connect() {
		Logger.info("[WS] reconnectWebSocket");
		// An active socket is closed first, and reconnectPending makes onError open the new one;
		// with no active socket, the connection opens at once.
		if (isSocketActive()) {
			disconnectWebSocket();
			reconnectPending = true;
		} else {
			connectWebSocket();
		}
	}

	@Override
	public boolean onPong(String message) {
		boolean success = false;
		synchronized (pingLock) {
			pongPending = false;
			// Any pong clears the pending flag, but the result is true only when the echoed time
			// equals lastPingTime.
			long pongTime = IntParser.parseLong(message.replace("primus::pong::", ""));

			Logger.info("[WS] ...Pong received");
			if (pongTime == lastPingTime) {
				success = true;
			}
		}
		return success;
	}

	public void handleErrorMessage(String errorCode) {
		// Codes that match none of the three names are ignored; each known code sets its own flag
		// on NetworkStatus.
		if (errorCode.equalsIgnoreCase(responseMaintenance)) {
			NetworkStatus.getInstance().setMaintenance(true);
		} else if (errorCode.equalsIgnoreCase(responseMultipleSessions)) {
			NetworkStatus.getInstance().setMultipleLogin(true);
		} else if (errorCode.equalsIgnoreCase(responseUnauthorized)) {
			NetworkStatus.getInstance().setUnauthorized(true);
		}

	}

	public boolean isSocketActive() {
		// pingExecutor is read once into a local, so a concurrent stopPingPongTimer cannot null it
		// between the null check and the termination check. All five conditions must hold for the
		// socket to count as active.
		ScheduledExecutorService executor = pingExecutor;
		return connection != null && listener != null && executor != null && !executor.isTerminated() && !connection.isClosed();
	}

}
