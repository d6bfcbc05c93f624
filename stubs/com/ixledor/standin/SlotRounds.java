// Stands in for the rules of a slot game server (one per game session of the stand-in GameServer): plain rules, the
// same for every game, computed from its own state, no canned round. A configuration of reels, rows, symbols, lines
// and paytable (the ':' codes the client's SlotConfigParser reads), then per request the codes of the new situation:
// bet and lines (50), a spin (51: random stops on its strips, line wins from its paytable, free games where three or
// more scatters land), collect (52), gamble (57 enter, 53 red/black, 61 take the win) and free-game spins (54).
package com.ixledor.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SlotRounds {

    /** Client situations (the first field of the "s" code): idle, gamble, free games, win waiting for collect or gamble. */
    static final int IDLE = 1, GAMBLE = 3, FREE_GAMES = 5, WIN = 11;
    /** Line options, and coins per line a bet may take. */
    static final int[] LINES = {1, 3, 5}, COINS = {1, 2, 5, 10};
    /** Free games that three or more scatters give. */
    static final int FREE_SPINS = 10;
    /** The gamble: at most this many picks a win, up to this many times the total bet. */
    static final int GAMBLE_STEPS = 5, GAMBLE_LIMIT = 200;

    final String name;
    final int reels, rows;
    /** The symbols, the last one the scatter. */
    final String symbols;
    final char scatter;
    final String[] strips;
    /** Per line, the row of each reel. */
    final int[][] lines;
    private final Random random;

    int lineCount = LINES[LINES.length - 1], coins = 1, stops[], situation = IDLE, freeGames, freeTotal;
    long win;
    private int round;
    private final List<String> wins = new ArrayList<>();
    /** The cards drawn in the current gamble, oldest first (suits c, s black; h, d red), and the win it started with. */
    private String cards = "";
    private long stake;
    /** A test's own arrangement: the next spin stops every reel with this symbol on its middle row (once); null: random stops. */
    public static volatile Character nextLineUp;
    /** A test's own arrangement: the next gamble card (once); null: a random card. */
    public static volatile Character nextCard;

    public SlotRounds(String name, int reels, int rows, String symbols, Random random) {
        this.name = name;
        this.reels = reels;
        this.rows = rows;
        this.symbols = symbols;
        this.scatter = symbols.charAt(symbols.length() - 1);
        this.random = random;
        // Each strip holds every symbol, the cheaper ones (earlier) more often, in a random order.
        strips = new String[reels];
        for (int r = 0; r < reels; r++) {
            List<Character> strip = new ArrayList<>();
            for (int s = 0; s < symbols.length(); s++)
                for (int n = symbols.length() - s; n > 0; n--)
                    strip.add(symbols.charAt(s));
            java.util.Collections.shuffle(strip, random);
            StringBuilder b = new StringBuilder();
            for (char c : strip)
                b.append(c);
            strips[r] = b.toString();
        }
        // Lines: the rows straight across, then a V and an inverted V.
        lines = new int[LINES[LINES.length - 1]][reels];
        for (int l = 0; l < lines.length; l++)
            for (int r = 0; r < reels; r++) {
                int mid = Math.min(r, reels - 1 - r);
                lines[l][r] = l < rows ? (l + 1) % rows : l == rows ? Math.min(rows - 1, mid) : Math.max(0, rows - 1 - mid);
            }
        stops = new int[reels];
    }

    /** The configuration codes: name, symbols, rows, line layouts, line options, coins per line, strips, paytable. */
    public List<String> configCodes() {
        List<String> c = new ArrayList<>();
        c.add(":n," + name);
        c.add(":u," + symbols);
        c.add(":a," + rows + "," + rows);
        // The gamble limits (as the client's paytable text reads them): picks, limit in total bets, no fixed limit.
        c.add(":g," + GAMBLE_STEPS + "," + GAMBLE_LIMIT + ",-1");
        for (int[] line : lines) {
            StringBuilder l = new StringBuilder();
            for (int row : line)
                l.append("^-_V*".charAt(row));
            c.add(":l," + l);
        }
        for (int n : LINES)
            c.add(":i," + n);
        StringBuilder b = new StringBuilder(":b," + COINS.length);
        for (int coin : COINS)
            b.append(',').append(coin);
        c.add(b.toString());
        // Each strip with its first rows - 1 symbols again at its end: the rows from any stop lie on it (a client reads
        // stop + row unwrapped, e.g. Dolphin's Pearl's dolphin highlight after a win of four or more D).
        for (int r = 0; r < reels; r++)
            c.add(":r,0," + strips[r] + strips[r].substring(0, rows - 1));
        for (int s = 0; s < symbols.length(); s++)
            for (int n = 3; n <= reels; n++)
                c.add(":w," + symbols.charAt(s) + "," + n + "," + pay(symbols.charAt(s), n) + ",0,0");
        return c;
    }

    /** Pay per coin of a line with n of a symbol: dearer symbols (later) and longer runs pay more. */
    int pay(char symbol, int n) {
        return (symbols.indexOf(symbol) + 1) * (n - 2) * (n - 2) * 5;
    }

    long bet() {
        return (long) lineCount * coins;
    }

    /** 50: the lines and coins asked for, kept to the options. */
    public void setBet(int coins, int lines) {
        if (situation != IDLE)
            return;
        for (int c : COINS)
            if (c == coins)
                this.coins = c;
        for (int l : LINES)
            if (l == lines)
                this.lineCount = l;
    }

    /** 51 (or 54 in free games): new stops, the line wins, the scatters; returns the credits taken (less the free games' win the last one pays). */
    public long spin() {
        boolean free = situation == FREE_GAMES && freeGames > 0;
        if (situation != IDLE && !free)
            return 0;
        long taken = free ? 0 : bet();
        round++;
        cards = "";
        Character lineUp = nextLineUp;
        nextLineUp = null;
        for (int r = 0; r < reels; r++)
            stops[r] = lineUp == null ? random.nextInt(strips[r].length())
                    : (strips[r].indexOf(lineUp) + strips[r].length() - 1) % strips[r].length();
        wins.clear();
        long spinWin = 0;
        for (int l = 0; l < lineCount; l++) {
            char first = symbolAt(0, lines[l][0]);
            int n = 1;
            while (n < reels && symbolAt(n, lines[l][n]) == first)
                n++;
            if (first != scatter && n >= 3) {
                long amount = (long) pay(first, n) * coins;
                spinWin += amount;
                // As SymbolDefinitionParser reads an "l" code: symbol, length, line, free games, multiplier, win, gamble level, first cell.
                // A plain line win has no multiplier (0): the client stops autoplay on a win with one (hasPayingWins).
                wins.add("l," + first + "," + n + "," + l + ",0,0," + amount + ",0,0");
            }
        }
        int scatters = 0;
        for (int r = 0; r < reels; r++)
            for (int row = 0; row < rows; row++)
                if (symbolAt(r, row) == scatter)
                    scatters++;
        if (free) {
            freeGames--;
        } else {
            freeTotal = 0;
            win = 0;
        }
        if (scatters >= 3) {
            freeGames += FREE_SPINS;
            freeTotal += FREE_SPINS;
            // Scatters pay anywhere, times the total bet; as SymbolDefinitionParser reads a "c" code: symbol, count, free games, multiplier, win, gamble level.
            int n = Math.min(scatters, reels);
            long amount = pay(scatter, n) * bet();
            spinWin += amount;
            wins.add("c," + scatter + "," + n + "," + FREE_SPINS + "," + pay(scatter, n) + "," + amount + ",0");
        }
        win += spinWin;
        situation = freeGames > 0 ? FREE_GAMES : win > 0 && !free ? WIN : IDLE;
        // The last free game closes the round: the free games' win (the "f" code's) is paid out with it.
        if (free && freeGames == 0)
            taken -= win;
        return taken;
    }

    char symbolAt(int reel, int row) {
        return strips[reel].charAt((stops[reel] + row) % strips[reel].length());
    }

    /** 52 or 61: the win paid out; returns it. */
    public long collect() {
        if (situation != WIN && situation != GAMBLE)
            return 0;
        long paid = win;
        win = 0;
        freeTotal = 0;
        wins.clear();
        cards = "";
        situation = IDLE;
        return paid;
    }

    /** 57: into the gamble with the win; from here the gamble data carries it in place of the line wins. */
    public void enterGamble() {
        if (situation == WIN && gambleAllowed()) {
            situation = GAMBLE;
            wins.clear();
            cards = "";
            stake = win;
        }
    }

    /** 53: a random card; the pick of its colour (r or b) doubles the win, else the win is lost. */
    public void gamble(String pick) {
        if (situation != GAMBLE || !gambleAllowed())
            return;
        wins.clear();
        Character arranged = nextCard;
        nextCard = null;
        char card = arranged != null ? arranged : "cshd".charAt(random.nextInt(4));
        cards += card;
        if (pick.equals(card == 'h' || card == 'd' ? "r" : "b")) {
            win *= 2;
        } else {
            win = 0;
            situation = IDLE;
        }
    }

    /** The win may be gambled once more: picks left, and the doubled win within the gamble limit. */
    private boolean gambleAllowed() {
        return cards.length() < GAMBLE_STEPS && win * 2 <= GAMBLE_LIMIT * bet();
    }

    public boolean roundOpen() {
        return situation != IDLE;
    }

    /** The codes of the current situation: lines and coins, stops, the wins, the gamble, the situation, the free games, the finished flag. */
    public List<String> stateCodes() {
        List<String> c = new ArrayList<>();
        c.add("e," + lineCount + "," + coins + "," + indexOf(LINES, lineCount));
        StringBuilder r = new StringBuilder("r,0," + reels);
        for (int s : stops)
            r.append(',').append(s);
        c.add(r.toString());
        c.addAll(wins);
        // The gamble data (as DoubleIntListParameter reads a "g" code: amount, count, gamble allowed; the client adds the
        // amounts to the line wins): after a win the gamble is offered; in the gamble (no line wins) the win it started
        // with, then what each pick won added, and the picks won (IntParameter's ":h"); the cards drawn (TextParameter's "h").
        int allowed = gambleAllowed() ? 1 : 0;
        if (situation == WIN)
            c.add("g,0,0," + allowed);
        if (situation == GAMBLE) {
            c.add("g," + stake + ",0," + allowed);
            for (int i = 0; i < cards.length(); i++)
                c.add("g," + (stake << i) + ",0," + allowed);
            c.add(":h," + cards.length());
        }
        if (!cards.isEmpty())
            c.add("h," + cards);
        c.add("s," + situation + "," + (situation == FREE_GAMES ? 1 : 0));
        // Free games (total, played, ..., their win) from the spin that gives them until the next base spin: the client counts
        // them as its free-game lines, all played ending the free games.
        if (freeTotal > 0)
            c.add("f," + freeTotal + "," + (freeTotal - freeGames) + ",1,1,0,0," + win);
        // The step is finished and the client may act (the client's reel engine takes input only then): every situation
        // here waits for the player (idle, a win for collect or gamble, the next free game).
        c.add("y");
        return c;
    }

    public String roundId() {
        return Integer.toString(round);
    }

    private static int indexOf(int[] a, int v) {
        for (int i = 0; i < a.length; i++)
            if (a[i] == v)
                return i;
        return 0;
    }
}
