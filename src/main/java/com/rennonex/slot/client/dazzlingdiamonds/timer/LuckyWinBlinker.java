/*
 * Toggles a widget's visibility once per interval after an initial delay, and ends itself once the
 * widget is null or no longer attached.
 */
package com.rennonex.slot.client.dazzlingdiamonds.timer;

import com.rennonex.animation2.Animator2;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.TimedTaskQueue;

public class LuckyWinBlinker extends Animator2 {

    private Widget sprite;
    private int nextTrigger;
    private int interval2;

    public LuckyWinBlinker(TimedTaskQueue sched, Widget sprite, int delay, int interval) {
        super(sched, 1, false);
        this.sprite = sprite;
        // Holds the relative delay until start() adds the current time to make it an absolute
        // trigger.
        this.nextTrigger = delay;
        this.interval2 = interval;
    }

    @Override
    public void start() {
        this.nextTrigger = getScheduler().currentTime() + this.nextTrigger;
        super.start();
    }

    @Override
    protected boolean tick(int now) {
        boolean done = false;
        if (sprite == null || !sprite.isAttached()) {
            done = true;
        } else if (now > nextTrigger) {
            sprite.setHidden(!sprite.isHidden());
            this.nextTrigger = interval2 + now;
        }
        // Returning false ends the animation.
        return !done;
    }

    public Widget step() {
        return sprite;
    }

    @Override
    public void complete(boolean ok) {
        super.complete(ok);
    }
}
