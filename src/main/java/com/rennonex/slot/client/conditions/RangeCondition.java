/*
 * A non-persistent condition with type code 50 that reports its three constructor values, in
 * order, as decimal text.
 */
package com.rennonex.slot.client.conditions;

public final class RangeCondition implements Condition {

    private final int first, second;
    private final int third;

    public RangeCondition(int from, int to, int roof) {
        this.first = from;
        this.second = to;
        this.third = roof;
    }

    @Override
    public final byte getTypeCode() {
        return 50;
    }

    /**
     * @return The arguments the constructor was called with.
     */
    @Override
    public final String[] getArguments() {
        // For new RangeCondition(1, 5, 10) this yields {"1", "5", "10"}; the values are passed
        // through as given.
        return new String[] { "" + first, "" + second, "" + third };
    }

    @Override
    public final boolean isPersistent() {
        return false;
    }
}
