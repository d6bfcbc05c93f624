/*
 * Ends its animation, and with it runs the end listeners, a set number of milliseconds after
 * start. The first tick runs inside start and reschedules itself after the remaining time, and the
 * second tick returns false.
 */
package com.rennonex.animation2;

import com.rennonex.ui.widget.TimedTaskQueue;

public class CountdownAnimator extends Animator2 {

    private final int duration;
    private int remaining;
    private int lastTime;
    private boolean first = true;


    /**
     * Animator counting down from a given number of milliseconds.
     */
    public CountdownAnimator(TimedTaskQueue scheduler, int duration, boolean pausesClock) {
        super(scheduler, duration == 0 ? 1 : duration, pausesClock);
        this.remaining = duration;
        this.duration = duration;
        setRunImmediately(true);
    }


    public void start() {
        lastTime = getCurrentTime();
        first = true;
        super.start();
    }


    protected boolean tick(int dt) {
        boolean result = false;
        if (first) {
            // account for the time passed since start
            first = false;
            int elapsed = getCurrentTime() - lastTime;
            remaining -= elapsed;
            lastTime = getCurrentTime();
            // reschedule for the remaining time
            result = true;
        }
        return result;
    }


    /**
     * Used as the delay after each tick, so the wait is whatever is left; for example, a duration
     * of 3000 with nothing elapsed waits 3000 ms.
     */
    protected int getInterval() {
        return remaining;
    }


    /**
     * Takes the time since lastTime off remaining, so stopping 1200 ms into a 3000 ms countdown
     * leaves 1800.
     */
    public void stop() {
        int elapsed = getCurrentTime() - lastTime;
        remaining -= elapsed;
        super.stop();
    }
}
