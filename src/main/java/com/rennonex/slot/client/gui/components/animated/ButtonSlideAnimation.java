package com.rennonex.slot.client.gui.components.animated;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.widget.Widget;

/**
 * Slides an {@link AnimatedButton} between its origin and an offset from it.
 */
class ButtonSlideAnimation {

    private final AnimatedButton button;
    /**
     * Offset from the origin that the button takes when hidden.
     */
    private int offsetX;
    private int offsetY;
    private int duration;
    boolean slideIn, slideOut;

    private PositionAnimator tween;

    ButtonSlideAnimation(AnimatedButton button) {
        this.button = button;
        setOffset(0, 0, -1);
    }


    // Scales the configured duration by the horizontal distance still to travel.
    private int durationFor(int alpha) {
        return durationFor(offsetX, alpha - button.getX());
    }

    // Scales the configured duration by the share of the offset still to travel.
    private int durationFor(int offset, int distance) {
        double ratio = MiscUtil.divide(Math.abs(distance), Math.abs(offset)) * duration;
        return IntParser.toInt(ratio);
    }

    void setOffset(int x, int y, int duration) {
        // -1 finishes a running slide before the new offset applies.
        if (duration == -1) {
            if(tween != null && tween.isActive()) {
                tween.finish();
            }
        }
        this.offsetX = x;
        this.offsetY = y;
        this.duration = duration;
    }


    void stopTween(boolean b) {
        if (tween != null && tween.isActive()) {
            tween.complete(b);
        }
    }

    /**
     * Moves the button to its origin (show) or to its origin plus the offset (hide).
     */
    void animate(boolean show, boolean instant, boolean removeAnimation) {
        if(Widget.isAlive(this.button)) {
            // Show returns to the origin and hide goes to the origin plus the offset.
            final int xTarget = button.getOriginX2() + (show ? 0 : offsetX);
            final int yTarget = button.getOriginY2() + (show ? 0 : offsetY);
            if (instant) {
                stopTween(true);
                // snap instantly, no animation.
                button.setPosition(xTarget, yTarget);
            } else {
                // Starting from the opposite position makes the slide travel the whole offset.
                if (removeAnimation) {
                    stopTween(true);
                    // start from the opposite position
                    button.setPosition(button.getOriginX2() + (show ? offsetX : 0), button.getOriginY2() + (show ? offsetY : 0));
                }
                else if (isAnimating()) {
                    // already sliding in the requested direction
                    if ((slideIn && show) || (slideOut && (!show))) {
                        // A slide already running in this direction is left alone.
                        return;
                    }
                    // opposite direction: stop the running slide
                    stopTween(true);
                }
                if(button.getX() == xTarget && button.getY() == yTarget) {
                    // No movement => no tween.
                    tween = null;
                } else {
                    tween = new PositionAnimator(button.getContext(), button, xTarget, yTarget,
                            offsetX != 0 ? durationFor(xTarget) : durationFor(offsetY, yTarget - button.getY()));

                    tween.addEndListener(new SlideEndCallback(this));
                    // These flags stay set until SlideEndCallback clears them at the end of the
                    // tween.
                    slideIn = show;
                    slideOut = !show;
                }
                if (tween != null) {
                    tween.start();
                }
            }
        }
    }

    boolean isAnimating() {
        return (tween != null && tween.isActive()) || slideIn || slideOut;
    }

}
