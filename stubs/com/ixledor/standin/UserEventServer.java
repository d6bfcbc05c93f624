// Stands in for the user-event web socket (UserEventServerConfig's host): Primus over RFC 6455 at /primus/websocket, answering hello and primus::ping, pushing [case, payload] to a user.
package com.ixledor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixledor.standin.PlatformState.User;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserEventServer implements PlatformState.EventSink {

    public static final String PATH = "/primus/websocket";
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** One client connection; userId is set once its hello was accepted. */
    public class Connection implements Runnable {
        private final Socket socket;
        private OutputStream out;
        public volatile int userId = -1;

        Connection(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out = socket.getOutputStream();
                if (!handshake(in))
                    return;
                connections.add(this);
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                int messageOpcode = 0;
                while (true) {
                    int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
                    int opcode = b0 & 0x0F;
                    long len = b1 & 0x7F;
                    if (len == 126)
                        len = (in.readUnsignedByte() << 8) | in.readUnsignedByte();
                    else if (len == 127) {
                        len = 0;
                        for (int i = 0; i < 8; i++)
                            len = (len << 8) | in.readUnsignedByte();
                    }
                    // A frame longer than 1 << 24 = 16,777,216 bytes ends the connection through
                    // the IOException, while RFC 6455 allows lengths up to 2^63 - 1.
                    if (len > (1 << 24))
                        throw new IOException("frame too large");
                    byte[] mask = new byte[4];
                    // Unmasked client frames are accepted here and used as they are, whereas RFC
                    // 6455 requires a server to close the connection when a client frame is not
                    // masked.
                    if ((b1 & 0x80) != 0)
                        in.readFully(mask);
                    byte[] payload = new byte[(int) len];
                    in.readFully(payload);
                    if ((b1 & 0x80) != 0)
                        for (int i = 0; i < payload.length; i++)
                            payload[i] ^= mask[i % 4];
                    if (opcode == 0x8) {
                        send(0x8, payload);
                        break;
                    } else if (opcode == 0x9) {
                        send(0xA, payload);
                    } else if (opcode == 0x1 || opcode == 0x2 || opcode == 0x0) {
                        if (opcode != 0)
                            messageOpcode = opcode;
                        message.write(payload);
                        if ((b0 & 0x80) != 0) {
                            if (messageOpcode == 0x1)
                                onText(this, new String(message.toByteArray(), StandardCharsets.UTF_8));
                            message.reset();
                        }
                    }
                }
            } catch (IOException e) {
                // connection ended
            } finally {
                close();
            }
        }

        private boolean handshake(DataInputStream in) throws IOException {
            String requestLine = readLine(in);
            String key = null;
            boolean upgrade = false;
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int i = h.indexOf(':');
                if (i <= 0)
                    continue;
                String name = h.substring(0, i).trim(), value = h.substring(i + 1).trim();
                if (name.equalsIgnoreCase("Sec-WebSocket-Key"))
                    key = value;
                if (name.equalsIgnoreCase("Upgrade") && value.equalsIgnoreCase("websocket"))
                    upgrade = true;
            }
            String[] parts = requestLine.split(" ");
            String path = parts.length > 1 ? parts[1].split("\\?")[0] : "";
            // Only the method, path, Upgrade header and key are checked; Sec-WebSocket-Version and
            // the Connection header are not, though RFC 6455 has a server refuse a handshake whose
            // version it does not support.
            if (!parts[0].equals("GET") || !path.equals(PATH) || !upgrade || key == null) {
                String status = path.equals(PATH) ? "400 Bad Request" : "404 Not Found";
                out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.flush();
                return false;
            }
            String accept;
            try {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                accept = Base64.getEncoder().encodeToString(sha1.digest((key + GUID).getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IOException(e);
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept
                    + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return true;
        }

        /** Unmasked server frame, FIN set; the client reads 7-bit, 16-bit and 64-bit lengths. */
        public synchronized void send(int opcode, byte[] payload) throws IOException {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 0x10000) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xFF);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--)
                    out.write(i >= 4 ? 0 : (payload.length >> (8 * i)) & 0xFF);
            }
            out.write(payload);
            out.flush();
        }

        public void sendText(String text) {
            try {
                send(0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        /** Primus event message as PrimusClient sends and reads it: {"type":0,"data":[case, payload]}. */
        public void sendEvent(String eventCase, JsonElement payload) {
            JsonArray data = new JsonArray();
            data.add(eventCase);
            data.add(payload);
            JsonObject msg = new JsonObject();
            msg.addProperty("type", 0);
            msg.add("data", data);
            sendText(msg.toString());
        }

        public void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private final PlatformState state;
    private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
    private ServerSocket serverSocket;
    private int port;

    public UserEventServer(PlatformState state, int port) {
        this.state = state;
        this.port = port;
    }

    public synchronized void start() throws IOException {
        if (serverSocket != null)
            return;
        final ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        serverSocket = ss;
        port = ss.getLocalPort();
        Thread accept = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Thread t = new Thread(new Connection(ss.accept()), "standin-events-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "standin-events");
        accept.setDaemon(true);
        accept.start();
    }

    /** Closes the port and every open connection (the app sees a disconnect). */
    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                // ignore
            }
            serverSocket = null;
        }
        for (Connection c : connections)
            c.close();
    }

    public int getPort() {
        return port;
    }

    /** Pushes [case, payload] to every connection of the user, e.g. ("credits", {"user":{"credits":..}}). */
    @Override
    public void userEvent(int userId, String eventCase, JsonObject payload) {
        for (Connection c : connections)
            if (c.userId == userId)
                c.sendEvent(eventCase, payload);
    }

    /** Pushes to every accepted connection, e.g. ("error", {"message":"maintenance"}) or ("game_feature", {}). */
    public void broadcast(String eventCase, JsonObject payload) {
        for (Connection c : connections)
            if (c.userId >= 0)
                c.sendEvent(eventCase, payload);
    }

    private void onText(Connection c, String text) {
        JsonElement msg;
        try {
            msg = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return;
        }
        // "primus::ping::<ms>" is answered with the same time: WebSocketManager.handlePong compares it.
        if (msg.isJsonPrimitive() && msg.getAsString().startsWith("primus::ping::")) {
            c.sendText(new JsonPrimitive("primus::pong::" + msg.getAsString().substring("primus::ping::".length())).toString());
            return;
        }
        if (!msg.isJsonObject() || !msg.getAsJsonObject().has("data") || !msg.getAsJsonObject().get("data").isJsonArray())
            return;
        JsonArray data = msg.getAsJsonObject().getAsJsonArray("data");
        if (data.size() < 2 || !data.get(0).getAsString().equals("hello") || !data.get(1).isJsonObject())
            return;
        // hello {user_id, authentication_token}: binds the connection to the user, or refuses it.
        JsonObject hello = data.get(1).getAsJsonObject();
        String token = hello.has("authentication_token") ? hello.get("authentication_token").getAsString() : null;
        User u = state.userForToken(token);
        if (u == null || !hello.has("user_id") || hello.get("user_id").getAsInt() != u.id) {
            JsonObject err = new JsonObject();
            err.addProperty("message", "unauthorized");
            c.sendEvent("error", err);
            c.close();
            return;
        }
        c.userId = u.id;
        JsonObject payload = new JsonObject();
        payload.add("user", state.userJson(u, null));
        c.sendEvent("user", payload);
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b = in.readUnsignedByte(); b != '\n'; b = in.readUnsignedByte())
            if (b != '\r')
                sb.append((char) b);
        return sb.toString();
    }
}
