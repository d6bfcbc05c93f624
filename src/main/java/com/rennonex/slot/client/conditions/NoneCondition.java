/*
 * A non-persistent condition with type code '<', which is 60 as a byte, and an empty argument
 * list.
 */
package com.rennonex.slot.client.conditions;

public class NoneCondition implements Condition {

    /**
     * @return <.
     */
    @Override
    public byte getTypeCode() {
        return '<';
    }

    /**
     * @return An empty array.
     */
    @Override
    public String[] getArguments() {
        return new String[] { };
    }

    @Override
    public boolean isPersistent() {
        return false;
    }


}
