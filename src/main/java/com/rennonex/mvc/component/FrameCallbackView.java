/*
 * Contract for views that take a per-frame callback and an on/off switch.
 */
package com.rennonex.mvc.component;

public interface FrameCallbackView {
    public void setFrameCallback(Runnable runnable);

    void setActive(boolean active);
}
