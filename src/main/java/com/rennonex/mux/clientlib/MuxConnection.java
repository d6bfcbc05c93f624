/*
 * Base for client connections to a mux server: it builds and parses command packets, holds the
 * locks and the closed and last-send state that subclasses share, and keeps the link alive with a
 * ping thread. A packet is a command byte followed by UTF-8 fields separated by byte 255, with
 * byte 254 marking a lone empty field. stateLock guards closed and lastSendTime, while readLock
 * and writeLock serialize receiving and sending in subclasses.
 */
package com.rennonex.mux.clientlib;

import com.rennonex.crypto.BlockCipher;

import java.io.IOException;
import java.util.Vector;

public abstract class MuxConnection implements Runnable {
	static final byte [] PING_PACKET = { (byte)255, (byte)255 };
	/**
	 * Created by ConnectorThread under a lock on PING_PACKET and reused for later connections.
	 */
	static byte[] sessionKey = null;
	BlockCipher cipher;

	long lastSendTime;
	boolean closed;
	final Object stateLock, readLock, writeLock;

	MuxConnection(int version, BlockCipher cipher) {
		this.cipher = cipher;
		lastSendTime = System.currentTimeMillis();
		closed = false;
		stateLock = new Object();
		readLock = new Object();
		writeLock = new Object();
	}

	public static MuxConnection connect(String host, int port, int version, boolean raceTransports, boolean useRsaHandshake) {
		/*
		 * For HTTP transport or the RSA handshake, use the full connector function.
		 * ConnectorThread is loaded by reflection; if that fails, null is returned.
		 */
		if(raceTransports || useRsaHandshake) {
			// Any reflection failure or exception from createConnection falls through to return
			// null.
			try {
				Class cls = Class.forName("com.rennonex.mux.clientlib.ConnectorThread");
				return (MuxConnection)cls.getMethod("createConnection", new Class [] {
					String.class, int.class, int.class, boolean.class, boolean.class 
				}).invoke(null, new Object [] { 
					host, new Integer(port), new Integer(version), new Boolean(raceTransports), new Boolean(useRsaHandshake) 
				});
			} catch(Exception ex) { }
		} else {
			/*
			 * Otherwise only attempt to open a TCP connection to the given port.
			 */
			try {
				// No RSA key and no cipher on this path.
				return new SocketMuxConnection(host, port, version, null, null);
			} catch(IOException ex) { }
		}
		return null;
	}
	
	/**
	 * Decodes one-, two- and three-byte sequences; other lead bytes, stray continuation bytes and
	 * sequences cut off at the end are skipped. For example C3 A9 gives (3 << 6) | 0x29 = 0xE9,
	 * "é".
	 */
	public static String decodeUtf8(byte [] data, int ofs, int count) {
		StringBuffer sb = new StringBuffer();
		for(int i=ofs, n=ofs+count; i<n; i++) {
			int b1 = data[i] & 0xff;
			if(b1 <= 127) {
				sb.append((char)b1);
			} else if((b1 & 0xe0) == 0xc0 && i+1<n) {
				int b2 = data[i+1] & 0xff;
				sb.append((char) ((b1 & 0x1f) << 6 | (b2 & 0x3f)));
				i++;
			} else if((b1 & 0xf0) == 0xe0 && i+2<n) {
				int b2 = data[i+1] & 0xff;
				int b3 = data[i+2] & 0xff;
				sb.append((char) ((b1 & 0x0f) << 12 | (b2 & 0x3f) << 6 | (b3 & 0x3f)));
				i += 2;
			}
		}
		return sb.toString();
	}

	public static byte[] encodePacket(byte cmd, Vector content) {
		String[] fields = new String[content.size()];
		for (int i = 0; i < fields.length; i++) {
			fields[i] = content.elementAt(i).toString();
		}
		return encodeFields(cmd, fields);
	}

