package com.rennonex.e.a.actions;

import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

/**
 * A {@link Runnable} that plays a {@link Sound}. With an explicit position the sound is played as a loop range, either
 * the set range or the whole sound; otherwise it is played with the end callback.
 */
public class DrawTask implements Runnable {

    private final SoundPlayer renderer;
    private final Sound target;
    private final boolean explicitPosition;
    private Widget guiObject;
    private double positionX;
    private double positionY;
    private double positionZ;
    private double angle;
    private int speed;
    private Runnable callback;
    private boolean cancelled;

    /**
     * Instantiates a new draw task.
     * 
     * @param renderer
     *            the {@link SoundPlayer} that plays the sound
     * @param target
     *            the {@link Sound} object that should be played
     */
    public DrawTask(SoundPlayer renderer, Sound target) {
        this(renderer, target, false);
    }

    /**
     * Instantiates a new draw task.
     * 
     * @param renderer
     *            the {@link SoundPlayer} that plays the sound
     * @param target
     *            the {@link Sound} object that should be played
     * @param explicitPosition
     *            whether the sound is played as a loop range
     */
    public DrawTask(SoundPlayer renderer, Sound target, boolean explicitPosition) {
        this.renderer = renderer;
        this.target = target;
        this.explicitPosition = explicitPosition;
        this.angle = 0;
        this.callback = null;
        // Setting -1 in every component means no range is set, so an explicit-position run plays
        // the whole sound instead.
        setPosition(-1, -1, -1);
        this.cancelled = false;
        // The default speed of 100 and the angle of 0 are passed unchanged to every play call.
        this.speed = 100;
    }

    /**
     * Sets the position.
     * 
     * @param x
     *            the first value of the range
     * @param y
     *            the second value of the range
     * @param z
     *            the third value of the range
     */
    public void setPosition(double x, double y, double z) {
        this.positionX = x;
        this.positionY = y;
        this.positionZ = z;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // If a gui object is set, it must still be attached; a cancelled task never plays.
        if (!cancelled && (guiObject == null || guiObject.isAttached())) {
            if (explicitPosition) {
                // All three values must be non-negative. A single negative value, such as the -1
                // default, falls back to the full-length range.
                if (positionX >= 0 && positionY >= 0 && positionZ >= 0) {
                    renderer.playLoopRange(target, positionX, positionY, positionZ, speed, angle);
                } else if (target != null) {
                    // The whole sound is played as a range from 0 to target.getLength(), with 0 as
                    // the third value. A null target with no range set plays nothing.
                    renderer.playLoopRange(target, 0, target.getLength(), 0, speed, angle);
                }
            } else {
                // Plays once, with callback as the end action and both range values 0; target is
                // passed even when null.
                renderer.playWithEndAction(target, callback, 0, 0, speed, angle);
            }
        }
    }

}
