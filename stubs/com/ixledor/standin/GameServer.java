// Stands in for the slot game server (the mux host in a game session's hostname/port): the plain-socket mux framing of
// mux.clientlib.SocketConnection, the login (opcode 1) of a session the stand-in API opened, answered with the
// state codes (opcode 2) of the user's credits, and balance requests (27 -> 30); the rounds (bet and lines, spin,
// collect, gamble, free games) follow the plain rules of SlotRounds on the game's own reels, rows and symbols
// (GameLayout), answered with the state codes of the new situation. casino(...) sends the session logged in last one of
// the in-game messages the casino layer handles (session time, session limit, a server message) or sets the reality
// check interval of the sessions the stand-in API opens next.
package com.ixledor.standin;

import com.ixledor.standin.PlatformState.GameSession;
import com.ixledor.standin.PlatformState.User;
import com.rennonex.mux.clientlib.MuxConnection;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class GameServer {

    /** Client opcodes: login, balance refresh. Server opcodes: state codes, balance, session time, session limit. */
    static final int OP_LOGIN = 1, OP_STATE = 2, OP_REFRESH = 27, OP_BALANCE = 30, OP_SESSION_TIME = 38, OP_SESSION_LIMIT = 39;
    /** Client slot requests: bet and lines, spin, collect, red/black, free-game spin, enter gamble, take the win. */
    static final int OP_BET = 50, OP_SPIN = 51, OP_COLLECT = 52, OP_PICK = 53, OP_FREE_SPIN = 54, OP_GAMBLE = 57, OP_TAKE = 61;

    public final PlatformState state;
    private final int requestedPort;
    private ServerSocket server;
    /** The connection logged in last, its session and rounds: where casino(...) sends. */
    private OutputStream openOut;
    private GameSession openSession;
    private SlotRounds openRounds;

    public GameServer(PlatformState state, int port) {
        this.state = state;
        this.requestedPort = port;
    }

    public synchronized void start() throws IOException {
        if (server != null)
            return;
        server = new ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "standin-gameserver");
        t.setDaemon(true);
        t.start();
    }

    public synchronized int getPort() {
        return server == null ? requestedPort : server.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (server != null)
                server.close();
        } catch (IOException ignored) {
        }
        server = null;
    }

    private void acceptLoop() {
        ServerSocket s;
        synchronized (this) {
            s = server;
        }
        while (s != null && !s.isClosed()) {
            try {
                Socket c = s.accept();
                Thread t = new Thread(() -> serve(c), "standin-gameserver-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Frames both ways: [type u16 LE][length u16 LE][data]; type 1 carries a packet, type 0 control (3: client leaves, 2: server closes). */
    private void serve(Socket c) {
        try (Socket socket = c) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            GameSession session = null;
            SlotRounds rounds = null;
            byte[] header = new byte[4];
            while (true) {
                in.readFully(header);
                int type = (header[0] & 255) | (header[1] & 255) << 8, len = (header[2] & 255) | (header[3] & 255) << 8;
                byte[] data = new byte[len];
                in.readFully(data);
                if (type == 0) {
                    if (len > 0 && data[0] == 3)
                        return;
                    continue;
                }
                if (type != 1 || len == 0)
                    continue;
                String[] f = MuxConnection.decodeFields(data);
                switch (data[0]) {
                case OP_LOGIN:
                    session = f.length >= 3 ? state.gameSession(f[0], f[1], f[2]) : null;
                    if (session == null) {
                        frame(out, 0, new byte[] {2});
                        return;
                    }
                    rounds = null;
                    for (PlatformState.Game g : state.games)
                        if (g.id == session.gameId)
                            rounds = GameLayout.rounds(g.name, g.mobileId, new java.util.Random());
                    if (rounds == null)
                        rounds = new SlotRounds("game" + session.gameId, GameLayout.REELS, GameLayout.ROWS, GameLayout.SYMBOLS, new java.util.Random());
                    java.util.List<String> codes = new java.util.ArrayList<>(java.util.Arrays.asList(stateCodes(session)));
                    codes.addAll(rounds.configCodes());
                    codes.addAll(rounds.stateCodes());
                    send(out, OP_STATE, codes.toArray(new String[0]));
                    synchronized (this) {
                        openOut = out;
                        openSession = session;
                        openRounds = rounds;
                    }
                    break;
                case OP_BET:
                case OP_SPIN:
                case OP_FREE_SPIN:
                case OP_COLLECT:
                case OP_TAKE:
                case OP_GAMBLE:
                case OP_PICK:
                    if (session == null)
                        break;
                    play(session, rounds, data[0], f);
                    send(out, OP_STATE, roundCodes(session, rounds));
                    break;
                case OP_REFRESH:
                    if (session != null)
                        send(out, OP_BALANCE, new String[] {Long.toString(credits(session)), "", "1"});
                    break;
                default:
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /**
     * One of the casino layer's in-game messages to the session logged in last: "sessiontime" (38: the player sets the
     * session's time limits), "sessionlimit" (39: a session limit is reached), and with the state codes: "message TEXT"
     * (the server's message, B), "timeout SECONDS" (the session's remaining time, G), "limit TYPE,PERIOD,AMOUNT,USED,ACTIVE"
     * (a limit reached, H: an active one leaves the game playable, an inactive one only lets the player leave); or
     * "realitycheck MINUTES", the reality check interval of the game sessions the stand-in API opens from now on (0:
     * none). False if there is no such message or no session to send it to.
     */
    public boolean casino(String message) throws IOException {
        String[] w = message.trim().split("\\s+", 2);
        if (w[0].equals("realitycheck") && w.length > 1 && parse(w[1]) >= 0) {
            synchronized (state) {
                state.realityCheckMinutes = parse(w[1]);
            }
            return true;
        }
        OutputStream out;
        GameSession session;
        SlotRounds rounds;
        synchronized (this) {
            out = openOut;
            session = openSession;
            rounds = openRounds;
        }
        if (out == null)
            return false;
        switch (w[0]) {
        case "sessiontime":
            send(out, OP_SESSION_TIME, new String[0]);
            return true;
        case "sessionlimit":
            send(out, OP_SESSION_LIMIT, new String[0]);
            return true;
        case "message":
        case "timeout":
        case "limit":
            if (w.length < 2 || w[0].equals("timeout") && parse(w[1]) < 0 || w[0].equals("limit") && !w[1].matches("\\d,\\d,\\d+,\\d+,[01]"))
                return false;
            java.util.List<String> codes = new java.util.ArrayList<>(java.util.Arrays.asList(roundCodes(session, rounds)));
            codes.add(w[0].equals("message") ? "B" + w[1] : w[0].equals("timeout") ? "G," + parse(w[1]) * 1000 : "H," + w[1]);
            send(out, OP_STATE, codes.toArray(new String[0]));
            return true;
        default:
            return false;
        }
    }

    /** A slot request on the session's rounds; credits move on the user's balance. A spin needs the bet in credits. */
    private void play(GameSession s, SlotRounds rounds, int op, String[] f) {
        synchronized (state) {
            User u = state.users.get(s.userId);
            if (u == null)
                return;
            switch (op) {
            case OP_BET:
                if (f.length >= 2)
                    rounds.setBet(parse(f[0]), parse(f[1]));
                break;
            case OP_SPIN:
            case OP_FREE_SPIN:
                if (rounds.situation == SlotRounds.FREE_GAMES || u.credits >= rounds.bet())
                    state.addCredits(u, -rounds.spin());
                break;
            case OP_COLLECT:
            case OP_TAKE:
                state.addCredits(u, rounds.collect());
                break;
            case OP_GAMBLE:
                rounds.enterGamble();
                break;
            default:
                rounds.gamble(f.length > 0 ? f[0] : "");
            }
        }
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The state codes with the round: its id, whether it is open, and the slot situation. */
    private String[] roundCodes(GameSession s, SlotRounds rounds) {
        java.util.List<String> codes = new java.util.ArrayList<>(java.util.Arrays.asList(stateCodes(s)));
        codes.set(codes.size() - 1, rounds.roundOpen() ? "I1" : "I0");
        codes.add("R" + rounds.roundId());
        codes.addAll(rounds.stateCodes());
        return codes.toArray(new String[0]);
    }

    /** Currency factor 1 (balances are the platform's credits), the balance, the bet range of the user's level, no open round. */
    private String[] stateCodes(GameSession s) {
        synchronized (state) {
            User u = state.users.get(s.userId);
            return new String[] {"C,1,,0", "S" + credits(s), "M,1," + PlatformState.maxBet(u == null ? 1 : u.level) + ",0,0,0", "I0"};
        }
    }

    private long credits(GameSession s) {
        synchronized (state) {
            User u = state.users.get(s.userId);
            return u == null ? 0 : u.credits;
        }
    }

    private static void send(OutputStream out, int opcode, String[] fields) throws IOException {
        frame(out, 1, MuxConnection.encodeFields((byte) opcode, fields));
    }

    private static void frame(OutputStream out, int type, byte[] data) throws IOException {
        byte[] f = new byte[4 + data.length];
        f[0] = (byte) type;
        f[2] = (byte) data.length;
        f[3] = (byte) (data.length >> 8);
        System.arraycopy(data, 0, f, 4, data.length);
        synchronized (out) {
            out.write(f);
            out.flush();
        }
    }
}
