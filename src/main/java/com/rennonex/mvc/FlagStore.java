/*
 * Sets boolean flags and options by int id, and reports whether a flag is set.
 */
package com.rennonex.mvc;

public abstract interface FlagStore {
    public abstract void setFlag(int id, boolean value);

    public abstract void setOption(int id, boolean value);

    public abstract boolean isFlagSet(int id);
}
