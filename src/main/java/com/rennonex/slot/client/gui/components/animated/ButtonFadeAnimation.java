package com.rennonex.slot.client.gui.components.animated;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.widget.Widget;

/**
 * Fades an {@link AnimatedButton} between a visible and a hidden alpha value.
 */
class ButtonFadeAnimation {

    /**
     * Fades and slides of one button share no state, so this class keeps its own direction flags
     * and tween.
     */
    private final AnimatedButton button;
    private int visibleAlpha;
    private int hiddenAlpha;
    private int duration;
    /**
     * Direction of the running fade. Set when a tween is built and cleared by FadeEndCallback, so
     * isAnimating stays true until the end listener runs.
     */
    boolean fadeIn, fadeOut;

    private KeyframeAnimator tween;

    ButtonFadeAnimation(AnimatedButton button) {
        // The field is assigned inside the guard's argument, so the button is stored and checked
        // in one step.
        Check.check(Widget.isAlive(this.button = button), "Provided button is null and/or not alive!");
        // Defaults to fully visible and hidden at 0. A duration of -1 stops nothing here because
        // no tween exists yet.
        setAlphas(1d, 0, -1);
    }

    // Scales the configured duration by the part of the full fade that is still left.
    private int durationFor(int alpha, int current, int target) {
        int numerator = target > current ? target - current : current - target;
        int denominator = (target - alpha) >= 0 ? target - alpha : alpha - target;

        double ratio = MiscUtil.divide(numerator, denominator) * duration;
        return IntParser.toInt(ratio);
    }

    void setAlphas(double visible, double hidden, int duration) {
        // -1 completes any running fade before the new alphas take effect.
        if (duration == -1) {
            stopTween(true);
        }
        this.visibleAlpha = MiscUtil.alphaToByte(visible);
        this.hiddenAlpha = MiscUtil.alphaToByte(hidden);
        this.duration = duration;
    }

    void stopTween(boolean b) {
        if (tween != null && tween.isActive()) {
            tween.complete(b);
        }
    }
    /**
     * Fades the button in or out using the duration specified by setAlphas(..).
     * @param instant set the target alpha without animating
     */
    void animate(boolean show, boolean instant, boolean removeAnimation) {
        if(Widget.isAlive(this.button)) {
            final int target;
            if (show) {
                target = visibleAlpha;
            } else {
                target = hiddenAlpha;
            }
            // An instant change completes any running fade first, so it cannot overwrite the
            // snapped value later.
            if (instant) {
                stopTween(true);
                // snap instantly, no animation.
                button.setValue(target);
            } else {
                // Resetting to the opposite end makes the fade cover the whole range with the full
                // duration.
                if (removeAnimation) {
                    stopTween(true);
                    // start from the opposite alpha
                    button.setValue(show ? hiddenAlpha : visibleAlpha);
                }
                else if (isAnimating()) {
                    // already fading in the requested direction
                    if ((fadeIn && show) || (fadeOut && (!show))) {
                        // Keeps the running tween instead of restarting it, so repeated show or
                        // hide calls do not stutter.
                        return;
                    }
                    // opposite direction: stop the running fade
                    stopTween(true);
                }
                if(button.getValue() == target) {
                    // No change => no tween.
                    tween = null;
                } else {
                    // Keyframe rows are read as length, start alpha, end alpha.
                    if(show) {
                        int visibleFrame = durationFor(hiddenAlpha, button.getValue(), visibleAlpha);
                        int rest = 0;

                        // show uses one animated keyframe followed by two zero-length keyframes.
                        int[][] keyframes = {
                                                // current to visible
                                                {visibleFrame, button.getValue(), visibleAlpha},
                                                // visible -> visible
                                                {rest, visibleAlpha, visibleAlpha},
                                                // visible -> visible
                                                {rest, visibleAlpha, visibleAlpha} };

                        tween = new KeyframeAnimator(button.getContext(), button, false, keyframes);
                    } else {
                        // hide uses two zero-length keyframes followed by one animated keyframe.
                        int hiddenFrame = durationFor(visibleAlpha, button.getValue(), hiddenAlpha);

                        int rest = 0;

                        int[][] keyframes = {
                                {rest, button.getValue(), button.getValue()},

                                {rest, button.getValue(), button.getValue()},

                                // current to hidden
                                {hiddenFrame, button.getValue(), hiddenAlpha}
                        };

                        tween = new KeyframeAnimator(button.getContext(), button, false, keyframes);
                    }
                    tween.addEndListener(new FadeEndCallback(this));
                    // Both flags are set only when a tween exists, and FadeEndCallback clears
                    // them.
                    fadeIn = show;
                    fadeOut = !show;
                }
                if (tween != null) {
                    tween.setAllowHidden(true);
                    tween.start();
                }
            }

        }
    }

    boolean isAnimating() {
        return (tween != null && tween.isActive()) || fadeIn || fadeOut;
    }
}
