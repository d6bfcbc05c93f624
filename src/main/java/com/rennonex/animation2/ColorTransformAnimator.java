package com.rennonex.animation2;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

/**
 * updates a {@link ColorTransform color transformation} on a given {@link Container}
 */
public class ColorTransformAnimator extends Animator2 {
    /**
     * Logging below is guarded by log.logInfo, so message strings are built only when this logger
     * is on.
     */
    static final Logger log = Check.getChannel("core.animator");

    // The duration of this animator.
    private int duration;
    // The GUIContainer object on which the given color transformation applies
    private Container container;
    // The initial value of the color transformation on the GUIContainer object
    private ColorTransform initial;
    // The color transformation value we want to apply
    private ColorTransform target;
    // Start time of the animation in milliseconds; negative until the first tick sets it
    private int startTime2;
    // The time in milliseconds when the animation was stopped prematurely
    private int stopTime;


    public ColorTransformAnimator(final TimedTaskQueue scheduler,
                                  final Container container,
                                  ColorTransform target,
                                  int duration, int updateInterval, boolean pausesClock) {
        super(scheduler, updateInterval, pausesClock);
        Check.check(Widget.isAlive(container), "Given GUIContainer object is null and/or not alive!");

        // Duration must exceed the update interval so that at least one interpolated step runs
        // before the target is reached.
        Check.check(duration > updateInterval, "Animation's duration must be bigger than the given update interval!");
        this.container = container;
        // The initial transform is read from the container now, at construction, not when the
        // animation starts.
        step(); // This way we take in account that new ColorTransform-objects can be created by the user on the GUIContainer object
        if (target == null) {
            // A null target gets the same ColorTransform(100) used as the initial value when the
            // container has no background.
            this.target = new ColorTransform(100);
        } else {
            this.target = target;
        }
        // -1 marks "not yet started"; the first tick replaces it.
        startTime2 = -1; // Which means the animator is not yet started
        stopTime = -1; // Which means the animator did not receive any stop requests so far
        // While the animator is not active this only stores the duration.
        scheduleStep(duration); // Schedule (i.e. set) our duration
        if (log.logInfo) {
            Check.log("INITIAL => " + initial.toString());
            Check.log("TARGET => " + this.target.toString());
        }
    }

    public ColorTransformAnimator(final TimedTaskQueue scheduler,
                                  final Container container,
                                  ColorTransform target, int duration, boolean pausesClock) {
        // Uses a 50 ms update interval, so duration must be greater than 50.
        this(scheduler, container, target, duration, 50, pausesClock); // Default update interval of 50ms
    }

    private void step(){
        // Initial values
        if (container != null) {
            if (container.getBackground() != null) {
                // use the current color transformation of the GUIContainer object
                initial = container.getBackground();
            } else {
                // means has no colour transform
                initial = new ColorTransform(100);
            }
        } else {
            // Just in case GUIContainer is null...
            initial = new ColorTransform(100);
        }
    }

