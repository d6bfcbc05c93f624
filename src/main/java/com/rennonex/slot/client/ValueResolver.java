package com.rennonex.slot.client;

import com.rennonex.core2.DoubleArray;
import com.rennonex.core2.IntArray;

/**
 * Identity by default: every method returns its input, null included. A subclass overrides only
 * the conversions it needs, and ReelSettingsView applies them on each read.
 */
public class ValueResolver {

    /**
     * Converts the primary doubles.
     *
     * @param input primary doubles
     * @return input by default
     */
    public DoubleArray resolvePrimaryDoubles(DoubleArray input) {
        return input;
    }


    /**
     * Converts the primary integers.
     *
     * @param input primary integers
     * @return input by default
     */
    public IntArray resolvePrimaryInts(IntArray input) {
        return input;
    }


    /**
     * Converts the label.
     *
     * @param input label
     * @return input by default
     */
    public String resolveString(String input) {
        return input;
    }


    /**
     * Converts the secondary doubles.
     *
     * @param input secondary doubles
     * @return input by default
     */
    public DoubleArray resolveSecondaryDoubles(DoubleArray input) {
        return input;
    }


    /**
     * Converts the secondary integers.
     *
     * @param input secondary integers
     * @return input by default
     */
    public IntArray resolveSecondaryInts(IntArray input) {
        return input;
    }

}
