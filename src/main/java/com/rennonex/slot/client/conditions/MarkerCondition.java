/*
 * A persistent condition with type code 52 and no arguments; each call to getArguments returns a
 * new empty array.
 */
package com.rennonex.slot.client.conditions;

public final class MarkerCondition implements Condition {

    @Override
    public final byte getTypeCode() {
        return 52;
    }

    /**
     * @return An empty array.
     */
    @Override
    public final String[] getArguments() {
        return new String[] { };
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }

}
