/*
 * Counts a displayed number from a start value to an end value in discrete levels, writing each
 * level as formatted text into a TextHolder. setRange must run before the first tick, because it
 * builds the levels array that tick indexes. The number of levels comes from niceStepCount(frames
 * / 50), and frames / levels gives framesPerStep, which is also the interval reported to the
 * scheduler. When a precision is set, setRange rounds the levels to that precision and may merge
 * or rebuild them so displayed values differ. tick maps elapsed time to a level index and stops
 * once the last level, which always holds the exact end value, is shown.
 */
package com.rennonex.animation2;

import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.TextHolder;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

public class SteppedValueAnimator extends Animator2 {

    private int										frames;

    private double											startValue, endValue, range;

    private double											currentValue;

    private int										stepDivisor;

    private int										precision;

    private double[]										levels;

    private int										currentIndex;

    private int										framesPerStep;

    private int										stepCount;

    private int										startTime;

    private TextHolder target;

    private NumberFormatter	mapper;

    public SteppedValueAnimator(TimedTaskQueue mainScheduler, TextHolder target, int duration, int frames) {
        super(mainScheduler, duration, false);
        this.target = target;
        this.frames = frames;
        // A default formatter is created here. setMapper can replace it, and tick uses it to turn
        // each level into text.
        this.mapper = new NumberFormatter();
        stepDivisor = 10;
        precision = 0;
        startValue = -1;
        endValue = -1;
    }

    /**
     * Picks a rounded level count. Values of 100 or more are floored to the hundred: 250 gives
     * 200. Values from 50 to 99 give 50, 20 to 49 give 20, 10 to 19 give 10, and 5 to 9 give 5.
     * Anything below 5, including zero or negatives, gives 2, so the result is never below 2.
     */
    public static int niceStepCount(int max) {
        int result = 50;
        if (max >= 100) {
            // round it to the hundreds
            result = (max / 100) * 100;
        }
        else if (max < 50) {
            if (max >= 20) {
                result = 20;
            }
            else if (max >= 10) {
                result = 10;
            }
            else if (max >= 5) {
                result = 5;
            }
            else {
                result = 2;
            }
        }
        return result;
    }

    public void setRange(double start, double end) {
        setRange(start, end, frames);
    }

