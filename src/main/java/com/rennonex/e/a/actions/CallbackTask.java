package com.rennonex.e.a.actions;

import com.rennonex.animation2.Animator2;

/**
 * A {@link Runnable} that calls the start method of an {@link Animator2} object.
 */
public class CallbackTask implements Runnable {

    private final Animator2 target;

    /**
     * Instantiates a new callback task.
     * 
     * @param target
     *            the {@link Animator2} whose start method should be called
     */
    public CallbackTask(Animator2 target) {
        this.target = target;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // The constructor accepts a null target, which turns the task into a no-op.
        if (target != null) {
            target.start();
        }
    }

}
