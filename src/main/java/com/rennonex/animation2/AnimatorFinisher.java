package com.rennonex.animation2;

/**
 * simple wrapper object to finish an animator later
 */
class AnimatorFinisher implements Runnable {
    private final Animator2 animator;


    AnimatorFinisher(final Animator2 animator) {
        this.animator = animator;
    }


    public void run() {
        // finalizeAnimator() ignores every call after the first.
        if (animator != null)  animator.finalizeAnimator();
    }
}
