/*
 * A persistent condition with type code 51 whose only argument is the count as decimal text.
 */
package com.rennonex.slot.client.conditions;

public final class CounterCondition implements Condition {

    private int count;

    @Override
    public final byte getTypeCode() {
        return 51;
    }

    /**
     * @return The count as the only argument.
     */
    @Override
    public final String[] getArguments() {
        // Concatenating with "" turns, say, 12 into "12".
        return new String[] { "" + count };
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }
}
