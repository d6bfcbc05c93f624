/*
 * Listens to a frame animator and, the first time its step reaches 8, unregisters itself and asks
 * the owning star feature to advance reels. The call uses the stored index, enabled flag and
 * cancellation state.
 */
package com.rennonex.slot.client.powerstars.feature;

import com.rennonex.animation2.FrameAnimator;

class PowerStarsRetryTask implements Runnable {
    private final StarFeature owner;
    private FrameAnimator connection;
    private int index;
    private boolean enabled;

    /**
     * This flag is package-visible, so it can change after construction, and the value passed on
     * is whatever it holds when step 8 is reached.
     */
    boolean cancelled;

    PowerStarsRetryTask(StarFeature owner, FrameAnimator connection, int index, boolean enabled, boolean cancelled)
    {
        this.owner = owner;
        this.connection = connection;
        this.index = index;
        this.enabled = enabled;
        this.cancelled = cancelled;
    }

    @Override
    public void run()
    {
        // runs once, when the animator reaches state 8
        if (this.connection.step() == 8)
        {
            // The listener is removed before the reels advance, so later frames do not trigger a
            // second advance.
            this.connection.removeFrameListener(this);

            this.owner.advanceReels(this.owner, this.index, false, false, this.enabled, true, this.cancelled);
        }
    }
}
