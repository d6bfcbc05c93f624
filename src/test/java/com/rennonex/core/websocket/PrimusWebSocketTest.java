/*
 * Drives the WebSocket client against a ServerSocket on a loopback port, with a thread acting as
 * the server by hand. That thread parses the upgrade request, answers with a computed accept key,
 * decodes the client's masked frames and writes unmasked ones. Client callbacks append to the
 * shared events list and release the opened and ended latches, which the test thread awaits before
 * asserting. The server thread records what it saw in its own synchronized list. Text frames go
 * through a PrimusClient, so the tests also check how Primus messages are written and read.
 */
package com.rennonex.core.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** RFC 6455 client against a local server: handshake, masked client frames, ping/pong, Primus messages. */
public class PrimusWebSocketTest {

    /**
     * Synchronized because callbacks may append from other threads while the test thread reads it;
     * the exact order of entries is asserted.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final CountDownLatch opened = new CountDownLatch(1);
    private final CountDownLatch ended = new CountDownLatch(1);
    /**
     * Text frames are handed to this client's receive, and its handler turns decoded messages into
     * "data" and "pong" entries; JSON numbers come back as doubles, so 1000 shows as 1000.0.
     */
    private final PrimusClient primus = new PrimusClient("127.0.0.1", 0, "/primus", new PrimusHandler() {
        public boolean onData(Object[] data) { events.add("data " + Arrays.asList(data)); return true; }
        public boolean onPong(String pong) { events.add("pong " + pong); return true; }
    });

    /**
     * onClose records a failure with its reason and onError records "closed"; both count down
     * ended, so every test can wait for the connection to end either way.
     */
    private WebSocket open(int port) {
        return new DefaultWebSocketFactory(new Object()).create("127.0.0.1", port, "/primus?x=1", "primus", new WebSocketListener() {
            public void onText(String text) { primus.receive(text); }
            public void onBinary(byte[] b) { events.add("binary " + b.length); }
            public void onClose(String reason) { events.add("failed " + reason); ended.countDown(); }
            public void onOpen() { events.add("open"); opened.countDown(); }
            public void onError() { events.add("closed"); ended.countDown(); }
        });
    }

