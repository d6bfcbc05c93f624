package com.rennonex.slot.client.conditions;

/**
 * A condition identified by a type code, with string arguments.
 */

public interface Condition {

    /**
     * @return the type code byte
     */
    public byte getTypeCode();

    /**
     * @return an array containing the arguments
     */
    public String[] getArguments();

    /**
     * @return persistent or not
     */
    public boolean isPersistent();

    }
