/*
 * A persistent condition with type code 55 and no arguments; getArguments builds a new empty array
 * on each call.
 */
package com.rennonex.slot.client.conditions;

public final class PulseCondition implements Condition {

    @Override
    public final byte getTypeCode() {
        return 55;
    }

    /**
     * @return An empty array.
     */
    @Override
    public final String[] getArguments() {
        return new String[]{ };
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }

}
