/*
 * Blinks a widget as an Animator2 task: start() turns the stored delay into an absolute time, and
 * tick() flips the hidden flag each time the clock passes that time.
 */
package com.rennonex.slot.client.justjewelsdeluxe.screen.animation;

import com.rennonex.animation2.Animator2;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.TimedTaskQueue;

public class GambleGame extends Animator2
{
    private Widget gamble;
    private int nextTrigger;
    private int interval3;

    public GambleGame(TimedTaskQueue parentTimed, Widget gamble, int startDelay, int interval3)
    {
        super(parentTimed, 1, false);
        this.gamble = gamble;
        this.nextTrigger = startDelay;
        this.interval3 = interval3;
    }

    @Override
    public void start()
    {
        // This must run before super.start() so that ticks compare absolute times. A delay of 500
        // started at 1000 gives 1500.
        nextTrigger += getScheduler().currentTime();
        super.start();
    }

    // Toggles the object's visibility every interval; ends once the object is gone or detached.
    @Override
    protected boolean tick(int currentTime)
    {
        boolean result = true;
        if (gamble == null || gamble.isAttached() == false)
        {
            result = false;
        }
        else
        {
            if (currentTime > nextTrigger)
            {
                gamble.setHidden(gamble.isHidden() ? false : true);
                // The check is a strict >, so a tick at 1500 waits and one at 1501 flips; with
                // interval3 at 300, that sets the next trigger to 1801.
                nextTrigger = currentTime + interval3;
            }
        }
        return result;
    }

    public Widget step()
    {
        return gamble;
    }
}
