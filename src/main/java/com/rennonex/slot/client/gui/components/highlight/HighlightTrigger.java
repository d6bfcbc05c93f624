/*
 * Pairs a Runnable with a symbol and a count, and tells whether a given symbol and count select
 * it.
 */
package com.rennonex.slot.client.gui.components.highlight;

/* package */class HighlightTrigger {

    private final Runnable action;

    private final char symbol;

    private final int count;

    HighlightTrigger(final Runnable action, final char symbol, final int count) {
        super();
        this.action = action;
        this.symbol = symbol;
        this.count = count;
    }

    Runnable getAction() {
        return action;
    }

    /**
     * A count of 0 matches any count: ('A',0) accepts ('A',5), while ('A',3) accepts only ('A',3).
     */
    boolean matches(final char symbol, final int count) {
        return getSymbol() == symbol && (getCount() == count || getCount() == 0);
    }

    char getSymbol() {
        return symbol;
    }

    int getCount() {
        return count;
    }
}
