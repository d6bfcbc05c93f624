package com.rennonex.slot.client.powerstars.feature;

import com.rennonex.animation2.FrameAnimator;

/**
 * End listener of one cell's transform animation: the finished animator stops listening, and the
 * cell is covered by the star overlay in bonus colours.
 */
class AnimatedComponent implements Runnable {
    private final StarFeature owner;
    private final FrameAnimator animator;
    private final int reel;
    private final int row;

    AnimatedComponent(StarFeature owner, FrameAnimator animator, int reel, int row) {
        this.owner = owner;
        this.animator = animator;
        this.reel = reel;
        this.row = row;
    }

    @Override
    public void run() {
        animator.removeEndListener(this);
        owner.animateReelCell(owner, reel, row, true, false);
    }
}
