/*
 * Runnable scheduled by startScatterBlink that passes its stored tile back to onBlinkTimeout when
 * it runs.
 */
package com.rennonex.slot.client.beetlemania.gui;

import com.rennonex.ui.widget.ImageTile;

class BlinkTask implements Runnable {
    private BeetleManiaReels game;
    private ImageTile animation;

    public BlinkTask(BeetleManiaReels game, ImageTile animation) {
        this.game = game;
        this.animation = animation;
    }

    @Override
    public void run() {
        // A null game makes the run do nothing.
        if (this.game != null) {
            this.game.onBlinkTimeout(this.animation);
        }

    }
}
