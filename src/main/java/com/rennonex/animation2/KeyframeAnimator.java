package com.rennonex.animation2;

import com.rennonex.ui.widget.IntProperty;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

/**
 * Keyframe animator class.
 * An arbitrary number of keyframes can be specified in the following form:
 *
 * deltaTime, value1[, value2[, nextKeyframe[, counter, counterDecrement, nextKeyframeOnZeroCounter[, counterRestart1, counterValue1, counterRestart2, counterValue2[, ...]]]]]
 * on leaving a frame, counterDecrement is added to the counter.
 * nextKeyframeOnZeroCounter is selected if after that, the counter is 0 or less.
 * afterwards the counters named by counterRestart values are set to their counterValue.
 *
 * keep in mind that deltaTime 0 may cause an infinite loop (depending on your settings and scheduled
 * time values).
 */
public class KeyframeAnimator extends Animator2 {
    protected IntProperty target;
    protected int[][] keyframes;
    protected int[] counters;

    protected int lastTime;
    protected int previousTime;
    protected int elapsed; // always elapsed ms in current keyframe
    protected int keyframeIndex;
    boolean allowHidden;


    /**
     * fades in and out repeatedly; max is the number of repeats, a negative value repeats indefinitely.
     */
    public KeyframeAnimator(final TimedTaskQueue scheduler, IntProperty property, boolean blocking, int keyframes, int max) {
        // keyframes is the length of one fade cycle, split evenly between fading in and fading
        // out. Frame 0 sets counter 0 to max. Frame 2 subtracts 1 and links to -1 (end) once the
        // counter reaches 0. Example: max 3 gives three cycles. A negative max uses counter index
        // -1, which is ignored, so it loops forever.
        this(scheduler, property, blocking, (int[][])null);
        setKeyframes(
                new int[][]{
                        //t, startValue, endValue, nextKeyframe
                        {0, 0, 0, Integer.MAX_VALUE, -1, 0, -1, 0, max,},
                        {keyframes /2, 0, 255,},
                        {keyframes /2, 255, 0, 1, max >= 0 ? 0 : -1, -1, -1},
                });
     }


    public KeyframeAnimator(final TimedTaskQueue scheduler, IntProperty property, boolean blocking, int timeUntilFadeStart, int fadeDuration, int overlayDuration) {
        this(scheduler, property, blocking, (int[][])null);
        // Without a delay the value starts at 255. A negative overlayDuration becomes a 0-length
        // frame that holds 255 instead of fading to 0.
        setKeyframes(new int[][]{
                {timeUntilFadeStart, timeUntilFadeStart > 0 ? 0 : 255, 255,},
                {fadeDuration, 255, 255,},
                {scheduleStep(overlayDuration), 255, overlayDuration < 0 ? 255 : 0,},
        });
    }
    public KeyframeAnimator(final TimedTaskQueue scheduler, IntProperty property, boolean blocking, int appearDelay, int appear, int stay, int duration) {
        this(scheduler, property, blocking, (int[][])null);
        setKeyframes(new int[][]{
                {appearDelay, 0, 0},
                {appear,      0, 255},
                {stay,		255, 255},
                {scheduleStep(duration), 255, duration >= 0 ? 0 : 255},
        });
    }
    /**
     * The 50 ms interval is the tick rate. Counters hold ten slots, 0 to 9.
     */
    public KeyframeAnimator(final TimedTaskQueue scheduler, IntProperty property, boolean blocking, int[][] keyframes) {
        super(scheduler, 50, blocking);
        this.target = property;
        this.counters = new int[10];
        this.keyframeIndex = 0;
        this.elapsed = 0;
        this.lastTime = -1;
        this.previousTime = -1;
        setKeyframes(keyframes); // sets starting values subsequently
    }


    private void setKeyframes(int[][] frames) {
        this.keyframes = frames;
    }


    /**
     * Negative durations become 0-length frames, which tick() passes through at once.
     */
    private int scheduleStep(int delayTime) {
        return delayTime < 0 ? 0 : delayTime;
    }

    private void step() {
        // Applies the first frame's start value before start(), but only to a target that is not a
        // detached widget.
        if (keyframes != null && target != null && (!(target instanceof Widget) || ((Widget)target).isAttached())) {
            target.setValue(keyframes[keyframeIndex][1]);
        }
    }


    public void start() {
        step();
        super.start();
    }


    protected boolean tick(int dt) {
        // return value is "continue animation"
        boolean result = false;
        // no target: stop the animation
        if (target == null) return result;
        // a detached widget stops the animation, a hidden one too unless hiding is allowed
        if (target instanceof Widget) {
            final Widget w = (Widget) target;
            if (!w.isAttached()) return result;
            if (w.isHidden() && !allowHidden) return result;
        }

        // The first tick anchors previousTime, so elapsed begins at 0.
        if (lastTime < 0) {
            lastTime = dt;
            previousTime = dt;
        }
        // A large time step can cross several frames in one tick, so the loop below may advance
        // more than once.
        elapsed += dt - previousTime;
        while (elapsed>= keyframes[keyframeIndex][0]) {
            int nextKeyframeIndex = Integer.MAX_VALUE; // advance to next keyframe

            if (keyframes[keyframeIndex].length >= 4) {
                nextKeyframeIndex = keyframes[keyframeIndex][3];
                if (keyframes[keyframeIndex].length >= 7) {
                    // handle counters
                    final int counter0 = keyframes[keyframeIndex][4];
                    // Counter indices outside 0 to 9 are skipped, which is how -1 switches
                    // counting off.
                    if(counter0 >= 0 && counter0 < 10) {
                        counters[counter0] += keyframes[keyframeIndex][5];
                        // maybe follow the zero link
                        if(counters[counter0] <= 0) nextKeyframeIndex = keyframes[keyframeIndex][6];
                    }
                    // maybe update remaining counter values
                    for(int k = 0; k*2 + 9 <= keyframes[keyframeIndex].length; k++){
                        // Restart pairs begin at index 7: (7,8), (9,10) and so on. A pair is used
                        // only when both entries exist.
                        final int counterSet = keyframes[keyframeIndex][k*2+7];
                        if(counterSet >= 0 && counterSet < 10) counters[counterSet]  = keyframes[keyframeIndex][k*2+8];
                    }
                }
            }
            // default link is next frame
            if (nextKeyframeIndex >= keyframes.length) nextKeyframeIndex = keyframeIndex + 1;
            // A negative link ends the animation. Links at or past the end were already turned
            // into "next frame", so running off the last frame ends it too.
            if (nextKeyframeIndex < 0 || nextKeyframeIndex >= keyframes.length) {
                // end of animation reached, set last target value, stop animation
                target.setValue(keyframes[keyframeIndex][2]);
                return result;
            } else {
                elapsed -= keyframes[keyframeIndex][0]; // not 'absolute' since delta may fall completely inside one frame!
                keyframeIndex = nextKeyframeIndex;
            }
        }
        // set the target property on the correct dt
        target.setValue(keyframes[keyframeIndex][1] + (keyframes[keyframeIndex][2] - keyframes[keyframeIndex][1]) * elapsed / keyframes[keyframeIndex][0]);
        // The loop leaves elapsed below the current frame's deltaTime, so the division above
        // always has a positive divisor. Example: 0 to 255 over 400 ms at elapsed 100 gives
        // 255*100/400 = 63.
        previousTime = dt;
        result = true;
        return result;
    }


    public void setAllowHidden(boolean allow) {
        this.allowHidden = allow;
    }
}
