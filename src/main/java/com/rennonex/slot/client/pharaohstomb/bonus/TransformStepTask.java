/*
 * Listens to a transform animation's frames. On the first callback where the animator's step()
 * exceeds 13, it cancels itself, drops the animator and calls onTransformed with its index.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.animation2.FrameAnimator;

class TransformStepTask implements Runnable {
    private final FreeGameState state;
    private boolean cancelled;
    private int index;
    private FrameAnimator animation;
    
    public TransformStepTask(FreeGameState state, FrameAnimator animation, int index) {
        this.state = state;
        this.cancelled = false;
        this.index = index;
        this.animation = animation;
    }

    public void cancel() {
        this.cancelled = true;
    }
    
    public void run() {

        // The cancelled check comes first, so a run after the callback never touches the dropped
        // animator.
        if (! this.cancelled && this.state != null && this.animation.step() > 13) {
            this.cancel();
            this.animation = null;
            this.state.onTransformed(this.index);
        }
        
    }
    
}