    /** Reads the upgrade request and answers it; returns the request. */
    private static String handshake(DataInputStream in, OutputStream out, boolean rightKey) throws Exception {
        // Headers are read up to the blank line that ends the request; the key keeps the text
        // after the 19-character prefix "Sec-WebSocket-Key: ".
        StringBuilder request = new StringBuilder();
        String key = null;
        for (String line; !(line = readLine(in)).isEmpty(); ) {
            request.append(line).append('\n');
            if (line.startsWith("Sec-WebSocket-Key: ")) key = line.substring(19);
        }
        // The accept value is the SHA-1 of the key plus the RFC 6455 GUID, in Base64; with
        // rightKey false an extra "x" is hashed in, giving a value the client must reject.
        byte[] sha = MessageDigest.getInstance("SHA-1").digest((key + (rightKey ? "" : "x")
                + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes("UTF-8"));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(sha) + "\r\n\r\n").getBytes("UTF-8"));
        return request.toString();
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder s = new StringBuilder();
        // Reads byte by byte up to LF and drops CR, so CRLF and bare LF lines read the same; end
        // of stream before LF throws instead of looping on -1.
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("eof");
            if (c != '\r') s.append((char) c);
        }
        return s.toString();
    }

    /**
     * 0x80 sets FIN; server frames carry no mask, so the second byte is the bare length.
     */
    private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            // Lengths of 126 and up use the 16-bit form, which covers up to 65535 bytes: 300 is
            // written as 126, 1, 44.
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 255);
        }
        out.write(payload);
        out.flush();
    }

    /** Reads one client frame: FIN set, mask bit set (as RFC 6455 requires of clients); returns opcode + payload. */
    private static String readClientFrame(DataInputStream in) throws IOException {
        int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
        assertEquals("FIN", 0x80, b0 & 0x80);
        assertEquals("mask bit", 0x80, b1 & 0x80);
        int len = b1 & 0x7f;
        // The Primus message holding the 200-character text is over 125 bytes, so it takes this
        // 16-bit length path.
        if (len == 126) len = in.readUnsignedShort();
        byte[] mask = new byte[4], data;
        in.readFully(mask);
        in.readFully(data = new byte[len]);
        // Unmasks by XOR with the 4-byte key cycling by index, so byte 5 uses mask[1].
        for (int i = 0; i < len; i++) data[i] ^= mask[i % 4];
        // The low four bits are the opcode, so a text frame reads "1 ..." and a pong "10 ...".
        return (b0 & 0x0f) + " " + new String(data, "UTF-8");
    }

    @Test(timeout = 10000)
    public void exchangesPrimusMessagesAndAnswersPings() throws Exception {
        final ServerSocket server = new ServerSocket(0);
        final List<String> serverSaw = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch sent = new CountDownLatch(1);
        final String longText = new String(new char[200]).replace('\0', 'z');
        Thread t = new Thread() {
            public void run() {
                try {
                    Socket s = server.accept();
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    OutputStream out = s.getOutputStream();
                    String req = handshake(in, out, true);
                    serverSaw.add(req.substring(0, req.indexOf('\n')));
                    serverSaw.add(String.valueOf(req.contains("Upgrade: websocket") && req.contains("Sec-WebSocket-Version: 13")
                            && req.contains("Sec-WebSocket-Protocol: primus")));
                    // Waits until the test thread has asked primus to send, so the first frame
                    // read is that message.
                    sent.await(5, TimeUnit.SECONDS);
                    serverSaw.add(readClientFrame(in));
                    frame(out, 0x1, "{\"type\":0,\"data\":[\"balance\",1000,{\"cur\":\"EUR\"}]}".getBytes("UTF-8"));
                    frame(out, 0x9, "hb".getBytes("UTF-8"));
                    // The server blocks here until the client answers the ping; later frames are
                    // sent only after that answer.
                    serverSaw.add(readClientFrame(in));
                    // 300 bytes make the client read a 16-bit length.
                    frame(out, 0x2, new byte[300]);
                    // A Primus pong string, expected to reach onPong as its inner text.
                    frame(out, 0x1, "\"primus::pong::123\"".getBytes("UTF-8"));
                    // An empty close frame ends the exchange; the client is expected to report it
                    // once through onError.
                    frame(out, 0x8, new byte[0]);
                    s.close();
                } catch (Exception e) {
                    // A failure becomes an entry in serverSaw, so it shows in the assertions
                    // instead of being lost on this thread.
                    serverSaw.add(e.toString());
                }
            }
        };
        t.start();
        WebSocket ws = open(server.getLocalPort());
        assertTrue(opened.await(5, TimeUnit.SECONDS));
        primus.send(ws, "spin", longText);
        sent.countDown();
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        t.join(5000);
        server.close();

        assertEquals("GET /primus?x=1 HTTP/1.1", serverSaw.get(0));
        assertEquals("true", serverSaw.get(1));
        assertTrue(serverSaw.get(2), serverSaw.get(2).startsWith("1 {")
                && serverSaw.get(2).contains("\"data\":[\"spin\",\"" + longText + "\"]") && serverSaw.get(2).contains("\"type\":0"));
        assertEquals("10 hb", serverSaw.get(3)); // pong echoes the ping payload
        assertEquals(Arrays.asList("open", "data [balance, 1000.0, {cur=EUR}]", "binary 300", "pong primus::pong::123", "closed"), events);
    }

    @Test(timeout = 10000)
    public void wrongAcceptKeyFailsTheHandshake() throws Exception {
        final ServerSocket server = new ServerSocket(0);
        Thread t = new Thread() {
            public void run() {
                try {
                    Socket s = server.accept();
                    // The accept key is computed with the extra "x", so the client must fail the
                    // handshake.
                    handshake(new DataInputStream(s.getInputStream()), s.getOutputStream(), false);
                    // Blocks until the client hangs up; the read ends with -1 or an exception, and
                    // either way the socket is then closed.
                    s.getInputStream().read();
                    s.close();
                } catch (Exception e) {
                    // the client hangs up
                }
            }
        };
        t.start();
        open(server.getLocalPort());
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        t.join(5000);
        server.close();
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("failed java.io.IOException: Server responded with wrong accept key"));
    }

    /** RFC 6455: the handshake key is 16 random bytes in base64 (servers that check it refuse any other). */
    @Test(timeout = 10000)
    public void handshakeKeyIsSixteenBytesInBase64() throws Exception {
        final ServerSocket server = new ServerSocket(0);
        final List<String> keys = Collections.synchronizedList(new ArrayList<String>());
        Thread t = new Thread() {
            public void run() {
                try {
                    Socket s = server.accept();
                    String req = handshake(new DataInputStream(s.getInputStream()), s.getOutputStream(), true);
                    String key = req.substring(req.indexOf("Sec-WebSocket-Key: ") + 19);
                    keys.add(key.substring(0, key.indexOf('\n')));
                    s.close();
                } catch (Exception e) {
                    keys.add(e.toString());
                }
            }
        };
        t.start();
        open(server.getLocalPort());
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        t.join(5000);
        server.close();
        // 16 bytes encode to 24 characters: 15 bytes fill 20, and the last byte gives 2 more plus
        // "==".
        assertTrue(keys.get(0), keys.get(0).matches("[A-Za-z0-9+/]{22}=="));
    }

    /** Header names are case-insensitive: a server answering in lowercase opens the socket. */
    @Test(timeout = 10000)
    public void lowercaseResponseHeadersOpenTheSocket() throws Exception {
        final ServerSocket server = new ServerSocket(0);
        Thread t = new Thread() {
            public void run() {
                try {
                    Socket s = server.accept();
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    String key = null;
                    // The same header loop as handshake, written out here because the answer must
                    // use lowercase names.
                    for (String line; !(line = readLine(in)).isEmpty(); )
                        if (line.startsWith("Sec-WebSocket-Key: ")) key = line.substring(19);
                    byte[] sha = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes("UTF-8"));
                    s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nupgrade: websocket\r\nconnection: Upgrade\r\n"
                            + "sec-websocket-accept: " + Base64.getEncoder().encodeToString(sha) + "\r\n\r\n").getBytes("UTF-8"));
                    // A close frame right after the handshake, so the only events are open and
                    // closed.
                    frame(s.getOutputStream(), 0x8, new byte[0]);
                    s.close();
                } catch (Exception e) {
                    // the client hangs up
                }
            }
        };
        t.start();
        open(server.getLocalPort());
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        t.join(5000);
        server.close();
        assertEquals(Arrays.asList("open", "closed"), events);
    }
}
