/*
 * Callback notified with a new boolean value.
 */
package com.rennonex.mvc;

public abstract interface BooleanListener {
    public abstract void onChanged(boolean value);
}
