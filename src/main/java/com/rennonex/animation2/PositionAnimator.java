/*
 * Moves a widget from wherever it stands on its first tick to a fixed end point over a set
 * duration. The start point is read lazily in tick, so it reflects the widget's position when the
 * animation actually runs, not when it was built. Each tick turns elapsed time into a progress
 * fraction clamped to 0..1, optionally eases it, and writes the interpolated point. Once elapsed
 * time reaches the duration it snaps to the exact end point and returns false. step() clears the
 * captured start so a restarted run measures from the widget's new position.
 */
package com.rennonex.animation2;

import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

/**
 * PositionAnimator is able to change the position/coordinate of an guiObject
 * (e.g. a Widget) over time.
 */
public class PositionAnimator extends GuiObjectAnimator {

    // The final position
    private int					endX;
    private int					endY;

    // The start of the animation
    private int					startX;
    private int					startY;

    private int					startTime;

    private int					stopTime;

    private int					duration;
    private EaseCurve	interpolator;

    private boolean				useAltPlacement;

    public PositionAnimator(TimedTaskQueue taskQueue, Widget component, int endX, int endY, int duration) {
        this(taskQueue, component, endX, endY, duration, false);
    }

    public PositionAnimator(TimedTaskQueue taskQueue, Widget component, int endX, int endY, int duration, boolean repeat) {
        super(taskQueue, component, 1, repeat);
        this.endX = endX;
        this.endY = endY;

        setDuration(duration);

        startTime = -1;
        stopTime = -1;

        // Only the constructor sets this flag, and it sets it to true, so the local-position
        // getters and setters are the ones used.
        useAltPlacement = true;
    }

    public void setInterpolator(EaseCurve interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    protected boolean tick(int currentTime) {

        // Initialize in the first tick
        if (startTime == -1) {
            // A startTime of -1 means no tick has run since construction or step(). Elapsed time
            // is then measured from the base animator's start time, captured once here.
            startTime = getStartTime();

            // Get the starting position of the gui object
            if (useAltPlacement) {
                this.startX = getGuiObject().getLocalX();
                this.startY = getGuiObject().getLocalY();
            }
            else {
                this.startX = getGuiObject().getX();
                this.startY = getGuiObject().getY();
            }
        }

        int elapsedTime = currentTime - startTime;

        double progress; // a value between 0 and 1

        if (duration <= 0) {
            progress = 0;
        }
        else {
            // Example: duration 200 and elapsed 50 give 0.25, so with a start x of 0 and an end x
            // of 100 the widget moves to x = 25.
            progress = elapsedTime * 1.0 / duration;
        }

        // Clamp the values
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }

        // Easing is skipped at exactly 0 and 1, so the first and final positions are never altered
        // by the curve.
        if (interpolator != null && progress > 0 && progress < 1) {
            progress = interpolator.ease(progress);
        }

        // Calculate the interpolated position
        int x = startX + (int) (progress * (endX - startX));
        int y = startY + (int) (progress * (endY - startY));

        if (useAltPlacement) {
            getGuiObject().setLocalPosition(x, y);
        }
        else {
            getGuiObject().setPosition(x, y);
        }

        boolean isActive = true;

        // Complete
        if (elapsedTime >= duration) {
            if (useAltPlacement) {
                getGuiObject().setLocalPosition(endX, endY);
            }
            else {
                getGuiObject().setPosition(endX, endY);
            }
            isActive = false;
        }

        return isActive;
    }

    public void step() {
        // Clearing startTime forces the next tick to re-read the widget's current position as the
        // new start.
        reset();
        startTime = -1;
        stopTime = -1;
    }

    /**
     * Only endY changes. Because tick reads endY on every call, a running animation bends toward
     * the new target from its next tick.
     */
    public void scheduleStep(int targetY) {
        this.endY = targetY;
    }

    public void setDuration(int duration) {
        // Changes are ignored while the animation is active.
        if (!isActive()) {
            this.duration = duration;
        }
    }


    @Override
    public void stop() {
        // The stop time is recorded only for a run that is active and not already stopped, and it
        // is read before super.stop() changes that state.
        if (isActive() && !isStopped()) {
            stopTime = getScheduler().currentTime();
        }
        super.stop();
    }

}
