/*
 * TCP MuxConnection that frames each message as a four-byte header, a little-endian type then a
 * little-endian length, followed by the payload. Type 1 carries data packets; type 0 carries
 * control messages such as the handshake sent on connect and the disconnect. The constructor
 * starts the ping thread once the socket is ready.
 */
package com.rennonex.mux.clientlib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class SocketConnection extends MuxConnection {
	private Socket socket = null;
	private OutputStream out = null;
	private InputStream in = null;
	private byte[] temp;

	SocketConnection(String host, int port, int version) throws IOException {
		super(version, null);
		socket = new Socket(host, port);
		out = socket.getOutputStream();
		in = socket.getInputStream();

		// connection handshake
		out.write(new byte[] { // length 7
			0, 0, 3, 0,
			1, 1, 0
		});
		
		temp = new byte[9];
		startPingThread();
	}
 
	/**
	 * Loops until len bytes arrive, since one read may return fewer; end of stream throws.
	 */
	private static void readFully(InputStream in, byte [] buffer, int ofs, int len) throws IOException {
		int pos = 0;
		while(pos < len) {
			int n = in.read(buffer, ofs + pos, len - pos);
			if(n < 0) throw new IOException(); // connection closed
			else pos += n;
		}
	}

	public boolean sendPacket(byte [] data) {
		boolean ok = true;
		synchronized (writeLock) {
			if (!this.isClosed()) {
				// Payloads over 1024 bytes are refused, and the connection is told to disconnect.
				if (data.length > 1024) {
					sendDisconnect();
					ok = false;
				} else {
					try {
						byte[] buffer = new byte[4 + data.length];
						buffer[0] = 1;
						buffer[1] = 0;
						// The length is little-endian: 300 bytes gives 0x2C, then 0x01.
						buffer[2] = (byte) (data.length & 255);
						buffer[3] = (byte) (data.length >> 8);
						for (int i = 0; i < data.length; i++) {
							buffer[i+4] = data[i];
						}
						out.write(buffer);
					} catch (IOException ex) {
	
					}
					// Recorded for the ping thread, which sends only after 30000 ms without a
					// send.
					synchronized (stateLock) {
						lastSendTime = System.currentTimeMillis();
					}
				}
			} else {
				ok = false;
			}
		}
		return ok;
	}

	public byte [] receivePacket(boolean block) {
		byte[] data = null;
		synchronized (readLock) {
			if (this.isClosed()) {
				data = null;
			} else while(true) {
				try {
					readFully(in, temp, 0, 4);
					int type = (temp[0] & 255) | ((temp[1] & 255) << 8);
					int len = (temp[2] & 255) | ((temp[3] & 255) << 8);
					data = new byte [len];
					readFully(in, data, 0, data.length);
					// Type 1 is data. A type 0 frame whose payload starts with 2 closes the
					// connection; other frames are dropped, and the loop reads the next one only
					// when blocking.
					if(type == 1) {
						break;
					} else if(type == 0 && len > 0 && data[0] == 2) {
						this.closed = true;
						data = null;
						break;
					} else if(!block) {
						data = null;
						break;
					}
				} catch(IOException ex) {					
					// Lock order is readLock, then writeLock, then stateLock, matching
					// sendPacket's writeLock then stateLock.
					synchronized(writeLock) {
						synchronized(stateLock) {
							closed = true;
						}
					}
					data = null;
					break;
				}
			}
		}
		return data;
	}

	public void close() {
		synchronized(stateLock) {
			if(socket != null) try {
				socket.close();
			} catch(IOException ex) { }
			if(!closed) {
				closed = true;
			}
		}
	}
	
	public void sendDisconnect() {
		try {
			synchronized(writeLock) {
				// Control frame: type 0, length 3, payload 3, 1, 0.
				out.write(new byte[] { 0, 0, 3, 0, 3, 1, 0 });
			}
		} catch(IOException ex) { }
	}
	
	public boolean hasData() {
		synchronized (readLock) {
			if (this.isClosed()) {
				return false;
			} else try {
				return in.available() > 0;
			} catch(IOException ex) {
				return false;
			}
		}
	}
}
