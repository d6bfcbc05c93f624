/*
 * Runs MuxClient over its plain socket transport against a ServerSocket on a free port. The server
 * thread takes the client's first seven bytes, sends two framed packets in one write, reads one
 * frame back and closes. The test thread polls deliver, sends a packet once connected, and stops
 * when the close turns into a lost event. The bytes each side saw and the listener's event log are
 * compared after the thread is joined.
 */
package com.rennonex.mux.clientlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** A port below -300 selects the plain socket transport: frames [type u16 LE][len u16 LE][data]. */
public class MuxClientTest {

    @Test(timeout = 10000)
    public void connectsOverPlainSocketAndHandsPacketsToListener() throws Exception {
        // Port 0 picks a free port, which connect receives in negated, offset form.
        final ServerSocket server = new ServerSocket(0);
        final byte[][] received = new byte[2][];
        Thread serverThread = new Thread() {
            @Override
            public void run() {
                try {
                    Socket s = server.accept();
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    OutputStream out = s.getOutputStream();
                    received[0] = new byte[7];
                    in.readFully(received[0]);
                    ByteArrayOutputStream frames = new ByteArrayOutputStream();
                    // A packet with one empty field. The final check expects the listener to
                    // receive it as no fields at all.
                    byte[][] packets = {MuxConnection.encodeFields((byte) 30, new String[] {"1000", "EUR", "100"}),
                            MuxConnection.encodeFields((byte) 8, new String[] {""})};
                    for (byte[] p : packets) {
                        // The header is type 1 as u16 little-endian, then the length: a 300-byte
                        // packet gives 44, 1.
                        frames.write(new byte[] {1, 0, (byte) p.length, (byte) (p.length >> 8)});
                        frames.write(p);
                    }
                    // Both frames leave in a single write, so the client must split frames that
                    // arrive together.
                    out.write(frames.toByteArray());
                    byte[] header = new byte[4];
                    in.readFully(header);
                    // The length is little-endian over header[2] and header[3], each masked with
                    // 255 so that a byte of 200 counts as 200 rather than -56.
                    received[1] = new byte[(header[2] & 255) | ((header[3] & 255) << 8)];
                    in.readFully(received[1]);
                    s.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        serverThread.start();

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
        // The port is passed as -(port + 300): a server on 5000 is asked for with -5300, which is
        // below -300 and so picks this transport.
        client.connect("127.0.0.1", -(server.getLocalPort() + 300));
        long start = System.currentTimeMillis();
        boolean sent = false;
        // The server's close makes the client report lost, which ends the loop. A failed connect
        // only logs failed, so the test would end by its 10 s timeout.
        while (!events.contains("lost")) {
            client.deliver((int) (System.currentTimeMillis() - start));
            if (!sent && events.contains("connected")) {
                client.sendPacket(MuxConnection.encodeFields((byte) 3, new String[] {"spin"}));
                sent = true;
            }
            Thread.sleep(10);
        }
        serverThread.join();
        server.close();

        // The client's opening bytes must match this sequence exactly.
        assertArrayEquals(new byte[] {0, 0, 3, 0, 1, 1, 0}, received[0]);
        assertArrayEquals(MuxConnection.encodeFields((byte) 3, new String[] {"spin"}), received[1]);
        assertEquals(Arrays.asList("connected", "30 [1000, EUR, 100]", "8 []", "lost"), events);
    }
}