    protected boolean tick(int dt) {
        // Returning false ends the animation, and so does every path below that leaves result
        // false.
        boolean result = false;
        // The GUIContainer must be alive
        if (!Widget.isAlive(container)) {
            if (log.logInfo)
                Check.log("ColorTransformationAnimator is stopped because the given GUIContainer object is null and/or not alive!");
            result = false;
            // The color transformation that was set on the given GUIContainer object shouldn't be changed
        } else {
            // Equal initial and target values end the animation on the first tick without touching
            // the container.
            if (target.equalsTransform(initial)) {
                if (log.logInfo)
                    Check.log("ColorTransformationAnimator stops during first action call because both the initial & target color transformations are equal!");
                result = false;
            } else {
                // The first tick takes the animator's start time, so time spent before this tick
                // already counts toward progress.
                if (startTime2 < 0) {
                    // Remember when the animation started
                    startTime2 = getStartTime();
                    // Apply the initial value
                    if (container.getBackground() == null
                            || !container.getBackground().equalsTransform(initial)) {
                        container.setBackground(initial);
                        if (log.logInfo)
                            Check.log("Setting a new color transformation as initial value(s) " + initial.toString());
                    }
                }
                // Passed time from the start of the animation
                int usedTime = dt - startTime2;
                // The current color transformation on the GUIContainer object is...
                if (usedTime >= duration) {
                    // ...the target value
                    container.setBackground(target);
                    // Once usedTime reaches duration the exact target is applied and result stays
                    // false, which ends the animation.
                    if (log.logInfo) {
                        Check.log("Applying color transformation for 1.0 (started at " + startTime2 + "; current time is " + dt + " -> " + "total time passed is " + usedTime + ")");
                        Check.log(target.toString());
                    }
                } else {
                    // ...the interpolated between the initial and the target color transformation values
                    ColorTransform current = interpolate(usedTime);
                    container.setBackground(current);
                    if (log.logInfo) {
                        Check.log(current.toString());
                    }
                    // Stop if the interpolated value is equal to the target value color transformation
                    if (current.equalsTransform(target)) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    public final void scheduleStep(int duration) {
        // Duration changes are ignored while active, so the progress denominator stays fixed
        // during a run.
        if(!isActive()) {
            this.duration = duration;
        }
    }

    /**
     * Each of the twelve components moves linearly by progress = t / duration and is converted to
     * int. Example: a component going from 100 to 0 with t 125 and duration 500 (progress 0.25)
     * gives 75.
     */
    protected ColorTransform interpolate(int t) {
        // --- --- The initial color transformation value. --- ---
        double iColorRedFromRed = initial.getRedFromRed();
        double iColorGreenFromRed = initial.getGreenFromRed();
        double iColorBlueFromRed = initial.getBlueFromRed();

        double iColorRedOffset = initial.getRedOffset();

        double iColorRedFromGreen = initial.getRedFromGreen();
        double iColorGreenFromGreen = initial.getGreenFromGreen();
        double iColorBlueFromGreen = initial.getBlueFromGreen();

        double iColorGreenOffset = initial.getGreenOffset();

        double iColorRedFromBlue = initial.getRedFromBlue();
        double iColorGreenFromBlue = initial.getGreenFromBlue();
        double iColorBlueFromBlue = initial.getBlueFromBlue();

        double iColorBlueOffset = initial.getBlueOffset();


        // --- --- The target color transformation value. --- ---
        double tColorRedFromRed = target.getRedFromRed();
        double tColorGreenFromRed = target.getGreenFromRed();
        double tColorBlueFromRed = target.getBlueFromRed();

        double tColorRedOffset = target.getRedOffset();

        double tColorRedFromGreen = target.getRedFromGreen();
        double tColorGreenFromGreen = target.getGreenFromGreen();
        double tColorBlueFromGreen = target.getBlueFromGreen();

        double tColorGreenOffset = target.getGreenOffset();

        double tColorRedFromBlue = target.getRedFromBlue();
        double tColorGreenFromBlue = target.getGreenFromBlue();
        double tColorBlueFromBlue = target.getBlueFromBlue();

        double tColorBlueOffset = target.getBlueOffset();

        double progress = MiscUtil.divide(t, duration);

        if (log.logInfo)
            Check.log("Applying color transformation for " + progress + " (started at " + startTime2 +
                    "; passed time is " + t + "; should end at " + (startTime2 + duration) + ")");


        // The new interpolated color transformation value.
        return new ColorTransform(IntParser.toInt(iColorRedFromRed + (tColorRedFromRed - iColorRedFromRed) * progress),
                IntParser.toInt(iColorRedFromGreen + (tColorRedFromGreen - iColorRedFromGreen) * progress),
                IntParser.toInt(iColorRedFromBlue + (tColorRedFromBlue - iColorRedFromBlue) * progress),
                IntParser.toInt(iColorRedOffset + (tColorRedOffset - iColorRedOffset) * progress),

                IntParser.toInt(iColorGreenFromRed + (tColorGreenFromRed - iColorGreenFromRed) * progress),
                IntParser.toInt(iColorGreenFromGreen + (tColorGreenFromGreen - iColorGreenFromGreen) * progress),
                IntParser.toInt(iColorGreenFromBlue + (tColorGreenFromBlue - iColorGreenFromBlue) * progress),
                IntParser.toInt(iColorGreenOffset + (tColorGreenOffset - iColorGreenOffset) * progress),

                IntParser.toInt(iColorBlueFromRed + (tColorBlueFromRed - iColorBlueFromRed) * progress),
                IntParser.toInt(iColorBlueFromGreen + (tColorBlueFromGreen - iColorBlueFromGreen) * progress),
                IntParser.toInt(iColorBlueFromBlue + (tColorBlueFromBlue - iColorBlueFromBlue) * progress),
                IntParser.toInt(iColorBlueOffset + (tColorBlueOffset - iColorBlueOffset) * progress));
    }

    public void stop() {
        // Records the stop time only for the first stop of an active, not yet stopped animator.
        if (isActive() && !isStopped()) {
            // Remember when the animation was stopped
            stopTime = getScheduler().currentTime(); // current time in milliseconds
        }

        super.stop();
    }
}
