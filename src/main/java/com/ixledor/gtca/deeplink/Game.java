/*
 * Describes a game entry and parses the server's game list into Game objects. GameListParser turns
 * a Vector of Hashtable entries into an array and keeps the outcome of the latest call in its
 * status field. The games it builds carry -1 as external id and minimum level until
 * ResponseHandler.applyPromotions copies those values from the web game list. Equality and hashing
 * use gameId together with externalId.
 */
package com.ixledor.gtca.deeplink;

import com.rennonex.core2.ErrorState;
import com.rennonex.http.ParameterReader;
import com.rennonex.mvc.model.Converter;

import java.util.Hashtable;
import java.util.Vector;

public class Game {

    public String gameId;
    public int downloadProgress;
    public String iconUrl;
    public int externalId;
    public double xpMultiplier;
    public double creditMultiplier;
    public int minLevelId;
    public boolean featured;
    public boolean newItem;
    public String title;
    public boolean updateAvailable;
    public boolean bundled;
    public boolean comingSoon;

    /**
     * xpMultiplier, creditMultiplier, title and updateAvailable are not set here and keep the Java
     * defaults 0.0, null and false until assigned.
     */
    public Game(String gameId, int externalId, int minLevelId, String iconUrl, int downloadProgress, boolean featured, boolean newItem, boolean bundled, boolean disabled,
            boolean comingSoon) {
        super();
        this.gameId = gameId;
        this.externalId = externalId;
        this.iconUrl = iconUrl;
        this.downloadProgress = downloadProgress;
        this.minLevelId = minLevelId;
        this.newItem = newItem;
        this.featured = featured;
        this.bundled = bundled;
        this.comingSoon = comingSoon;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Game) {
            Game instance = (Game) obj;
            // Both gameId and externalId must agree, so the same gameId with -1 and with its
            // server-assigned external id counts as two different games.
            result = instance.gameId.equals(gameId) && instance.externalId == externalId;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Computes 37 * (hash(gameId) + 17) plus the hash of externalId written as decimal text,
        // such as the string "-1"; gameId must be non-null.
        int hash = 17;
        hash = 37 * (gameId.hashCode() + hash);
        hash = hash + ("" + externalId).hashCode();
        return hash;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("Game [featured=").append(featured).
                        append(", newItem=").append(newItem).append(", externalId=").append(externalId).append(", gameId=").append(gameId).
                        append(", iconUrl=").append(iconUrl).
                        append(", downloadProgress=").append(downloadProgress).append(", minLevelId=").append(minLevelId).
                        append(", updateAvailable=").append(updateAvailable).append(", bundled=").append(bundled).
                        append(", comingSoon=").append(comingSoon).append("]");
        return sb.toString();
    }

    /**
     * Parser for response from server.
     */
    public static class GameListParser implements Converter {

        /**
         * This status is reset at the start of each parse call and holds the outcome of the
         * latest call.
         */
        ErrorState status = new ErrorState();

        public GameListParser() {
            super();
        }

        /**
         * Framework conversion hook that delegates to parse, so the result is either a Game array
         * or null.
         */
        @Override
        public Object convert(Object response) {
            return parse(response);
        }

        public Game[] parse(Object response) {
            // Any input other than a Vector yields null and leaves status as the previous call set
            // it.
            if (response instanceof Vector) {
                status = new ErrorState();
                final Vector games = (Vector) response;
                // The array is sized to the whole input, so slots from a failing entry onward stay
                // null; with five entries and a failure at the third, indexes 2 to 4 are null.
                final Game[] gameItems = new Game[games.size()];
                // Besides the type check, the loop stops once status leaves the strict-or-ok
                // state, which happens when an entry's reader reports an error.
                for (int i = 0; i < gameItems.length && status.isStrictOrOk(); i++) {
                    final Object itemAsObject = (Object) games.get(i);
                    if (itemAsObject instanceof Hashtable == false) {
                        status.setStatus(9999, "Hashtable expected.");
                        break;
                    }
                    final ParameterReader param = new ParameterReader((Hashtable) itemAsObject);
                    final String gameId = param.getString("gameid", "");
                    final String iconUrl = param.getString("iconurl", "");
                    final int progress = param.getInt("downloadprogress", 0);
                    final boolean newItem = param.getBoolean("newitem", false);
                    final boolean featured = param.getBoolean("featured", false);
                    final boolean bundled = param.getBoolean("bundled", false);
                    final boolean comingSoon = param.getBoolean("coming_soon", false);
                    final String name = param.getString("name", "");
                    // Only an entry whose reader status is still strict-or-ok becomes a Game;
                    // otherwise the reader's status replaces the parser's, which ends the loop.
                    if (param.status.isStrictOrOk()) {
                        final Game game = new Game(gameId, -1, -1, iconUrl, progress, featured, newItem, bundled, false, comingSoon);
                        game.title = name;
                        gameItems[i] = game;
                    } else {
                        status = param.status;
                    }
                }
                return gameItems;
            }
            return null;
        }
    }
}