	public static byte[] encodeFields(byte cmd, String[] fields) {
		// An empty array encodes as the command byte alone and a single empty string as cmd, 254,
		// which decodeFields maps back.
		if (fields.length == 0) {
			return new byte[] {cmd};
		} else if (fields.length == 1 && fields[0].length() == 0) {
			return new byte[] {cmd, (byte)254};
		}

		byte[][] field_bytes = new byte[fields.length][];
		// count is the payload size: each field's bytes plus one delimiter between each pair. For
		// cmd 5 and fields "a" and "bc", count is 1 + 1 + 2 = 4 and the packet is 5, 'a', 255,
		// 'b', 'c'.
		int count = 0;
		for (int i = 0; i < fields.length; i++) {
			field_bytes[i] = encodeUtf8(fields[i]);
			if (i != 0)
				count++;
			count += field_bytes[i].length;
		}

		byte[] result = new byte[count + 1];
		int pos = 0;
		result[pos] = cmd;
		pos++;
		for (int j = 0; j < fields.length; j++) {			
			if (j != 0) {
				result[pos] = (byte) 255;
				pos++;
			}
			int c = field_bytes[j].length;
			System.arraycopy(field_bytes[j], 0, result, pos, c);
			pos += c;
		}
		return result;
	}

	public static byte[] encodeUtf8(String text) {
		// Each char takes at most three bytes, so the scratch array cannot overflow; lead bytes
		// never exceed 0xEF, so 254 and 255 never appear in the output. Chars above 0x7FF,
		// surrogates included, take three bytes each.
		final int c = 3;
		byte[] temp = new byte[text.length() * c];

		int pos = 0;
		for (int i = 0, n = text.length(); i < n; i++) {
			char ch = text.charAt(i);
			if (ch <= 0x7f) {
				temp[pos] = (byte) ch;
				pos++;
			} else if (ch <= 0x7ff) {
				temp[pos] = (byte) (0xc0 | ((ch >> 6) & 0x1f));
				temp[pos + 1] = (byte) (0x80 | (ch & 0x3f));
				pos += 2;
			} else {
				temp[pos] = (byte) (0xe0 | ((ch >> 12) & 0x0f));
				temp[pos + 1] = (byte) (0x80 | ((ch >> 6) & 0x3f));
				temp[pos + 2] = (byte) (0x80 | (ch & 0x3f));
				pos += 3;
			}
		}

		byte[] result = new byte[pos];
		System.arraycopy(temp, 0, result, 0, pos);
		return result;
	}

	public static String[] decodeFields(byte[] pkt) {
		final byte PACKET_DELIMITER = (byte) 255;
		final byte ONLY_EMPTY_FIELD = (byte) 254;

		String[] fields;
		// A one-byte packet has no fields, so a single empty field needs the 254 marker.
		if (pkt.length < 2) { // only command byte or empty -> no fields 
			fields = new String[0];
		} else if (pkt.length == 2 && pkt[1] == ONLY_EMPTY_FIELD) { // have exactly empty-string field
			fields = new String[] { "" };
		} else {
			// Fields number one more than delimiters: 5, 'a', 255, 'b', 'c' gives "a" and "bc",
			// while cmd, 255 gives two empty strings.
			int count = 1; // at least 1 field after the command byte
			for (int i = 1, n = pkt.length; i < n; i++) {
				if (pkt[i] == PACKET_DELIMITER)
					count++;
			}
			
			int field_index = 0, sub_index = 1;
			fields = new String[count];
			for (int i = sub_index, n = pkt.length; i < n; i++) {
				if (pkt[i] == PACKET_DELIMITER) {
					fields[field_index] = decodeUtf8(pkt, sub_index, i - sub_index);
					field_index++;
					sub_index = i + 1;
				}
			}
			// The last field runs from the final delimiter to the end of the packet.
			fields[field_index] = decodeUtf8(pkt, sub_index, pkt.length - sub_index);
		}
		return fields;
	}
	
	boolean isClosed() {
		synchronized (stateLock) {
			return closed;
		}
	}

	public abstract boolean sendPacket(byte [] data);
	public abstract byte [] receivePacket(boolean blocking);
	public abstract void close();
	public abstract void sendDisconnect();
	public abstract boolean hasData();
	
	long getLastSendTime() {
		synchronized(stateLock) {
			return lastSendTime;
		}
	}

	void startPingThread() {
		new Thread(this, "PingThread").start();
	}

	
	public void run() {
		// The keep-alive sends an empty packet.
		byte[] pingPacket = new byte[0];
		while(!isClosed()) {
			// If it's time to send another ping packet, yes.  Otherwise sleep.
			long t = System.currentTimeMillis() - this.getLastSendTime();
			// Sends once more than 30000 ms have passed since the last send; otherwise sleeps
			// until one second past that point, e.g. 19000 ms when t is 12000. The loop ends once
			// closed is set.
			if(t > 30000L)
				this.sendPacket(pingPacket);
			else try {
				Thread.sleep(30000L - t + 1000);
			} catch(InterruptedException ex) { }
		}
	}
}
