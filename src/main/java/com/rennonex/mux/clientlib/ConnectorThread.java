/*
 * Opens a MuxConnection, optionally after fetching an RSA public key over HTTP and building a
 * triple-DES cipher from a shared session key. When transports are raced, two instances run on
 * their own threads, one trying HTTP after a delay and one trying a socket at once. The calling
 * thread polls their connection and cancelled fields, which each instance guards by synchronizing
 * on itself, until one succeeds or both give up. The unused connection is then disconnected, and a
 * thread still connecting is cancelled.
 */
package com.rennonex.mux.clientlib;

import com.rennonex.crypto.BlockCipher;
import com.rennonex.crypto.RsaKey;
import com.rennonex.crypto.TripleDesCipher;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.SecureRandom;

class ConnectorThread implements Runnable {
	String host;
	BlockCipher cipher;
	RsaKey rsaKey;
	int port, version, delayMillis;
	/**
	 * cancelled is set by the caller to stop the thread, and by run itself when its connection
	 * attempt fails.
	 */
	boolean useHttpTransport, cancelled;
	MuxConnection connection;

	private ConnectorThread(String host, int port, int version, boolean useHttpTransport, int delayMillis, RsaKey rsaKey, BlockCipher cipher) {
		this.host = host;
		this.port = port;
		this.version = version;
		this.useHttpTransport = useHttpTransport;
		this.delayMillis = delayMillis;
		this.rsaKey = rsaKey;
		this.cipher = cipher;
		connection = null;
		cancelled = false;
	}

	static SecureRandom random = new SecureRandom();
	
	public static MuxConnection createConnection(String host, int port, int version, boolean raceTransports, boolean useRsaHandshake) {
		RsaKey rsaKey = null;
		TripleDesCipher cipher = null;
		if(useRsaHandshake) {
			// Up to five attempts; the response must hold the exponent, then the modulus, as hex
			// lines, and a read or parse error just moves on to the next try.
			String rsaUrl = "http://"+host+"/mux?getrsakey";
			for(int i=0; i<5; i++) { // try up to 5 times
				if(rsaKey != null) break;

				UrlRequest ur = new UrlRequest(rsaUrl, version >= 2);
				byte []response = ur.awaitResponse(30000);
				if(response != null) try {
					BufferedReader input = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(response)));
					String hexE = input.readLine();
					String hexN = input.readLine();
					if(hexE != null && hexN != null) {
						if(version >= 1) {
							System.out.println("public key r: " + hexE);
							System.out.println("public key n: " + hexN);
						}
						rsaKey = new RsaKey(new BigInteger(hexE, 16), new BigInteger(hexN, 16), false);
					}
				} catch(IOException ex) {
					// try again
				} catch(NumberFormatException ex) {
					// try again
				}
			}
		}
		if(rsaKey != null) {			
			// The 24-byte session key is made once per process and shared by later connections;
			// PING_PACKET serves as the lock guarding it.
			synchronized (MuxConnection.PING_PACKET) {
				if (MuxConnection.sessionKey == null) {
					MuxConnection.sessionKey = new byte[24];
					random.nextBytes(MuxConnection.sessionKey);
				}
				cipher = new TripleDesCipher(MuxConnection.sessionKey);
			}
		}
		
		// a port below -300 selects a plain socket connection to port -(port+300)
		if(port < -300) try {
			return new SocketConnection(host, -(port+300), version);
		} catch(IOException ex) {
			return null;
		}
		
		if(raceTransports) {
			ConnectorThread[] threads = new ConnectorThread[2];
			for(int i=0; i<threads.length; i++) {
				// Thread 0 uses HTTP after 4000 ms; thread 1 uses a socket straight away.
				threads[i] = new ConnectorThread(host, port, version, i == 0, (i == 0) ? 4000 : 0, rsaKey, cipher);
				new Thread(threads[i], "ConnectorThread").start();
			}

			// check threads and wait for first one to succeed
			int sleepMillis = 20;
			MuxConnection c = null;                                
			do {
				try { Thread.sleep(sleepMillis); } catch(InterruptedException ex) { }
				if(sleepMillis < 500) sleepMillis += 20;

				boolean waitMore = false;
				for(int i=0; i<threads.length; i++) synchronized(threads[i]) {
					// If both have connected by the same check, thread 1's connection wins.
					if(threads[i].connection != null) c = threads[i].connection;
					else if(!threads[i].cancelled) waitMore = true;
				}
				if(!waitMore) break;
			} while(c == null);

			// clean up
			for(int i=0; i<threads.length; i++) synchronized(threads[i]) {
				if(threads[i].connection != null) {
					if(threads[i].connection != c) threads[i].connection.sendDisconnect();
				} else {
					// A thread still connecting sees this flag and disconnects whatever it opens.
					threads[i].cancelled = true;
				}
			}
			return c;
		} else {
			try {
				return new SocketMuxConnection(host, port, version, rsaKey, cipher);
			} catch(IOException ex) {
				return null;
			}
		}
	}
	
	public void run() {
		if(delayMillis > 0) {
			try { Thread.sleep(delayMillis); } catch(InterruptedException ex) { }
		}
		synchronized(this) {
			if(cancelled) return;
		}
		
		MuxConnection newConn = null;
		try {
			if(useHttpTransport) {
				newConn = new HttpMuxConnection(host, port, version, rsaKey, cipher);
			} else {
				newConn = new SocketMuxConnection(host, port, version, rsaKey, cipher);
			}
		} catch(IOException ex) {
		}
		
		// The outcome is decided under the same lock the poller uses, so a connection opened after
		// cancellation is disconnected rather than left unused.
		synchronized(this) {
			if(cancelled) {
				if(newConn != null) newConn.sendDisconnect();
			} else if(newConn != null) {
				connection = newConn;
			} else {
				cancelled = true;
			}
		}
	}
}
