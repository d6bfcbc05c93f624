/*
 * Holds one friend entry with profile, progress and gift state. Equality and hashing use only
 * first and last name, and a nested comparator orders entries by score.
 */
package com.ixledor.gtca.deeplink;

import java.util.Comparator;

public class Friend {

    public String firstName;
    public String lastName;
    public String facebookId;
    public String pictureUrl;
    public boolean invitable;
    public int level;
    public long score;
    public int gamesPlayed;
    public boolean giftSent;

    public Friend() {}

    /**
     * Takes facebookId first, although the fields list the names first, so callers must keep this
     * argument order.
     */
    public Friend(String facebookId, String firstName, String lastName, String pictureUrl, int level, long score, int gamesPlayed, boolean giftSent, boolean invitable) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.facebookId = facebookId;
        this.pictureUrl = pictureUrl;
        this.level = level;
        this.score = score;
        this.gamesPlayed = gamesPlayed;
        this.giftSent = giftSent;
        this.invitable = invitable;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Friend) {
            Friend instance = (Friend) obj;
            // Two entries with the same first and last name are equal even when their ids or
            // scores differ; the argument's names must be non-null, since equals is called on
            // them.
            result = instance.firstName.equals(firstName) && instance.lastName.equals(lastName);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the names as 31 * hash(firstName) + hash(lastName), with a null name counting
        // as 0, so it agrees with the fields equals compares.
        int hash = firstName == null ? 0 : firstName.hashCode();
        return 31 * hash + (lastName == null ? 0 : lastName.hashCode());
    }

    /**
     * Orders entries by ascending score; it takes raw objects, so every compared element must be a
     * Friend.
     */
    public static class ScoreComparator implements Comparator {

        @Override
        public int compare(Object f1, Object f2) {
            return compareScore((Friend) f1, (Friend) f2);
        }

        public int compareScore(Friend f1, Friend f2) {
            int result = 1;
            long score1 = f1.score;
            long score2 = f2.score;
            // Explicit comparison keeps two long scores from overflowing an int result; scores 100
            // and 250 give -1, and equal scores give 0.
            if (score1 == score2) {
                result = 0;
            } else if (score1 > score2) {
                result = 1;
            } else {
                result = -1;
            }
            return result;
        }
    }

    @Override
    public String toString() {
        return facebookId + " " + firstName + " " + lastName + " score: " + score + " invitable: " + invitable + " giftSent: " + giftSent;
    }
}
