/*
 * A persistent condition with type code 53 whose single argument is the stored char converted by
 * IntParser.valueOf.
 */
package com.rennonex.slot.client.conditions;

import com.rennonex.core2.IntParser;

public final class CharCondition implements Condition {

    /**
     * Set once by the constructor; it is the only value that getArguments reports.
     */
    private final char symbol;

    public CharCondition(char c) {
        super();
        symbol = c;
    }

    @Override
    public final byte getTypeCode() {
        return 53;
    }

    /**
     * @return The symbol as the only argument.
     */
    @Override
    public final String[] getArguments() {
        return new String[] { IntParser.valueOf(symbol) };
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }
}