    public void setRange(double start, double end, int frames) {
        // reset() runs first and currentIndex becomes -1, so the next tick re-anchors startTime
        // and begins from the first level.
        reset();
        startValue = start;
        endValue = end;
        range = endValue - startValue;
        this.frames = frames;
        currentIndex = -1;
        currentValue = startValue;

        // Example: 1000 frames gives niceStepCount(20) = 20 levels and a framesPerStep of 50.
        // Since the count is at least 2, the division never divides by zero.
        stepCount = niceStepCount(this.frames / 50);
        framesPerStep = this.frames / stepCount;
        levels = new double[stepCount];
        for (int i = 0; i < stepCount; i++) {
            // Level i equals end minus range*(n-i-1)/n. The first level is therefore one step past
            // start, and the last level is exactly end. Example: start 0, end 100, n 20 gives 5,
            // 10, ..., 100.
            double val = range * (stepCount - i - 1) / stepCount;
            levels[i] = endValue - val;
        }

        if (precision != 0) {
            int displayedPrecision = (int) Math.pow(10, precision);
            boolean fractal;
            // The range counts as fractal when it is smaller than 10^precision times stepDivisor.
            // Example: precision 1, range 100, divisor 10 gives 100/10/10 = 1, so it is not
            // fractal and levels are rounded up to multiples of 10.
            if (((int) (range) / displayedPrecision) / stepDivisor == 0) {
                fractal = true;
            }
            else {
                fractal = false;
            }

            // The loop stops one short of the end, so the last level keeps the exact end value.
            for (int i = 0; i < stepCount - 1; i++) {
                // Level numbers are shown with the precision set by 'precision'
                // and should differ from each other.
                if (fractal == false) {
                    // Round them up to the displayed precision
                    levels[i] =
                            Math.ceil(levels[i] / displayedPrecision) * displayedPrecision;
                }
                else {
                    // A level that falls exactly on the displayed precision
                    // is increased by 1
                    if ((int) (levels[i]) % displayedPrecision == 0) {
                        levels[i] = levels[i] + 1;
                    }
                }

                // Keep the levels between 'start' and 'end'
                if (levels[i] > Math.max(start, end)) {
                    // Rounding up can push a level past the range. Clamping keeps every level
                    // between start and end in either direction.
                    levels[i] = Math.max(start, end);
                }
                else if (levels[i] < Math.min(start, end)) {
                    levels[i] = Math.min(start, end);
                }
            }

            // avoid the same result displaying for different levels
            if (fractal == false && stepDivisor == 1) {
                double first = levels[0];
                double last = levels[levels.length - 1];
                double levelDiff = Math.abs((first - last) / displayedPrecision);
                // frames / 50 is integer division. When there are fewer distinct displayable
                // values than that, the array is rebuilt with one evenly spaced, rounded level per
                // value.
                if (levelDiff < this.frames / 50) {
                    // Fewer distinct displayed values than steps: one level per value
                    levels = new double[(int) levelDiff];
                    for (int i = 0; i < Math.floor(levelDiff); i++) {
                        levels[i] =
                                (int) Math.ceil(((i + 1) * (last - first) * 1.0 /
                                        levelDiff + first) /
                                        displayedPrecision) *
                                        displayedPrecision;
                    }
                }
                else {
                    // Remove consecutive duplicates
                    double[] tmpLevels = new double[levels.length];
                    // Ceiling rounding can give neighbours the same value. For example, 10, 10, 20
                    // is reduced to 10, 20, so each displayed step changes the text.
                    System.arraycopy(levels, 0, tmpLevels, 0, levels.length);
                    int numberToWriteDown = 1;
                    for (int i = 1; i < tmpLevels.length; i++) {
                        if (tmpLevels[i - 1] != tmpLevels[i]) {
                            numberToWriteDown++;
                        }
                    }
                    levels = new double[numberToWriteDown];
                    levels[0] = tmpLevels[0];
                    int k = 1;
                    for (int i = 1; i < tmpLevels.length; i++) {
                        if (tmpLevels[i - 1] != tmpLevels[i]) {
                            levels[k] = tmpLevels[i];
                            k++;
                        }
                    }
                }
            }
        }
    }

    /**
     * @param loader
     *            NumberFormatter
     */
    public void setMapper(NumberFormatter loader) {
        this.mapper = loader;
    }

    @Override
    protected boolean tick(int currentTime) {
        if (target instanceof Widget && !((Widget) target).isAttached()) {
            target = null;
            return false;
        }

        // currentIndex is negative only before the first tick after setRange, so elapsed time is
        // anchored here.
        if (currentIndex < 0) {
            this.startTime = currentTime;
        }

        // framesPerStep is 0 when frames is smaller than the level count, for example frames 0
        // with 2 levels. The animation then jumps straight to the final level.
        if (framesPerStep == 0) {
            currentIndex = levels.length - 1;
        }
        else {
            // Example: framesPerStep 50 and elapsed 120 give index 2. The clamp below keeps the
            // index valid when setRange shortened levels below the step count.
            currentIndex = (currentTime - startTime) / framesPerStep;
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            else if (currentIndex >= levels.length) {
                currentIndex = levels.length - 1;
            }
        }

        if (currentIndex >= 0) {
            currentValue = levels[currentIndex];
            target.setText(mapper.format(levels[currentIndex]));
        }

        // Returning false once the last level is shown ends the animation with the exact end value
        // displayed.
        return currentIndex != levels.length - 1;
    }

    public NumberFormatter getMapper() {
        return mapper;
    }

    /**
     * Despite its name, this sets the display precision. setRange reads it, so call this before
     * setRange.
     */
    public final void scheduleStep(int precision) {
        this.precision = precision;
    }

    public final void setStepDivisor(int stepDivisor) {
        // setRange reads this value, and a value of 1 enables the duplicate-level handling there.
        this.stepDivisor = stepDivisor;
    }

    @Override
    protected int getInterval() {
        // This is the same span that advances the level index by one in tick, so about one new
        // level appears per scheduled tick.
        return framesPerStep;
    }

    public double getCurrentValue() {
        return currentValue;
    }
}
