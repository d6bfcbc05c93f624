package com.rennonex.e.a.actions;

import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

/**
 * The Class ValueTask.
 */
public class ValueTask implements Runnable {

    private final SoundPlayer renderer;
    private final Sound target;
    private int value;

    /**
     * Instantiates a new value task.
     * 
     * @param renderer
     *            the renderer
     * @param target
     *            the target
     */
    public ValueTask(SoundPlayer renderer, Sound target) {
        this.renderer = renderer;
        this.target = target;
    }

    /**
     * Sets the value.
     * 
     * @param value
     *            the new value
     */
    public void setValue(int value) {
        // If setValue is never called, run passes the int default of 0.
        this.value = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // A null player or a null sound turns run into a no-op.
        if (renderer != null && target != null) {
            renderer.playOnce(target, value);
        }
    }

}
