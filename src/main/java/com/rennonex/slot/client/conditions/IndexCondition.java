/*
 * A persistent condition with type code 58 that reports the index given to its constructor as its
 * single argument.
 */
package com.rennonex.slot.client.conditions;

public final class IndexCondition implements Condition {

    private int index;

    public IndexCondition(int value) {
        this.index = value;
    }

    @Override
    public final byte getTypeCode() {
        return 58;
    }

    /**
     * @return The index as the only argument.
     */
    @Override
    public final String[] getArguments() {
        // A negative index keeps its sign, so -3 becomes "-3".
        return new String[] { "" + index };
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }
}
