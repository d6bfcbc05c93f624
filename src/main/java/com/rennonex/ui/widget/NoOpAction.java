package com.rennonex.ui.widget;

/**
 * Generic action that does nothing.
 */
public class NoOpAction {

    /**
     * Has no body, so calling it changes no state.
     */
    public void execute() {
    }
}
