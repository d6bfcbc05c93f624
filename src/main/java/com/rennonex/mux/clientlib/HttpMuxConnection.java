/*
 * Carries a multiplexed session over plain HTTP requests. The constructor opens a session and gets
 * a numeric id. sendPacket encodes each packet into a request URL, and receivePacket polls the
 * server and splits each reply into packets. Both packet counts travel in the URLs and, when a
 * cipher is set, are the per-packet counters passed to encrypt and decrypt, so they must advance
 * in step with the server. Received packets wait in a growable FIFO under readLock; sends are
 * serialised by writeLock, and closed and lastSendTime are guarded by stateLock.
 */
package com.rennonex.mux.clientlib;

import com.rennonex.crypto.BlockCipher;
import com.rennonex.crypto.RsaKey;
import java.io.IOException;
import java.security.SecureRandom;

class HttpMuxConnection extends MuxConnection {
/**
 * Reply prefixes compared with startsWith; a reply beginning with "close" ends the send, receive
 * and disconnect retries.
 */
static final byte[] OPEN_BYTES=   "open".getBytes(),
                    DATA_BYTES=   "data".getBytes(),
                    OK_BYTES=     "ok".getBytes(),
                    CLOSE_BYTES=  "close".getBytes();

/**
 * Server-assigned id from the open reply, put in every later URL; 0 means no session and stops
 * sendPacket's retry loop.
 */
private long sessionId= 0;
private String baseUrl;
/**
 * Packets received so far; sent in receive URLs and used as the decrypt counter for the next
 * record.
 */
private int receivedCount= 0;
/**
 * Received packets in arrival order, valid in slots 0..queueSize-1; the array doubles when full.
 */
private byte[][] packetQueue= new byte[10][];
private int queueSize= 0;
/**
 * Packets the server has accepted; sent in send URLs and used as the encrypt counter, so it only
 * rises on an "ok" reply.
 */
private int sentCount= 0;
                 
/** Create a new HttpMuxConnection. This will open a session on
 *  the server.<br>
 *  <br>
 *  Up to five URL requests are made to open the session; if none
 *  of them succeeds an IOException is thrown.
 *  @param host the server's name.
 *  @param appId the application id that identifies the game.
 */
HttpMuxConnection(String host, int appId, int level, RsaKey key, BlockCipher extraKey)
        throws IOException {
   super(level, extraKey);
   baseUrl= "http://" + host + "/mux?";
   
   // Each try uses a fresh random client id, made non-negative, and sends either a plain open
   // request or a cryptoopen request with the cipher's algorithm name (when it has one) and, after
   // "$", the hex text from key.encryptToHex.
   for (int retry= 0; retry < 5; retry++) {
      long clientId= new SecureRandom().nextLong();
      if (clientId < 0) clientId= -clientId;
      StringBuffer url= new StringBuffer(baseUrl);
      if (cipher == null) {
         url.append("open&");
         url.append(appId);
         url.append("&");
         url.append(clientId);
      } else {
         String algo= cipher.getAlgorithm();
         url.append("cryptoopen&");
         url.append(appId);
         url.append("&");
         url.append(clientId);
         if (algo != null) {
            url.append("&");
            url.append(algo);
         }
         url.append("&$");
         key.encryptToHex(url, cipher);
      }
      // Only the first try passes true to UrlRequest. A reply counts only if it starts with "open"
      // and carries a positive decimal id; anything else, including a 30 s timeout, moves on to
      // the next try.
      byte[] response= (new UrlRequest(url.toString(), (retry == 0))).awaitResponse(30000);
      if (response != null && startsWith(response, OPEN_BYTES)) {
         sessionId= parseNumber(response, OPEN_BYTES.length);
         if (sessionId != 0) {
            // Pinging starts only once a session id exists.
            startPingThread();
            return;
         }
      }
   }
   // Reached after all five tries fail.
   throw new IOException();
}

/**
 * Reads the run of ASCII digits from offset and stops at the first non-digit or the end, so
 * "open42\r\n" at offset 4 gives 42. No digits, or a value that wrapped negative, gives 0, which
 * callers treat as failure.
 */
static long parseNumber(byte[] buffer, int offset) {
   long x= 0;
   while (offset < buffer.length && buffer[offset] >= '0' && buffer[offset] <= '9')
      x= x*10 + (buffer[offset++] - '0');
   return (x <= 0) ? 0 : x;
}

// takes an integer in the range 0..63 and converts it to
// a character.
static void appendBase64Char(StringBuffer str, int ch) {
   // Only the low six bits count, so callers can pass unmasked shifted values. The alphabet is
   // 0-9, A-Z, a-z, then '.' for 62 and '-' for 63, so 16 becomes 'G'.
   ch&= 63;
   if (ch >= 0 && ch <= 9) str.append((char) (ch + '0'));
   else if (ch >= 10 && ch <= 35) str.append((char) (ch - 10 + 'A'));
   else if (ch >= 36 && ch <= 61) str.append((char) (ch - 36 + 'a'));
   else if (ch == 62) str.append('.');
   else str.append('-');
}

// takes n bytes from offset i and converts them into transport-compatible characters
static void appendBase64(StringBuffer str, byte[] bytes, int i, int n) {
   // Each group of three bytes becomes four characters, high bits first; bytes 01 02 03 give 0,
   // 16, 8, 3, which is "0G83".
   while (n >= 3) {
      int b0= bytes[i++] & 255;
      int b1= bytes[i++] & 255;
      int b2= bytes[i++] & 255;
      appendBase64Char(str, (b0 >> 2));
      appendBase64Char(str, (b0<<4) | (b1>>4));
      appendBase64Char(str, (b1<<2) | (b2>>6));
      appendBase64Char(str, b2);
      n-= 3;
   }
   // A tail of two bytes gives three characters and one byte gives two, with no padding, so 5
   // bytes encode to 7 characters.
   if (n == 2) {
      int b0= bytes[i++] & 255;
      int b1= bytes[i++] & 255;
      appendBase64Char(str, (b0 >> 2));
      appendBase64Char(str, (b0<<4) | (b1>>4));
      appendBase64Char(str, (b1<<2));
   } else if (n == 1) {
      int b0= bytes[i++] & 255;
      appendBase64Char(str, (b0 >> 2));
      appendBase64Char(str, (b0<<4));
   }
}

/**
 * True when data begins with every byte of test; a shorter data array never matches.
 */
static boolean startsWith(byte[] data, byte[] test) {
   if (data.length < test.length) return false;
   for (int i= 0; i < test.length; i++)
      if (data[i] != test[i]) return false;
   return true;
}

/**
 * Appends at the tail, doubling the array when full, so 10 slots grow to 20, then 40.
 */
private void enqueue(byte[] data) {
   if (queueSize >= packetQueue.length) {
      byte[][] temp= new byte[packetQueue.length*2][];
      for (int i= 0; i < packetQueue.length; i++)
         temp[i]= packetQueue[i];
      packetQueue= temp;
   }
   packetQueue[queueSize++]= data;
}

/**
 * Removes the head by shifting the rest down one slot. Requires queueSize > 0; receivePacket only
 * calls it after the queue is filled.
 */
private byte[] dequeue() {
   byte[] data= packetQueue[0];
   for (int i= 0; i < queueSize-1; i++)
      packetQueue[i]= packetQueue[i+1];
   queueSize--;
   return data;
}

@Override
public boolean sendPacket(byte[] data) {
// Holding writeLock keeps sentCount and the URL built from it consistent across concurrent
// senders.
synchronized (writeLock) {
   StringBuffer url= new StringBuffer(baseUrl);
   if (isClosed()) return false;
   if (data.length > 1024) {
      // oversized packets end the session
      sendDisconnect();
      return false;
   }
   // The counter is the number of packets already accepted, so every retry of this request sends
   // the same ciphertext.
   if (cipher != null) data= cipher.encrypt(data, sentCount);
   url.append("send&");
   url.append(sessionId);
   url.append("&");
   url.append(sentCount);
   // The URL has the form send&session&count&* followed by the encoded payload.
   url.append("&*");
   appendBase64(url, data, 0, data.length);
   boolean first= true;
   long expiry= System.currentTimeMillis() + 120000;
   // Retries once a second for up to 120 s, each request waiting up to 30 s; only the first
   // attempt passes true to UrlRequest.
   while (System.currentTimeMillis() < expiry && sessionId != 0) {
      UrlRequest req= new UrlRequest(url.toString(), first);
      byte[] response= req.awaitResponse(30000);
      if (response != null && startsWith(response, OK_BYTES)) {
         sentCount++;
         synchronized (stateLock) {
            lastSendTime= System.currentTimeMillis();
         }
         return true;
      }
      // A close reply gives up at once instead of retrying.
      if (response != null && startsWith(response, CLOSE_BYTES))
         break;
      try {
         Thread.sleep(1000);
      } catch (InterruptedException ignore) {
         // can't be interrupted
      }
      first= false;
   }
   // connection is dead
   synchronized (stateLock) {
      // Reached on a close reply, on timeout, or when the session id is 0; the connection is only
      // marked closed and no close request is sent.
      if (!closed) closed= true;
   }
   return false;
}
}

@Override
public byte[] receivePacket(boolean blocking) {
// Runs until at least one packet is queued; a data reply with no complete record leaves the queue
// empty and polls again.
synchronized (readLock) {
   int secnum= 0;
   while (queueSize == 0) {
      // check state
      if (isClosed()) return null;
      // do an immediate request
      StringBuffer url= new StringBuffer(baseUrl).append("receive&").append(sessionId)
            .append("&").append(receivedCount).append("&1");
      // secnum rises with every request in this call, so each URL differs; the first request
      // passes "&1" and waits up to 60 s, the retries below pass "&0" and wait up to 30 s.
      UrlRequest req= new UrlRequest(url.append("&" + (secnum++)).toString(), true);
      byte[] response= req.awaitResponse(60000);
      if (response == null || !startsWith(response, DATA_BYTES)) {
         // keep retrying until expiry
         long expiry= System.currentTimeMillis() + 120000;
         // Retries for up to 120 s, pausing 1 s after each failed reply and stopping early on a
         // data or close reply.
         while (System.currentTimeMillis() < expiry) {
            // check state
            if (isClosed()) return null;
            // do another request
            url= new StringBuffer(baseUrl).append("receive&").append(sessionId)
                  .append("&").append(receivedCount).append("&0");
            req= new UrlRequest(url.append("&" + (secnum++)).toString());
            response= req.awaitResponse(30000);
            if (response != null && startsWith(response, DATA_BYTES)) break;
            if (response == null || !startsWith(response, CLOSE_BYTES)) {
               try {
                  Thread.sleep(1000);
               } catch (InterruptedException ignore) {
                  // can't be interrupted
               }
            } else break;
         }
         // A close reply or running out of time marks the connection closed.
         if (response == null || !startsWith(response, DATA_BYTES)) {
            // connection is dead
            synchronized (stateLock) {
               if (!closed) closed= true;
            }
            return null;
         }
      }
      // split packet
      if (response == null) return null;
      int offset= DATA_BYTES.length;
      // The body after "data" is a series of records, each a two-byte little-endian length
      // followed by that many bytes, so bytes 05 00 start a 5-byte record. A record cut short at
      // the end is dropped and parsing stops.
      while (offset+2 <= response.length) {
         int n= (response[offset] & 0xff) + (response[offset+1] & 0xff)*256;
         if (offset+2+n > response.length) break;
         byte[] plain= new byte[n];
         for (int i= 0; i < n; i++)
            plain[i]= response[offset+2+i];
         // Decrypted with the running received count, which advances once per record in order.
         if (cipher != null)
            plain= cipher.decrypt(plain, receivedCount);
         enqueue(plain);
         receivedCount++;
         offset+= 2+n;
      }
   }
   // The loop above exits here only with queueSize > 0.
   return dequeue();
}
}

@Override
public void close() {
// Only marks the connection closed; no close request goes to the server.
synchronized (stateLock) {
   if (!closed) {
      closed = true;
   }
}
}

@Override
public void sendDisconnect() {
   synchronized (stateLock) {
      // Nothing is sent once closed.
      if (closed) return;
   }
   boolean first= true;
   long expiry= System.currentTimeMillis() + 120000;
   // Requests close&session once a second for up to 120 s until the server replies "close"; either
   // way the connection ends up marked closed.
   while (System.currentTimeMillis() < expiry) {
      StringBuffer url= new StringBuffer(baseUrl);
      UrlRequest req= new UrlRequest(url.append("close&").append(
            sessionId).toString(), first);
      byte[] response= req.awaitResponse(30000);
      first= false;
      if (response != null && startsWith(response, CLOSE_BYTES))
         break;
      try {
         Thread.sleep(1000);
      } catch (InterruptedException ignore) {
         // can't be interrupted
      }
   }
   synchronized (stateLock) {
      closed= true;
   }
}

@Override
public boolean hasData() {
   // Looks only at the local queue and makes no request.
   synchronized (readLock) {
      return queueSize > 0;
   }
}
}
