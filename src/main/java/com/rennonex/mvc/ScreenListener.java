/*
 * Callbacks a screen receives for confirmation, data updates, visibility changes and stopping.
 */
package com.rennonex.mvc;

public abstract interface ScreenListener {
    public abstract void onConfirm();

    public abstract void onUpdate(Object data);

    public abstract void onVisibilityChanged(boolean visible);

    public abstract void onStop();
}
