/*
 * Client WebSocket over a plain socket, or over TLS when the port is 443. run, on the receiver
 * thread, connects and performs the upgrade handshake. It then creates the pending queue, calls
 * onOpen and reads frames until a close frame or an error, and finally calls finish. Outgoing
 * text, binary and pong frames go through the pending queue, and the first queued item starts a
 * writer thread that drains it. The shared lock serialises listener callbacks, ping replies and
 * queue draining, and finish delivers at most one onClose or onError before dropping the listener.
 */
package com.rennonex.core.websocket;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.core2.Base64Encoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class WebSocketImpl implements WebSocket, Runnable {

    /**
     * error() prints at every channel level, so these connection messages are not filtered by
     * level.
     */
    private static final Logger log = Check.getChannel("dev.arms.ws");
    private final String host;
    private final int port;
    private final String path;
    private final String protocol;
    private Socket s;
    private OutputStream out;
    private String acceptKey;
    private WebSocketListener listener;
    /**
     * Stays null until the handshake succeeds, so earlier sends are dropped; finish also reads it
     * to choose onError over onClose.
     */
    private Vector pending;
    /**
     * The factory's owner object, so all sockets from one factory share this lock.
     */
    private final Object lock;

    WebSocketImpl(final Object lock, String host, int port, String path, String protocol, WebSocketListener listener) {
        this.lock = lock;
        this.host = host;
        this.port = port;
        this.path = path;
        this.protocol = protocol;
        this.listener = listener;
        this.pending = null;
        this.out = null;
    }

    /**
     * Sixteen bytes from SecureRandom, Base64 encoded, form the Sec-WebSocket-Key sent in the
     * request.
     */
    private static String randomKey(int len) {
        byte nonce[] = new byte[16];
        new SecureRandom().nextBytes(nonce);
        return (Base64Encoder.encode(nonce));
    }

    /**
     * Returns the status line. The lines that follow, up to the blank line, become headers keyed
     * by trimmed lower-case name. Later duplicates replace earlier ones, and lines without a name
     * before ':' are skipped. An empty status line reads no headers.
     */
    private static String readHeaders(InputStream in, Hashtable headers) throws IOException {
        int i;
        String line = readLine(in);

        if (line.length() > 0) {
            for (String header = readLine(in); header.length() > 0; header = readLine(in))
            if ((i = header.indexOf(':')) > 0)
                headers.put(header.substring(0, i).trim().toLowerCase(), header.substring(i + 1).trim());
        }
        return (line);
    }

    private void writeFrame(Object obj) throws IOException {
        // The FIN bit is always set, so each item goes out as one unfragmented frame. A byte[][]
        // marks a pong echoing a ping's payload, byte[] is binary and String is UTF-8 text; other
        // objects write nothing.
        if (obj instanceof byte[][]) {
            out.write(0x80 + 0x0A);
            writePayload(((byte[][]) obj)[0]);
        } else if (obj instanceof byte[]) {
            out.write(0x80 + 0x02);
            writePayload((byte[]) obj);
        } else if (obj instanceof String) {
            out.write(0x80 + 0x01);
            writePayload(((String) obj).getBytes("utf-8"));
        }
    }

    private boolean readFrame(InputStream in) throws IOException {
        // The low four bits are the opcode and 0x80 is FIN. A non-final first frame is followed by
        // continuation frames whose payloads are appended until one carries FIN, and the first
        // frame's opcode types the whole message.
        int type = readByte(in);
        byte payload[] = readPayload(in);
        if ((type & 0x80) != 0x80) {
            while (true) {
                int temptype = readByte(in);
                if ((temptype & 0x0F) != 0)
                    throw (new IOException("Continuation frames must have opcode=0"));
                byte temppayload[] = readPayload(in);
                byte newpayload[] = new byte[payload.length + temppayload.length];
                System.arraycopy(payload, 0, newpayload, 0, payload.length);
                System.arraycopy(temppayload, 0, newpayload, payload.length, temppayload.length);
                payload = newpayload;
                if ((temptype & 0x80) == 0x80)
                break;
            }
        }
        // Text and binary reach the listener under the lock, and only while finish has not cleared
        // it. A close frame returns false to end run's loop, a ping queues a pong with the same
        // payload, and other opcodes are ignored.
        switch (type & 0x0F) {
            case 0x00:
                throw (new IOException("Unexpected continuation frame"));
            case 0x01:
                synchronized (lock) {
                    if (listener != null)
                        listener.onText(new String(payload, "utf-8"));
            }
                break;

            case 0x02:
                synchronized (lock) {
                    if (listener != null)
                        listener.onBinary(payload);
                }
                break;

            case 0x08:
                return false;

            case 0x09:
                synchronized (lock) {
                    enqueue(new byte[][]{payload});
                }
                break;
        }
        return true;
    }

    /**
     * Only the item that makes the queue size one starts a writer thread. Items added while it
     * drains are written by its loop, which removes each one only after writing it.
     */
    private void enqueue(final Object obj) {
        pending.addElement(obj);

        if (pending.size() == 1)
            new Thread(new Runnable()
            {
                @Override
                public void run() {
                    flushPending();
                }
            }).start();
    }

    /**
     * Closing the socket first makes a blocked read in run throw, and run then calls finish again.
     * The null check and clear under the lock let only one call notify the listener. After the
     * handshake the listener gets onError; before it, onClose with the reason.
     */
    private void finish(String reason) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ioe) {
            }
        }
        synchronized (lock) {
            if (listener != null) {
                if (pending != null)
                    listener.onError();
                else
                listener.onClose(reason);
                listener = null;
            }
        }
    }

    /**
     * The second byte always has 0x80 set to mark a masked frame, and the length follows in 7, 16
     * or 64 bits. For 300 bytes it writes 0xFE, 0x01, 0x2C.
     */
    private void writePayload(byte data[]) throws IOException {
        int mask[] = new int[4];
        int length = data.length;

        // Write the payload length (different representations depending on length)
        if (length < 126) {
            out.write(length | 0x80);
        } else if (length < 0x10000) {
            out.write(0xFE);
            out.write((length >> 8) & 0xFF);
            out.write(length & 0xFF);
        } else {
            out.write(0xFF);
            out.write(0);   // top 32 bits of the 64 bit length are always zero
            out.write(0);
            out.write(0);
            out.write(0);
            out.write((length >> 24) & 0xFF);
            out.write((length >> 16) & 0xFF);
            out.write((length >> 8) & 0xFF);
            out.write(length & 0xFF);
        }

        // Write the mask
        for (int i = 0; i < 4; i++)
            out.write(mask[i]);

        // Write the payload with mask applied
        for (int i = 0; i < length; i++)
            out.write((data[i] & 255) ^ mask[i % 4]);
    }

    private byte[] readPayload(InputStream in) throws IOException {
        // Read payload length
        int length = readByte(in);
        // Server frames must be unmasked, so any length byte above 0x7F is refused.
        if (length > 0x7F)
            throw (new IOException("Masking frames from server is not supported"));

        // 126 is followed by a 16-bit length, 127 by a 64-bit one that must fit a non-negative
        // int. For bytes 0x7E 0x01 0x00 the length is 256.
        if (length == 0x7E)
            length = (readByte(in) << 8) + readByte(in);
        else if (length == 0x7F) {
            int a = readByte(in), b = readByte(in), c = readByte(in), d = readByte(in);
            int e = readByte(in), f = readByte(in), g = readByte(in), h = readByte(in);
            if (a > 0 || b > 0 || c > 0 || d > 0 || e > 0x7F)
                throw (new IOException("Websocket payload to large to handle"));
            length = (e << 24) + (f << 16) + (g << 8) + (h << 0);
        }

        // Read payload without masking
        byte input[] = new byte[length];
        // read may return fewer bytes than asked, so the loop runs until the array is full; a
        // non-positive result counts as end of stream.
        for (int offset = 0; offset < length; ) {
            int temp = in.read(input, offset, input.length - offset);
            if (temp > 0)
                offset += temp;
            else
                throw (new IOException("Unexpected end of stream"));
        }

        return (input);
    }

    private static String readLine(InputStream in) throws IOException {
        int last = 0, cur;
        StringBuffer out = new StringBuffer();

        while (true) {
            cur = readByte(in);
            if (last == '\r' && cur == '\n')
                break;
            out.append((char) cur);
            last = cur;
        }
        // The CR is appended before the LF is seen and removed here, so "HTTP/1.1 101\r\n" returns
        // "HTTP/1.1 101". A lone LF stays in the line.
        out.setLength(out.length() - 1);
        return (out.toString());
    }

    /**
     * Turns end of stream into an IOException, so callers only see values 0 to 255.
     */
    private static int readByte(InputStream in) throws IOException {
        int temp = in.read();
        if (temp < 0)
            throw (new IOException("Unexpected end of stream"));
        return (temp);
    }

    @Override
    public void close() {
        // finish runs on a new thread, so the caller never waits for the socket close or the lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                finish(null);
            }
        }).start();
    }

    @Override
    public void sendText(final String data) {
        // Text is dropped silently before the handshake, or when it is null.
        if (pending != null)
            if (data != null)
                enqueue(data);
    }

    @Override
    public void sendBinary(byte[] data) {
        if (pending != null)
            if (data != null) {
            // The array is copied, so the caller may reuse it once the call returns.
            byte copy[] = new byte[data.length];
            System.arraycopy(data, 0, copy, 0, data.length);
            enqueue(copy);
        }
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    /**
     * Holds the lock for the whole drain, so listener callbacks wait until writing ends. On any
     * failure it logs and closes the socket, which ends run through its read error; unwritten
     * items stay queued.
     */
    public void flushPending() {
        synchronized (lock) {
            try {
                while ((pending != null) && (pending.size() > 0)) {
                    writeFrame(pending.elementAt(0));
                    pending.removeElementAt(0);
                }
                out.flush();
            } catch (Exception e) {
                log.error("Websocket write failed (" + e + ")");
                try {
                    s.close();
                } catch (IOException ioe) {
                }
            }
        }
    }

    @Override
   public void run() {
        String errmsg = null;
        int fcnt = 0;

        log.error("Start run of websocket!");

        try {
            // Only port 443 uses TLS; every other port opens a plain socket.
            if (port != 443) {
                s = new Socket(host, port);
            } else {
                // Use the platform's default trust managers
                SSLContext sc = SSLContext.getInstance("SSL");
                sc.init(null, null, new SecureRandom());

                SSLSocketFactory sf = sc.getSocketFactory();
                SSLSocket ss = (SSLSocket) sf.createSocket(host, port);
                // Stored before the handshake, so finish can close a socket whose TLS handshake is
                // still running.
                s = ss;
                ss.setUseClientMode(true);
                ss.startHandshake();
                // Reject certificates issued for another host
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, ss.getSession())) {
                    ss.close();
                    throw (new IOException("Server certificate does not match host " + host));
                }
                s = ss;
            }

            final InputStream in = s.getInputStream();
            out = s.getOutputStream();

            // Generate accept key (which must match what server sends in response)
            String key = randomKey(25);
            // The accept value is Base64(SHA-1(key + fixed GUID)), and the server must return
            // exactly this string.
            String guidkey = key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
            byte guidkeybin[] = guidkey.getBytes("utf-8");
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(guidkeybin);
            byte digestbin[] = digest.digest();
            acceptKey = Base64Encoder.encode(digestbin);

            // Generate HTTP request
            String reqstr = "GET " + path + " HTTP/1.1\r\nHost: " + host + "\r\nCache-Control: no-cache\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Key: " + key + "\r\nSec-WebSocket-Version: 13\r\n";
            if (protocol != null) {
                reqstr += "Sec-WebSocket-Protocol: " + protocol + "\r\n";
            }
            reqstr += "\r\n";
            out.write(reqstr.getBytes("utf-8"));

            // Process HTTP response
            Hashtable headers = new Hashtable();
            String line = readHeaders(in, headers);
            String responseKey = (String) headers.get("sec-websocket-accept");
            // Only the accept header is checked. Its absence or a mismatch aborts, with the status
            // line or the expected key in the message.
            if (responseKey == null)
                throw (new IOException("Server refused WebSocket handshake (" + line + ")"));
            else if (!responseKey.equals(acceptKey))
                throw (new IOException("Server responded with wrong accept key (expected " + acceptKey + ")"));

            // Creating the queue only now makes sendText and sendBinary accept data, and makes
            // finish report onError.
            pending = new Vector();
            synchronized (lock) {
                if (listener != null)
                    listener.onOpen();
            }
            while (readFrame(in)) fcnt++;

        // fcnt counts frames for which readFrame returned true, so the close frame is not
        // included.
        log.error("WebSocket will be closed! (" + fcnt + " frames processed!)");

        } catch (Exception e) {
            // Any exception, including handshake and TLS failures, becomes the reason passed to
            // finish; a clean close passes null.
            errmsg = e.toString();
            log.error("Websocket error processed " + fcnt + " (" + errmsg + ")");
        }
        finish(errmsg);
    }
}
