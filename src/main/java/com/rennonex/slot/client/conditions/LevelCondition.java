/*
 * A persistent condition with type code 54 whose only argument is the level as decimal text.
 */
package com.rennonex.slot.client.conditions;

public final class LevelCondition implements Condition {

    private int level;

    @Override
    public final byte getTypeCode() {
        return 54;
    }

    /**
     * @return The level as the only argument.
     */
    @Override
    public final String[] getArguments() {
        // A level of 2 is reported as {"2"}.
        return new String[] { "" + level };
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }
}
