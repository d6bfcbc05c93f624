package com.rennonex.animation2;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.PositionListener;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

/**
 * A ResizeAnimator resizes a component from one size to another over time.
 */
public class ResizeAnimator extends Animator2 {

    private final PositionListener target;

    private int							   startX, startY, deltaX, deltaY, targetX, targetY;

    private boolean							deferred;

    private EaseCurve					interpolator;

    private int								duration;

    /**
     * Sets up the component and the target size.
     * 
     * @param component
     *            PositionListener the component that will receieve the size values.
     * @param x
     *            int The target width
     * @param y
     *            int The target height
     * @param mainScheduler
     *            TimedTaskQueue The TimedTaskQueue to run the animation on
     */
    private ResizeAnimator(TimedTaskQueue mainScheduler, PositionListener component, int x, int y) {
        // Passes 1 as the base duration; the size steps use the duration field set by
        // scheduleStep.
        super(mainScheduler, 1, false);
        Check.check(component != null,
                "The object to resize mustn't be null!");
        this.target = component;
        this.targetX = x;
        this.targetY = y;
        deferred = true;
    }

    /**
     * @param component
     *            PositionListener the component that will receieve the size values.
     * @param fromX
     *            int The x width of the component at the beginning
     * @param fromY
     *            int The y height of the component at the beginning
     * @param toX
     *            int The x width of the component at the end
     * @param toY
     *            int The y height of the component at the end
     * @param duration
     *            int The duration of the animation
     * @param mainScheduler
     *            TimedTaskQueue
     */
    public ResizeAnimator(TimedTaskQueue mainScheduler, PositionListener component, int fromX, int fromY, int toX, int toY, int duration) {
        // The start size and delta are fixed here. The target size is kept separately for the
        // final snap.
        this(mainScheduler, component, toX, toY);
        this.startX = fromX;
        this.deltaX = toX - fromX;
        this.startY = fromY;
        this.deltaY = toY - fromY;
        // The duration is stored only while the animator is not active.
        scheduleStep(duration);
        deferred = false;
    }

    public final void setInterpolator(EaseCurve interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    protected boolean tick(int currentTime) {

        boolean continueAnimation = true;

        if (target == null) {
            // Remove the following object form the task list
            continueAnimation = false;
        }
        else if (target instanceof Widget && !((Widget) target).isAttached()) {
            continueAnimation = false;
        }
        else {
            // Time elapsed since the start of the animation
            double x = currentTime - this.getStartTime();


            // If we haven't reached the end of the animation yet
            if (x <= this.duration) {
                double K = x / this.duration;
                double newX, newY;

                if (interpolator != null)
                {
                    // Unlike the position animator, easing is also applied at K = 0 and K = 1.
                    K = interpolator.ease(K);
                }

                // For example, from 100 to 200 with K = 0.3 gives 100 + 30 = 130.
                newX = this.startX + (int) (K * this.deltaX);
                newY = this.startY + (int) (K * this.deltaY);


                this.target.onPositionChanged((int) newX, (int) newY);
            }
            // If we went past the end of the animation
            else
            {
                // Past the end, the exact target is sent, since truncation can leave the last step
                // short.
                this.target.onPositionChanged(this.targetX, this.targetY);
                continueAnimation = false;
            }
        }

        // Return true if the animation isn't finished yet, otherwise return false
        return continueAnimation;
    }

    public final void scheduleStep(int duration) {
        if (!isActive()) {
            this.duration = duration;
        }
    }

}
