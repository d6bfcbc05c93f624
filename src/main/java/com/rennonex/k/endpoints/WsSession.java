/*
 * Base for a websocket session: subclasses open the connection, and this class sends the 'hello'
 * greeting with the user's credentials.
 */
package com.rennonex.k.endpoints;

import com.rennonex.core.log.android.Logger;
import com.rennonex.core.websocket.WebSocket;
import com.rennonex.core.websocket.WebSocketFactory;
import com.rennonex.core.websocket.PrimusClient;

import java.util.Hashtable;
import java.util.concurrent.ExecutorService;

public abstract class WsSession {
	protected PrimusClient	  sender;
	protected WebSocket	connection;
	protected WebSocketFactory	  listener;
	protected Integer	   userId;
	protected String		authToken;
	protected int			errorCode;
	private ExecutorService	executor;

	protected abstract void connect();

	// Sends 'hello' with the user id and auth token over the connection.
	protected boolean sendHello() {
		// Returns false only when there is no connection; a missing sender still returns true
		// without sending.
		if (connection == null)
			return false;
		try {
			// create 'hello' signal
			final Hashtable<String, Object> hello = new Hashtable<String, Object>();
			// The user id is sent as a Double, so 42 goes out as 42.0.
			hello.put("user_id", new Double(userId.intValue()));
			hello.put("authentication_token", authToken);

			Logger.info("[WS] - Sending 'hello' with userID: " + userId + ", authToken: " + (authToken != null ? "***" : null));
			if (sender != null)
				sender.send(connection, "hello", hello);
		}
		finally {
			// The executor is shut down once past the null check, whether or not sending worked.
			if (executor != null)
				executor.shutdown();
		}
		return true;
	}
}
