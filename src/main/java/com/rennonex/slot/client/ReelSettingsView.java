package com.rennonex.slot.client;

import com.rennonex.core2.DoubleArray;
import com.rennonex.core2.IntArray;

/**
 * Provides access to one line of the reel settings
 */
public final class ReelSettingsView {

    /**
     * Used to convert values
     */
    private ValueResolver resolver;

    /**
     * Stored as given. The public getters pass these values through the resolver when one is
     * present, so reads may differ from what the setters stored.
     */
    private DoubleArray primaryDoubles;
    private IntArray primaryInts;

    private DoubleArray secondaryDoubles;
    private IntArray secondaryInts;

    private String label;

    private boolean flag;
    private int count;


    public double getPrimaryDoubleAt(int index) {
        return getPrimaryDoubles().get(index);
    }


    public int getPrimaryDoubleCount() {
        return getPrimaryDoubles().size();
    }


    void setPrimaryDoubles(DoubleArray values) {
        primaryDoubles = values;
    }


    void setPrimaryInts(IntArray values) {
        primaryInts = values;
    }


    void setLabel(String value) {
        label = value;
    }


    void setFlag(boolean flag) {
        this.flag = flag;
    }


    public int getPrimaryIntAt(int i) {
        return getPrimaryInts().get(i);
    }


    /**
     * Resolves again on every call. The indexed getters and the count getters go through here too.
     */
    public DoubleArray getPrimaryDoubles() {
        return resolver != null ? resolver.resolvePrimaryDoubles(primaryDoubles) : primaryDoubles;
    }


    void setSecondaryDoubles(DoubleArray values) {
        secondaryDoubles = values;
    }


    void setSecondaryInts(IntArray values) {
        secondaryInts = values;
    }


    public double getSecondaryDoubleAt(int index) {
        return getSecondaryDoubles().get(index);
    }


    public IntArray getPrimaryInts() {
        return resolver != null ? resolver.resolvePrimaryInts(primaryInts) : primaryInts;
    }


    public DoubleArray getSecondaryDoubles() {
        return resolver != null ? resolver.resolveSecondaryDoubles(secondaryDoubles) : secondaryDoubles;
    }


    void setCount(int count) {
        this.count = count;
    }


    public IntArray getSecondaryInts() {
        return resolver != null ? resolver.resolveSecondaryInts(secondaryInts) : secondaryInts;
    }


    public String getLabel() {
        return resolver != null ? resolver.resolveString(label) : label;
    }


    /**
     * The flag and the count are returned without resolving.
     */
    public boolean isFlag() {
        return flag;
    }


    public int getSecondaryCount() {
        return getSecondaryDoubles().size();
    }


    /**
     * Compares primary doubles with secondary doubles: 5 against 3 gives true, and equal sizes
     * give false.
     */
    public boolean hasExcess() {
        return getPrimaryDoubleCount() > getSecondaryCount();
    }


    public int getCount() {
        return count;
    }


    /**
     * The round's gamble data lets the win be gambled: the flag of the last "g" value (1). The
     * gamble screen reads the same flag as its source being active.
     */
    public boolean isGambleAllowed() {
        return flag;
    }


    /**
     * The round has gamble data (a "g" code): its win waits for collect, gambled or not as the flag (isGambleAllowed)
     * says. Pharaoh's Tomb shows its console on it; the win animations' console state (GAMBLE_WIN or WIN, on the flag)
     * offers the gamble or collect only.
     */
    public boolean isEnabled() {
        return getPrimaryDoubleCount() > 0;
    }


    /**
     * The win may be gambled (isGambleAllowed): Reel King's win state offers the gamble on it (ReelKingWinState).
     */
    public boolean hasFreeSpins() {
        return isGambleAllowed();
    }

}
