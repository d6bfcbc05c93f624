package com.rennonex.arms.net.socket;

import com.rennonex.arms.recording.core.io.net.SyncConnection;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * The connection via the socket to the ARMS server. 
 */
public class SocketConnection extends AbstractSocketConnection implements SyncConnection {

	private static final Logger LOG = Check.getChannel("dev.arms");
	
	/**
	 * Connects right away; the error message from connect is dropped, so failures only show up in
	 * later send or read results.
	 */
	public SocketConnection(final String address, final int port) {

		super(address, port);

		// opening the connection
		connect();
	}

	/**
	 * reads from the input stream until the buffer (of the given expected size) is filled.
	 * 
	 * @throws IOException if the stream ends before the buffer is filled
	 */
	private static void readFully(final InputStream is, final byte[] buffer, final int startAt, final int expectedSize) throws IOException {

		// Offset relative to startAt; read may return fewer bytes than asked. For example,
		// expectedSize 10 might arrive as reads of 4 and 6.
		int nextToWriteTo = 0;
		int justRead;

		while(nextToWriteTo < expectedSize) {
			
			justRead = is.read(buffer, startAt + nextToWriteTo, expectedSize - nextToWriteTo);
			
			// -1 means end of stream, so the requested amount can no longer be filled.
			if(justRead < 0) {
				// either the end is reached before reading the full message
				// or the socket has been closed from inside
				throw new IOException();
			}
			
			nextToWriteTo += justRead;
			
		}

	}

	@Override
	public int available() {

		int available = -1;

		if(getInputStream() != null) {
			try {
				// Returns the next byte itself (0 to 255) and consumes it; blocks until a byte
				// arrives; -1 at end of stream, on error or without a stream.
				available = getInputStream().read();
			}
			catch(IOException e) {
				LOG.info("Exception while reading a byte from " + getAddress() + ":" + getPort());
			}
		}

		return available;
	}

	public String readInto(final byte[] buffer, final int offset, final int size) {

		String err = null;

		if(buffer == null) {
			err = "Can't write to buffer thats NULL!";
		}
		else if(size > buffer.length - offset) {
			err = "Data does not fit in buffer! " + size + " > " + (buffer.length - offset);
		}
		else {

			Socket socket = getSocket();
			InputStream stream = getInputStream();

			if(socket == null || !socket.isConnected()) {
				err = "Socket not connected (" + socket + ")";
			}
			else if(stream == null) {
				err = "InputStream is NULL!";
			}
			else {

				try {
					readFully(stream, buffer, offset, size);
				}
				catch(IOException e) {
					err = "Can't get data because of: " + e;
				}
			}
		}

		return err;

	}

	/**
	 * Fills the whole given buffer, see {@link #readInto(byte[], int, int)}.
	 */
	@Override
	public String read2(byte[] targetBuffer) {
		if(targetBuffer == null) {
			return "The buffer is null!";
		}
		return readInto(targetBuffer, 0, targetBuffer.length);
	}

}
