/*
 * Carries the multiplexed session over one TCP socket. The constructor writes a fixed 9-byte
 * header and an HTTP-style open line, then requires the first byte of a 9-byte reply to be 2.
 * After that each frame starts with a type byte: 0 is data, followed by a two-byte little-endian
 * length and the payload; 4 is disconnect; 1 and 5 carry nothing and are skipped. hasData may read
 * one type byte ahead into peekedType, which receivePacket consumes first.
 */
package com.rennonex.mux.clientlib;

import com.rennonex.crypto.BlockCipher;
import com.rennonex.crypto.RsaKey;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.SecureRandom;

class SocketMuxConnection extends MuxConnection {

private String host;
private Socket socket;
private InputStream input;
private OutputStream output;
/**
 * A type byte already read by hasData, or -1; receivePacket uses it before reading the stream.
 */
private int peekedType;
/**
 * Data frames received so far; the decrypt counter for the next one.
 */
private int receivedCount;
/**
 * Scratch for type and length bytes, shared by hasData and receivePacket under readLock.
 */
private byte[] headerBuffer;
/**
 * Data frames written so far; the encrypt counter for the next one.
 */
private int sentCount;

SocketMuxConnection(String host, int appId, int level, RsaKey key, BlockCipher extraKey)
        throws IOException {
   super(level, extraKey);
   this.host= host;
   // open a session on the server
   socket= new Socket(this.host, 48620);
   output= socket.getOutputStream();
   input= socket.getInputStream();
   peekedType= -1;
   long clientId= new SecureRandom().nextLong();
   if (clientId < 0) clientId= -clientId;
   final byte[] openHeader= new byte[] { 0, -54, -2, -70, -66, 71, 17, 8, 21 };
   final String clientName= "direct";
   // The line reads direct&appId&clientId, or cryptodirect&appId&clientId[&algo]&$ with the hex
   // text from encryptToHex, then " HTTP/1.1" and a blank line.
   StringBuffer url= new StringBuffer();
   if (cipher == null) {
      url.append(clientName + "&");
      url.append(appId);
      url.append("&");
      url.append(clientId);
      // HTTP header
      url.append(" HTTP/1.1");
      url.append("\r\n\r\n");
   } else {
      String algo= cipher.getAlgorithm();
      url.append("crypto" + clientName + "&");
      url.append(appId);
      url.append("&");
      url.append(clientId);
      if (algo != null) {
         url.append("&");
         url.append(algo);
      }
      url.append("&$");
      key.encryptToHex(url, cipher);
      // HTTP header
      url.append(" HTTP/1.1");
      url.append("\r\n\r\n");
   }
   // send the request and read the response
   String request= url.toString();
   output.write(openHeader);
   output.write(request.getBytes());
   // The reply is exactly 9 bytes; only its first byte is checked.
   byte[] open= new byte[9];
   try {
   readFully(input, open, 0, 9);
   if (open[0] != 2)
   {
   // drain the rest of the response before failing
   for (;;)
   {
      // Reads what is already available, up to end of stream.
      if (input.available() < 1 || input.read(open, 0, 9) < 1) break;
   }
      throw new IOException();
   }
   } catch (IOException e) {
      // Any read failure closes the socket before the exception is rethrown.
      socket.close();
      throw e;
   }
   receivedCount= 0;
   headerBuffer= new byte[9];
   sentCount= 0;
   closed= false;
   startPingThread();
}   

/**
 * Little-endian, so bytes 2C 01 give 44 + 256 = 300.
 */
static int readShort(byte[] data, int offset) {
   return (data[offset+0]&255) + (((int) data[offset+1]&255) << 8);
}

/**
 * Loops because read may return fewer bytes than asked; end of stream before len bytes throws
 * IOException.
 */
static void readFully(InputStream in, byte[] data, int offset, int len)
      throws IOException {
   int got= 0;
   while (got < len) {
      int n= in.read(data, offset+got, len-got);
      if (n < 0) throw new IOException();
      got+= n;
   }
}

/**
 * Inverse of readShort; only the low 16 bits of n are kept.
 */
static void writeShort(byte[] data, int offset, int n) {
   data[offset+0]= (byte) (n&255);
   data[offset+1]= (byte) ((n >> 8)&255);
}
   
@Override
public boolean sendPacket(byte[] data) {

synchronized (writeLock) {
   if (isClosed()) return false;
   if (data.length > 1024) {
      // oversized packets end the session
      sendDisconnect();
      return false;
   }
   try {
      if (cipher != null) data= cipher.encrypt(data, sentCount);
      // The frame is type 0, a two-byte little-endian length, then the payload, so a 300-byte
      // payload gets the header 00 2C 01.
      byte[] pkt= new byte[data.length+3];
      pkt[0]= 0;
      writeShort(pkt, 1, data.length);
      for (int i= 0; i < data.length; i++)
         pkt[i+3]= data[i];
      output.write(pkt);
   } catch (IOException e) {
      // probably not a problem here, but the next
      // read or write will get a socket close exception.
   }
   // The count advances and true is returned even when the write threw.
   sentCount++;
   synchronized (stateLock) {
      lastSendTime= System.currentTimeMillis();
   }
   return true;
}
}

@Override
public byte[] receivePacket(boolean blocking) {

synchronized (readLock) {
   if (isClosed()) return null;
   byte[] data= null;
   // Loops until a data frame arrives, skipping frames of type 1 and 5.
   while (data == null) {
      try {
         int type;
         if (peekedType >= 0) {
            headerBuffer[0]= (byte) (type= peekedType);
            peekedType= -1;
         } else {
            readFully(input, headerBuffer, 0, 1);
            // A byte read here is signed, so values 128-255 become negative and fall to the
            // default case.
            type= headerBuffer[0];
         }
         switch (type) {
         case 0: // data
            readFully(input, headerBuffer, 0, 2);
            int len= readShort(headerBuffer, 0);
            data= new byte[len];
            readFully(input, data, 0, len);
            if (cipher != null) data= cipher.decrypt(data,
                  receivedCount);
            receivedCount++;
            break;
         case 1:
         case 5:
            // nothing to do
            break;
         case 4: // disconnect
            // Taking writeLock first means no send is midway through a write when the socket is
            // closed; the lock order is readLock, writeLock, stateLock.
            synchronized (writeLock) {
               synchronized (stateLock) {
                  closed= true;
                  if (socket != null) {
                     socket.close();
                     socket= null;
                  }
               }
            }
            return null;
         default:
            // An unknown type ends the session like a read error.
            throw new IOException();
         }
      } catch (IOException e) {
         // A read error marks the connection closed and returns null; the socket itself is left
         // for close.
         synchronized (writeLock) {
            synchronized (stateLock) {
               closed= true;
            }
         }
         return null;
      }
   }
   return data;
}
}

@Override
public void close() {
// Marks closed and closes the socket once; later calls do nothing.
synchronized (stateLock) {
   if (!closed) {
      closed= true;
      if (socket != null) {
         try {
            socket.close();
         } catch (IOException ignore) {
            // nothing to do about this
         }
         socket= null;
      }
   }
}
}

@Override
public void sendDisconnect() {
   try {
      synchronized (writeLock) {
         // Writes a single type-4 byte under writeLock, so it cannot land inside a data frame;
         // write errors are ignored and the connection is not marked closed here.
         byte[] header= new byte[1];
         header[0]= 4;
         output.write(header);
      }
   } catch (IOException ignore) {
      // nothing to do about this
   }
}

@Override
public boolean hasData() {
synchronized (readLock) {
   if (isClosed()) return false;
   try {
      // Reads ahead type bytes, skipping keepalives, only while bytes are available, so it does
      // not block. receivePacket uses the stored byte next.
      if (peekedType == 1 || peekedType == 5) peekedType= -1;
      while (peekedType < 0) {
         if (input.available() > 0) {
            readFully(input, headerBuffer, 0, 1);
            peekedType= headerBuffer[0]&255;
            if (peekedType == 1 || peekedType == 5) peekedType= -1;
         } else break;
      }
   } catch (IOException ignore) {
      // these errors will be caught by the reader
   }
   // True only when a data frame's type byte is waiting; any other type read ahead, such as 4,
   // stays in peekedType for receivePacket.
   return peekedType == 0;
}
}
}
