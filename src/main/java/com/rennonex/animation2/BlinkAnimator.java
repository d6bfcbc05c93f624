/*
 * Blinks a set of widgets by toggling their hidden flag on each tick, alternating between an on
 * and an off interval. It runs for a fixed number of toggles or, with a negative repeat count,
 * until none of the widgets is attached. Detached widgets are dropped, and on the final tick every
 * remaining widget is shown again.
 */
package com.rennonex.animation2;

import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

public class BlinkAnimator extends Animator2 {
    private Widget[] targets;
    private boolean[] inverted;
    private boolean infinite;
    private int remaining;
    private boolean phase;
    private final int repeatCount;
    private final int onInterval;
    private final int offInterval;


    public BlinkAnimator(final TimedTaskQueue scheduler, final Widget[] w, int onInterval, int offInterval, int repeatCount) {
        super(scheduler, onInterval, false);
        this.repeatCount = repeatCount;
        this.onInterval = onInterval;
        this.offInterval = offInterval;
        this.targets = new Widget[w.length];
        System.arraycopy(w, 0, targets, 0, w.length);
        inverted = new boolean[w.length];
        step();
    }


    /**
     * Resets the blink state. A negative repeatCount means infinite, where only the loss of all
     * attached widgets ends the blinking.
     */
    private void step() {
        phase = true;
        if (repeatCount >= 0) {
            remaining = repeatCount;
            infinite = false;
        } else {
            remaining = 0;
            infinite = true;
        }
    }

    public void start() {
        if (!isStarted()) {
            phase = true;
            super.start();
        }
    }

    protected boolean tick(int dt) {
        boolean result = true;
        // phase starts true, so the first tick turns it false and hides every non-inverted widget.
        phase = !phase;
        boolean anyAlive = false;
        for (int i = 0; i < targets.length; i++) {
            Widget t = targets[i];
            if (t == null) continue;
            if (!t.isAttached()) {
                targets[i] = null;
            } else {
                if (inverted[i]) {
                    t.setHidden(phase);
                } else {
                    t.setHidden(!phase);
                }
                anyAlive = true;
            }
        }
        // With repeatCount 2 the ticks run: hide (remaining 2 to 1), show (1 to 0), then hide,
        // which finds remaining 0, shows all and stops.
        if (!anyAlive || !infinite) {
            if (!anyAlive || remaining <= 0) {
                for (int i = 0; i < targets.length; i++) {
                    if (targets[i] == null) continue;
                    targets[i].setHidden(false);
                }
                result = false;
            } else {
                remaining--;
            }
        }

        return result;
    }

    /**
     * Marks the widget at index as inverted, so it is shown while the others are hidden.
     * Out-of-range indexes are ignored.
     */
    public void scheduleStep(int index) {
        if (index >= 0 && index < targets.length) {
            inverted[index] = true;
        }
    }
    
    /**
     * The base class reads this right after tick, so a tick that left non-inverted widgets hidden
     * (phase false) waits offInterval before the next one.
     */
    protected int getInterval(){
        return phase ? onInterval : offInterval;
    }
}
