package com.rennonex.arms.net.websocket;

import com.rennonex.core.websocket.WebSocketListener;

/**
 * The listener used by the websocket of an ArmsWebsocketConnection.<br>
 * It forwards all callbacks to that connection.
 */
class ArmsWebsocketListener implements WebSocketListener {

	
	/**
	 * Set once; every websocket callback is forwarded to this connection.
	 */
	private ArmsWebsocketConnection connection;
	
	public ArmsWebsocketListener(final ArmsWebsocketConnection connection) {
		this.connection = connection;
	}
	
	/**
	 * Callback to forward text messages from the Websocket to the associated ArmsConnection.
	 * 
	 * @param message the text that arrived.
	 */
	@Override
	public void onText(final String message) {
		this.connection.notifyText(message);
	}
	
	/**
	 * Callback to forward binary messages from the Websocket to the associated ArmsConnection.
	 * 
	 * @param data the binary data that arrived.
	 */
	@Override
	public void onBinary(final byte[] data) {
		this.connection.notifyBinary(data);
	}
	
	/**
	 * Callback to forward creation failure from the Websocket to the associated ArmsConnection.
	 * 
	 * @param message the failure message.
	 */
	@Override
	public void onClose(final String message) {
		// Moves the connection to state 3 and notifies its listeners.
		this.connection.reportFailure(message);
	}
	
	/**
	 * Callback to forward websocket open info from the Websocket to the associated ArmsConnection.
	 */
	@Override
	public void onOpen() {
		// Marks the connection open, which also sends any data queued before the open.
		this.connection.handleOpen();
	}
	
	/**
	 * Callback to forward websocket close info from the Websocket to the associated ArmsConnection.
	 */
	@Override
	public void onError() {
		// Moves the connection to state 4.
		this.connection.handleClose();
	}
	
}
