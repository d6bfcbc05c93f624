package com.rennonex.animation2;

import com.rennonex.ui.widget.ScalarTarget;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

/**
 * Moves a pair of values back and forth between a start and an end point.
 */
public class PingPongAnimator extends Animator2 {

    private double			startX, startY;

    private double			endX, endY;

    private double			minX, minY;

    private double			maxX, maxY;

    private int				repeatCount;

    private int				cycles;

    private double			duration;

    private int				startTime;

    private EaseCurve		interpolator;

    private final ScalarTarget		target;

    /**
     * Instantiate to animate the given targetWidget. Coordinates can be
     * negative.
     * 
     * @param mainScheduler
     *            The TimedTaskQueue to run the animator on.
     * @param targetWidget
     *            The object to animate.
     * @param repeatCount
     *            The number of times to let the animation run, 0 runs forever
     * @param duration
     *            The time a single oscillation should take
     * @param x1
     *            The starting x
     * @param x2
     *            The target x
     */
    public PingPongAnimator(TimedTaskQueue mainScheduler, ScalarTarget targetWidget, int repeatCount, double duration, double x1, double x2) {
        // Reuses the x range for y, so both values move identically.
        this(mainScheduler, targetWidget, repeatCount, duration, x1, x2, x1, x2, false);
    }

    /**
     * Instantiate to animate the given targetWidget. Coordinates can be
     * negative.
     * 
     * @param taskQueue
     *            The TimedTaskQueue to run the animator on.
     * @param targetWidget
     *            The object to animate.
     * @param numRepetitions
     *            The number of times to let the animation run, 0 runs forever
     * @param duration
     *            The time a single oscillation should take
     * @param x1
     *            The starting x
     * @param x2
     *            The target x
     * @param y1
     *            The starting y
     * @param y2
     *            The target y
     */
    public PingPongAnimator(TimedTaskQueue taskQueue, ScalarTarget targetWidget, int numRepetitions, double duration, double x1, double x2, double y1, double y2, boolean runImmediately) {
        super(taskQueue, 20, runImmediately);
        this.target = targetWidget;
        this.repeatCount = numRepetitions;
        this.startX = x1;
        this.endX = x2;
        // Min and max do not depend on direction, so they stay valid after start and end are
        // swapped.
        this.minX = (startX < endX ? startX : endX);
        this.maxX = (startX > endX ? startX : endX);

        this.startY = y1;
        this.endY = y2;
        this.minY = (startY < endY ? startY : endY);
        this.maxY = (startY > endY ? startY : endY);

        this.setDuration(duration);
        this.startTime = -1;
        this.cycles = 0;
    }

    @Override
    public void start() {
        // Taken before the base start; tick measures elapsed time from this value.
        startTime = this.getCurrentTime();
        super.start();
    }

    public final void setDuration(double newDuration) {
        // The duration can only be changed while the animation is not active
        if (!isActive()) {
            this.duration = newDuration;
        }
    }

    public void setInterpolator(EaseCurve interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    protected boolean tick(int currentTime) {
        boolean results = true;

        // If the guiObject is not on the screen
        if (target == null || (target instanceof Widget && !((Widget) target).isAttached())) {
            // Stop the animator and remove it.
            results = false;
        }
        else {

            // reference to start time
            double time = currentTime - startTime;

            double progress; // a value between 0.0 and 1.0

            // A duration of 0 or less keeps progress at 0, and every tick with positive elapsed
            // time then reverses direction.
            if (duration <= 0) {
                progress = 0;
            }
            else {
                progress = time * 1.0 / duration;
            }

            // Clamp the values
            if (progress < 0) {
                progress = 0;
            }
            else if (progress > 1) {
                progress = 1;
            }

            if (interpolator != null && progress > 0 && progress < 1) {
                progress = interpolator.ease(progress);
            }

            // Calculate the interpolated position
            double x = startX + progress * (endX - startX);
            double y = startY + progress * (endY - startY);

            // Clamp to min and max values
            if (x < this.minX) {
                x = this.minX;
            }
            else if (x > this.maxX) {
                x = this.maxX;
            }
            if (y < this.minY) {
                y = this.minY;
            }
            else if (y > this.maxY) {
                y = this.maxY;
            }

            target.setOffset(x, y);

            // The comparison is strict, so the leg reverses only on a tick strictly past the
            // duration, after the endpoint has already been applied.
            if (time > duration) {

                this.cycles++;

                // Each one-way leg counts as a cycle; a repeatCount of 2 means there and back. A
                // repeatCount of 0 never stops.
                if (this.cycles >= repeatCount && repeatCount != 0) {
                    results = false;
                }
                else {
                    // Restart in the opposite direction
                    this.startTime = this.getCurrentTime();
                    double temp = this.startX;
                    this.startX = this.endX;
                    this.endX = temp;
                    temp = this.startY;
                    this.startY = this.endY;
                    this.endY = temp;
                }
            }
        }
        return results;
    }

}
