package com.rennonex.arms.net.socket;

import com.rennonex.arms.recording.core.io.net.Connection;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * internal class to handle opening and closing of the socket connection. To
 * read and write to the socket please use {@link SocketConnection} instead.
 */
abstract class AbstractSocketConnection implements Connection {

	/**
	 * Created only by connect and only while null; close drops the reference, so a later connect
	 * opens a new socket.
	 */
	private Socket socket;

	private InputStream inputStream;

	private String host;

	private OutputStream outputStream;

	private int port;

	/** How many bytes have been sent over this connection. */
	private int bytesSent;

	private static final Logger LOG = Check.getChannel("dev.arms");

	AbstractSocketConnection(final String address, final int port) {

		super();

		this.host = address;
		this.port = port;

		this.bytesSent = 0;

	}

	/**
	 * Send some data to this connection. The data is written to the output
	 * stream of the socket and flushed.
	 * 
	 * @param data
	 *            the data to be sent to the other end of the connection
	 * @return null in case the writing was successfull, otherwise an error
	 *         message.
	 */
	@Override
	public String send(final byte[] data) {

		String err;

		// Write attempts fail with a message instead of an exception while no connected socket
		// exists.
		if(this.socket == null || !this.socket.isConnected()) {
			err = "Socket not connected (" + this.socket + ")";
		}
		else if(this.outputStream == null) {
			err = "OutputStream is NULL!";
		}
		else {
			try {
				this.outputStream.write(data);
				// Counted after the write but before the flush, so bytes whose flush fails are
				// still counted.
				this.bytesSent += data.length;
				this.outputStream.flush();
				err = null;
			}
			catch(IOException e) {
				err = "Can't write to oStream because of: " + e.getMessage();
			}
		}

		return err;

	};

	/**
	 * opens a socket connection.
	 * 
	 * @return null in case no error occurs, or an error message otherwise
	 */
	public String connect() {
		String err;

		// A new socket is opened only if none exists yet; otherwise only the streams are fetched
		// again.
		if(this.socket == null) {

			String address = getAddress();
			int port = getPort();

			try {
				this.socket = new Socket(address, port);
			}
			catch(UnknownHostException ex) {
				close();
				err = "Can't connect to " + address + ":" + port + " (Unknown). " + ex.getMessage();
				return err;
			}
			catch(IOException ex) {
				close();
				err = "Can't connect to " + address + ":" + port + ". " + ex.getMessage();
				return err;
			}

		}

		// Runs on every connect, so the stream references always come from the current socket.
		err = openStreams();

		return err;

	}

	@Override
	public void close() {

		// Closing a socket also closes the streams obtained from it, so they are not closed
		// separately.
		if(this.socket != null) {

			try {
				this.socket.close();
				LOG.info("Socket to " + getAddress() + ":" + getPort() + " closed");
			}
			catch(IOException e) {
				LOG.info("Can't close socket to " + getAddress() + ":" + getPort() + ". " + e.getMessage());
			}
			this.socket = null;

		}

	}

	/**
	 * Initializes the input- and outputStreams. Must be called as soon as the
	 * socket gets a connection
	 * 
	 * @return an error message if there one of the streams has a problem..
	 */
	String openStreams() {

		String err = null;

		if(this.socket == null) {
			err = "Socket is null!";
		}
		else {

			try {
				this.inputStream = this.socket.getInputStream();
			}
			catch(IOException e11) {
				// On failure the socket is closed and the output stream is never requested.
				close();
				err = "Can't connect InputStream from " + getAddress() + ":" + getPort() + ". " + e11.getMessage();
				return err;
			}

			try {
				this.outputStream = this.socket.getOutputStream();
			}
			catch(IOException e12) {
				// The input stream assigned above stays set even though the socket is now closed.
				close();
				err = "Can't connect OuputStream to " + getAddress() + ":" + getPort() + ". " + e12.getMessage();
			}

		}

		return err;

	}

	InputStream getInputStream() {
		return this.inputStream;
	}

	Socket getSocket() {
		return this.socket;
	}

	@Override
	public String getAddress() {
		return this.host;
	};

	@Override
	public int getPort() {
		return this.port;
	};

}
