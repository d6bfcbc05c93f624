/*
 * A persistent condition with type code 57 and no arguments, built as a new empty array on each
 * call.
 */
package com.rennonex.slot.client.conditions;

public final class ToggleCondition implements Condition {

    @Override
    public final byte getTypeCode() {
        return 57;
    }

    /**
     * @return An empty array.
     */
    @Override
    public final String[] getArguments() {
        return new String[]{};
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }
}
