package com.rennonex.slot.client.gui.builders;

/**
 * A mutable data holder for the entries of a
 * {@link SymbolHighlightSequence}.
 */
class HighlightEntry {
    /** The resource name of the sound. */
    String key;
    double startValue;
    double endValue;
    double stepValue;
    int minLevel;
    int maxLevel;
    /**
     * Passed as the first argument of MelodyHandler.addMelody2, followed by the key's sound and
     * the remaining fields in declaration order.
     */
    int index;
}
