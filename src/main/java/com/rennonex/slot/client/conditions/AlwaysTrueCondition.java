/*
 * A persistent condition with type code '=' and no arguments.
 */
package com.rennonex.slot.client.conditions;

public final class AlwaysTrueCondition implements Condition {

    /**
     * @return =.
     */
    @Override
    public final byte getTypeCode() {
        // The char '=' fits in a byte as 61.
        return '=';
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
