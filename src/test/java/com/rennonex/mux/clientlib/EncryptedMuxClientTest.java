/*
 * Runs MuxClient with encryption on against two local servers: an HttpServer that answers the RSA
 * key request, and a ServerSocket that plays the mux end. The server thread reads the client's
 * opening bytes and its open request, then recovers the 3DES key with raw RSA using the private
 * exponent. It then sends a reply, two encrypted packets and a disconnect byte, and decrypts the
 * one packet the client sends. Meanwhile the test thread polls deliver until the connection is
 * lost or fails, sending its own packet once connected. What the server saw is kept in got and
 * checked after the thread is joined.
 */
package com.rennonex.mux.clientlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennonex.crypto.TripleDesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * The default transport with encryption on: the RSA key comes from http://host/mux?getrsakey, the
 * 3DES session key goes RSA-encrypted in the open request to port 48620, and every data frame both
 * ways is 3DES with the frame counter as vector.
 */
public class EncryptedMuxClientTest {

    @Test(timeout = 20000)
    public void exchangesSessionKeyAndEncryptedPackets() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        java.security.KeyPair pair = gen.generateKeyPair();
        final RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        final BigInteger d = ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent();
        InetAddress local = InetAddress.getByName("127.0.0.1");
        HttpServer http = null;
        final ServerSocket mux = new ServerSocket();
        mux.setReuseAddress(true);
        // The client's ports are fixed (80, 48620): a test run beside this one that holds them is waited for (up to 10 s).
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(100)) {
            try {
                http = HttpServer.create(new InetSocketAddress(local, 80), 0);
                mux.bind(new InetSocketAddress(local, 48620));
                break;
            } catch (java.io.IOException e) {
                // The HTTP server may already exist when the mux bind fails, so it is stopped to
                // let the next try bind port 80 again. Any error other than BindException, or the
                // deadline passing, closes the socket and fails the test.
                if (http != null)
                    http.stop(0);
                http = null;
                if (!(e instanceof java.net.BindException) || System.currentTimeMillis() > end) {
                    mux.close();
                    throw e;
                }
            }
        }
        http.createContext("/mux", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                // Only the getrsakey query gets the key, as two hex lines: public exponent, then
                // modulus. Any other query gets an empty body.
                byte[] body = (ex.getRequestURI().getQuery().equals("getrsakey")
                        ? pub.getPublicExponent().toString(16) + "\n" + pub.getModulus().toString(16) + "\n" : "").getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        http.start();

        // Slots filled by the server thread: opening bytes, open request, decrypted client packet.
        // They are read only after join.
        final Object[] got = new Object[3];
        Thread server = new Thread() {
            public void run() {
                try {
                    Socket s = mux.accept();
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    OutputStream out = s.getOutputStream();
                    byte[] head = new byte[9];
                    in.readFully(head);
                    got[0] = head;
                    ByteArrayOutputStream request = new ByteArrayOutputStream();
                    // The request is read one byte at a time until the blank line, so no byte past
                    // the request is consumed.
                    while (!request.toString("UTF-8").endsWith("\r\n\r\n"))
                        request.write(in.read());
                    String open = request.toString("UTF-8");
                    got[1] = open;
                    // The hex key block sits between '$' and the first space. Raising it to d
                    // modulo n undoes the client's RSA encryption.
                    String hex = open.substring(open.indexOf('$') + 1, open.indexOf(' '));
                    byte[] block = new BigInteger(hex, 16).modPow(d, pub.getModulus()).toByteArray();
                    // A 1024-bit modulus gives at most 128 bytes, and BigInteger drops leading
                    // zeros. Right-aligning into 127 bytes restores them: a 125-byte block lands
                    // at offset 2, while a 128-byte one loses its first byte. The 3DES key is then
                    // the first 24 bytes.
                    byte[] padded = new byte[127];
                    int n = Math.min(block.length, 127); // drop the sign byte
                    System.arraycopy(block, block.length - n, padded, 127 - n, n);
                    TripleDesCipher cipher = new TripleDesCipher(Arrays.copyOf(padded, 24));
                    // A nine-byte reply to the open request, written before any data frame.
                    out.write(new byte[] {2, 0, 0, 0, 0, 0, 0, 0, 0});
                    byte[][] packets = {MuxConnection.encodeFields((byte) 30, new String[] {"1000", "EUR"}),
                            MuxConnection.encodeFields((byte) 31, new String[] {"win", "25"})};
                    // Each data frame is a zero byte, the ciphertext length as u16 little-endian,
                    // then the ciphertext. The frame index (0, then 1) is the vector. For example,
                    // 40 bytes go out with the header 0, 40, 0.
                    for (int i = 0; i < packets.length; i++) {
                        byte[] enc = cipher.encrypt(packets[i], i);
                        out.write(new byte[] {0, (byte) enc.length, (byte) (enc.length >> 8)});
                        out.write(enc);
                    }
                    byte[] frame = new byte[3];
                    in.readFully(frame);
                    // The length comes from two little-endian bytes masked to 0–255: 16 and 1 give
                    // 16 + 256 = 272. The client's first frame decrypts with counter 0, so each
                    // direction counts from zero.
                    byte[] data = new byte[(frame[1] & 255) | (frame[2] & 255) << 8];
                    in.readFully(data);
                    got[2] = cipher.decrypt(data, 0);
                    out.write(4); // disconnect
                    s.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        server.start();

        final List<String> events = new ArrayList<String>();
        MuxClient client = new MuxClient(new NonBlockingConnectionFactory(new Object()));
        client.addListener(new MuxListener() {
            public void onConnectionLost() { events.add("lost"); }
            public void onConnected() { events.add("connected"); }
            public void onConnectFailed() { events.add("failed"); }
            public boolean onPacket(byte type, String[] fields) {
                events.add(type + " " + Arrays.asList(fields));
                return true;
            }
        });
        try {
            // Encryption must be on before connect. The port 4711 only shows up inside the open
            // request, while the socket itself reaches the mux on 48620.
            client.setEncrypted(true);
            client.connect("127.0.0.1", 4711);
            long start = System.currentTimeMillis();
            boolean sent = false;
            // deliver gets the milliseconds since start. The loop ends on lost, which follows the
            // disconnect byte, or on failed. The packet is sent once, on the first pass after
            // connected.
            while (!events.contains("lost") && !events.contains("failed")) {
                client.deliver((int) (System.currentTimeMillis() - start));
                if (!sent && events.contains("connected")) {
                    client.sendPacket(MuxConnection.encodeFields((byte) 3, new String[] {"spin", "\u20ac5"}));
                    sent = true;
                }
                Thread.sleep(10);
            }
            // join makes the values in got visible to this thread, and the 5 s cap keeps a stuck
            // server thread from blocking the checks.
            server.join(5000);
        } finally {
            // Both servers are closed even when the test fails, which frees the fixed ports for
            // the next run.
            http.stop(0);
            mux.close();
        }

        // The client's opening bytes must match this fixed sequence exactly.
        assertArrayEquals(new byte[] {0, -54, -2, -70, -66, 71, 17, 8, 21}, (byte[]) got[0]);
        // 256 uppercase hex digits are 128 bytes, one 1024-bit RSA block. Only the digits in the
        // field after 4711 may vary.
        assertTrue((String) got[1], ((String) got[1]).matches("cryptodirect&4711&\\d+&\\$[0-9A-F]{256} HTTP/1\\.1\r\n\r\n"));
        // The euro sign survives field encoding, encryption and decryption byte for byte.
        assertArrayEquals(MuxConnection.encodeFields((byte) 3, new String[] {"spin", "\u20ac5"}), (byte[]) got[2]);
        assertEquals(Arrays.asList("connected", "30 [1000, EUR]", "31 [win, 25]", "lost"), events);
    }
}
