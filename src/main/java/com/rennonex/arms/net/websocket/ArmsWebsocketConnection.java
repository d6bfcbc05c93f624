package com.rennonex.arms.net.websocket;

import com.rennonex.recording.arms.core.io.ByteQueue;
import com.rennonex.recording.arms.core.io.ChannelListener;
import com.rennonex.arms.recording.core.io.net.DataListener;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.core.websocket.WebSocket;
import com.rennonex.core.websocket.WebSocketFactory;

import java.util.Vector;

/**
 * The connection to the ARMS websocket.
 */
public class ArmsWebsocketConnection implements ArmsConnection {

	
	private static final Logger LOG = Check.getChannel("dev.arms");
	
	
	private WebSocket websocket;
	
	
	/** The listeners to be notified about state changes and arriving data. */
	private Vector listeners;

	
	/**
	 * the data that cant be sent to the websocket yet.
	 * as soon as the connection has been established this
	 * data will be sent to the server.
	 */
	private ByteQueue buffer;

	
	private String host;
	
	
	private int port;
	
	
	/**
	 * The path on the server to send the initial HTTP request to.
	 */
	private String path;
	

	/**
	 * the http query string (without the whole adress, just after the ? and without any additional ?
	 * inSide of the query) to send to the server as request parameters.
	 */
	private String query;
	
	
	private int bytesReceived;
	
	private WebSocketFactory connector;

	private String failure;

	/**
	 * 0 initially, 1 after handleOpen, 3 after reportFailure, 4 after handleClose; available
	 * returns this value.
	 */
	private int state = 0;
	
	public ArmsWebsocketConnection(final WebSocketFactory conn, final String host, final int port, final String path, final String query) {

		super();
		
		this.host = host;
		this.port = port;
		this.path = path;
		this.query = query;
		
		this.bytesReceived = 0;
		
		this.connector = conn;
		this.failure = null;
		this.state = 0;
		
	}
	
	
	/**
	 * Every change, whatever the new state, calls onConnected on every listener; all listeners
	 * must be ChannelListeners.
	 */
	private void setState(int newState) {
		
		this.state = newState;
		
		if(this.listeners != null) {
			for(int t = 0; t < this.listeners.size(); t++) {
				((ChannelListener) this.listeners.elementAt(t)).onConnected(this);
			}
		}
		
	}


	/**
	 * Sends the buffered data once the connection is established.
	 */
	private String readPending() {
		
		String err = null;
		
		// Data is sent only while the state is 1; otherwise it stays queued until handleOpen calls
		// this again.
		if(this.state == 1 && this.buffer != null) {

			int length = this.buffer.available();

			if(length != 0) {
	
				// The whole queue goes out as one websocket message.
				byte[] data = new byte[length];
	
				err = this.buffer.read(data, 0, length);

				if(err == null) {
					this.websocket.sendBinary(data);
				}
				
			}
			
		}
		
		return err;
		
	}
	
	
	@Override
	public int available() {
		return this.state;
	}

	
	/**
	 * Buffers the data and sends it as soon as the connection is established.
	 */
	@Override
	public String send(final byte[] data) {

		String err;
		
		// getLocalAddress must have created the websocket first.
		if(this.websocket == null) {
			err = "You have to call connect before you can write data!";
		}
		else if(this.failure != null) {
			err = this.failure;
		}
		else {
		
			if(this.buffer == null) {
				// Created lazily on the first send.
				this.buffer = new ByteQueue(1024);
			}
			
			this.buffer.write(data);
			
			// Counts bytes handed to send; close logs this total as bytes sent.
			this.bytesReceived += data.length;
			
			readPending();
			
			err = null;
			
		}
		
		return err;
		
	}

	
	@Override
	public void setListener(final ChannelListener listener) {
		
		// Null and already registered listeners are ignored; listeners are never removed.
		if(listener != null) {
		
			if(this.listeners == null) {
				this.listeners = new Vector();
			}
			else if(this.listeners.contains(listener)) {
				return;
			}
	
			this.listeners.add(listener);

		}
		
	}

	
	/**
	 * Forwards a text message to all text listeners.
	 */
	void notifyText(final String message) {
		
		if(this.listeners != null) {
		
			for(int t = 0; t < this.listeners.size(); t++) {
				
				Object o = this.listeners.elementAt(t);
				
				// Each listener that cannot take text raises its own error for the same message.
				if(o instanceof ArmsTextListener) {
					((ArmsTextListener) o).notifyText(message);
				}
				else {
					Check.fail("Text arrived?! '" + message + "'");
				}
				
			}
			
		}
		
	}
	
	
	@Override
	public String getName() {
		// Returns the stored failure message, null while none is set.
		return this.failure;
	}

	
	void reportFailure(final String message) {
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n WARNING! ARMS-Websocket-Connection not established! "
			+ message + "\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		this.failure = message;
		setState(3);
	}
	
	/**
	 * Is triggered when binary data arrives from the server over the websocket.
	 */
	void notifyBinary(final byte[] data) {
		
		if(data.length == 8182) {
			LOG.info("You received a byte[] with size 8182. Seems like thats the max byte[] size of the used Websocket (at least in java)." +
					" That's just a warning, but I only received that in case" +
				"the CLIENT SIDE WEBSOCKET BUFFER WAS TO SMALL." +
				"That always led to problems during decoding afterwards!");
		}
		
		if(this.listeners != null) {
		
			for(int t = 0; t < this.listeners.size(); t++) {
				
				// Every listener must also be a DataListener, otherwise the cast fails.
				ChannelListener source = (ChannelListener) this.listeners.elementAt(t);
				
				((DataListener) source).onDataArrived(this, data);
					
			}
			
		}
		
	}
	
	
	/**
	 * closes the websocket.
	 */
	@Override
	public void close() {
		
		// Closing before the websocket exists only logs.
		if(this.websocket == null) {
			if(LOG.logInfo) {
				LOG.info("Can't close a websocket thats null!");
			}
			return;
		}
		
		if(LOG.logInfo) {
			LOG.info("Closing websocket after sending " + this.bytesReceived + " bytes");
		}
		
		this.websocket.close();
		
	}

	
	/**
	 * Opens the websocket via the connector.
	 */
	@Override
	public String getLocalAddress() {
		
		// Each call opens a new websocket with a new listener and replaces the reference to any
		// earlier one.
		String err = null;
		
		if(this.connector == null) {
			err = "Can't connect websocket because the WebsocketConnector is null!";
		}
		else {

			ArmsWebsocketListener listener = new ArmsWebsocketListener(this);

			this.websocket = this.connector.create(this.host, this.port, this.query == null ? this.path : this.path + "?" + this.query, null, listener);
			
			if(this.websocket == null) {
				err = "websockt == null!!";
			}

		}

		return err;
		
	}
	
	
	/**
	 * method to be called from the WebsocketListener when the connection
	 * is established.
	 */
	void handleOpen() {
		
		if(LOG.logVerbose) {
			LOG.info("ARMS-Connection established!");
		}
		
		// The state must be 1 before readPending, or the queued data stays queued.
		setState(1);
		
		readPending();
		
	}

	
	/**
	 * method to be called from the WebsocketListener when the connection
	 * is stopped.
	 */
	void handleClose() {
		
		if(LOG.logVerbose) {
			LOG.info("ARMS-Disconnected!");
		}
		
		// Data still queued is kept but never sent while the state stays 4.
		setState(4);
		
	}
	

	@Override
	public String getAddress() {
		return this.host;
	}
	

	@Override
	public int getPort() {
		return this.port;
	}
	

}
