package com.rennonex.slot.client.gui.components.animated;

import com.rennonex.ui.widget.Widget;

/**
 * Sets the shown state of an {@link AnimatedButton} when a move has ended, if the button is still alive.
 */
class ToggleStateCallback implements Runnable {

    private final AnimatedButton control;
    /**
     * The shown value written when the tween this callback listens to ends.
     */
    private final boolean value;

    ToggleStateCallback(AnimatedButton control, boolean value) {
        this.control = control;
        this.value = value;
    }

    @Override
    public void run() {
        // The button may have been removed while the move ran. In that case its state is left
        // untouched.
        if (Widget.isAlive(this.control)) {
            control.shown = value;
        }
    }
}
