package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.ui.widget.Container;

/**
 * Sets the scale of a container when run, e.g. as the end listener of an animation.
 */
class SetScaleTask implements Runnable {
    private final Container target;
    private final double scaleX;
    private final double scaleY;

    SetScaleTask(Container target, double scaleX, double scaleY) {
        this.target = target;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void run() {
        target.setScale(scaleX, scaleY);
    }
}
