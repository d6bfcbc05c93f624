/*
 * Wraps a widget group whose children all follow one alpha value and whose position can be
 * animated. Showing and hiding go through one of two helpers: a ButtonFadeAnimation created by
 * fadeTo or a ButtonSlideAnimation created by slideTo. Setting one helper clears the other, so at
 * most one is held at a time. Separately, setSlideTarget stores a target point and a capped
 * duration, and moveToTarget and moveToOrigin tween toward them through a PositionAnimator. The
 * shown flag records which end the button is at and decides which helper animate uses. The helpers
 * and the tween all run on the TimedTaskQueue passed to the constructor.
 */
package com.rennonex.slot.client.gui.components.animated;

import com.rennonex.e.a.actions.SetPositionTask;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.slot.client.skin.DecoratorOneButton;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.IntProperty;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Button group that can fade or slide in and out, and move between its origin and a target position.
 */
public final class AnimatedButton extends StatefulGroup implements IntProperty {

    /**
     * Queue handed to every animator that this button or its helpers create, through getContext.
     */
    private final TimedTaskQueue context;
    private final int originX, originY;
    private int currentX, currentY;
    private int duration;
    private int alpha;

    private ButtonFadeAnimation fadeAnimator;
    private ButtonSlideAnimation slideAnimator;
    private PositionAnimator tween;
    /**
     * True once the button has been moved to its target position; false again
     * after it has been moved back to its origin.
     */
    boolean shown;

    /**
     * The stored target starts at the origin, and the duration stays -1 until setSlideTarget is
     * called; alpha starts at 255.
     */
    public AnimatedButton(Container parent, int i, int i1, int myWidth, int myHeight, TimedTaskQueue context) {
        super(parent, i, i1, myWidth, myHeight);

        this.context = context;
        this.originX = currentX = i;
        this.currentY = originY = i1;
        this.duration = -1;

        alpha = 255;
    }

    /**
     * Applies the alpha value to every {@link IntProperty} below the given container.
     */
    private void applyAlpha(Container c, int value) {
        // The self check matters: setValue calls applyAlpha(this, ...), so setting this group's
        // own value here would recurse without end. Nested containers are set here once the loop
        // reaches them.
        if(c != this && c instanceof IntProperty) {
            ((IntProperty) c).setValue(value);
        }
        for (int i = 0; i < c.getChildCount(); ++i) {
            Widget child = c.getChild(i);
            if (child instanceof Container) {
                final Container new_ = (Container) child;
                applyAlpha(new_, value);
            }
            else if (child instanceof IntProperty) {
                // Leaf children tagged DecoratorOneButton.spareId2 keep their own value; nested
                // containers are always recursed into, whatever their tag.
                if (child.getTag() != DecoratorOneButton.spareId2) {
                    ((IntProperty) child).setValue(value);
                }
            }
        }
    }

    private void animate(boolean show, boolean instant, boolean removeAnimation) {
        // The slide helper is used only while shown is false. Once the button has moved to its
        // target, show and hide fall back to the fade helper, and with neither helper nothing
        // happens.
        if(this.shown == false && (this.slideAnimator != null)) {
            slideAnimator.animate(show, instant, removeAnimation);
        } else if (fadeAnimator != null) {
            fadeAnimator.animate(show, instant, removeAnimation);
        }
    }

    private int remainingX() {
        // Target offset from the parent's position, clamped at zero: currentX 300 with the parent
        // at x 100 gives 200, while currentX 50 gives 0.
        int diff = this.currentX - getParent().getX();
        if (diff < 0) {
            diff = 0;
        }
        return diff;
    }
    private int remainingY() {
        int diff = this.currentY - getParent().getY();
        if (diff < 0) {
            diff = 0;
        }
        return diff;
    }

    private void moveTo(boolean target, boolean instant) {

        if(slideAnimator != null && slideAnimator.isAnimating()) {
            slideAnimator.stopTween(true);
        } else if(fadeAnimator != null && fadeAnimator.isAnimating()) {
            fadeAnimator.stopTween(true);
        }
        int xTarget = target ? remainingX() : originX;
        int yTarget = target ? remainingY() : originY;

        // An instant move updates shown at once, in either direction, completes any running tween,
        // then jumps to the target.
        if(instant) {
            shown = target;
            stopTween(true);

            setPosition(xTarget, yTarget);
        } else {
            if(isAnimating()) {
                stopTween(true);
            }

            if(getX() == xTarget && getY() == yTarget) {
                // No movement => no tween.
                tween = null;
            } else {
                // The end listener sets the target position again when the tween ends.
                tween = new PositionAnimator(getContext(), this, xTarget, yTarget, duration);
                tween.addEndListener(new SetPositionTask(this, xTarget, yTarget));
            }
            // Moving out marks the button shown at once. Moving back clears shown only when the
            // tween ends, through ToggleStateCallback, or at once if no tween was needed, so
            // animate keeps using the fade helper during the return.
            if(target) {
                shown = true;
            } else {
                if(tween != null) {
                    tween.addEndListener(new ToggleStateCallback(this, false));
                } else {
                    shown = false;
                }
            }
            if (tween != null) {
                tween.start();
            }
        }
    }

    private void stopTween(boolean b) {
        if (tween != null && tween.isActive()) {
            tween.complete(b);
        }
    }

    protected final TimedTaskQueue getContext() {
        return context;
    }

    @Override
    public int getValue() {
        return alpha;
    }

    /**
     * Replaces any slide helper with a fade helper, reusing an existing fade helper; a duration of
     * -1 also completes a running fade.
     */
    public void fadeTo(double alpha1, double alpha2, int duration) {
        this.slideAnimator = null;
        if(fadeAnimator == null) {
            fadeAnimator = new ButtonFadeAnimation(this);
        }
        this.fadeAnimator.setAlphas(alpha1, alpha2, duration);
    }

    @Override
    public void setValue(int i) {
        this.alpha = i;

        applyAlpha(this, i);
    }

    @Override
    public void setEnabled(boolean state) {
        // Acts only on a real change; enabling also starts an animated show.
        if(enabled != state) {
            super.setEnabled(state);
            if(state) {
                this.show(false);
            }
        }
    }

    public final int getOriginX2() {
        return originX;
    }
    protected final int getOriginY2() {
        return originY;
    }

    public boolean isAnimating() {
        // True while either helper reports activity, which includes its direction flags until its
        // end callback clears them, or while the move tween is active.
        return (slideAnimator != null && slideAnimator.isAnimating()) || (fadeAnimator != null && fadeAnimator.isAnimating()) || (tween != null && tween.isActive());
    }

    public void snapToOrigin() {
        // Animates rather than jumps: the helper first sets the hidden alpha or offset, then shows
        // from there.
        animate(true, false, true);
    }

    /**
     * Sets the offset the button slides to when it is hidden.
     *
     * @param offsetX horizontal offset from the origin
     * @param offsetY vertical offset from the origin
     * @param duration slide duration; -1 stops a running slide
     */
    public void slideTo(int offsetX, int offsetY, int duration) {
        this.fadeAnimator = null;
        if(this.slideAnimator == null) {
            this.slideAnimator = new ButtonSlideAnimation(this);
        }
        this.slideAnimator.setOffset(offsetX, offsetY, duration);
    }

    public void setSlideTarget(int slideX, int slideY, int duration) {
        final int durationHows = 250;
        // Durations above 250 are capped: 400 gives 250, 100 stays 100, and -1 stays -1.
        final int durationCap = Math.min(duration, durationHows);

        this.currentX = slideX;
        this.currentY = slideY;
        this.duration = durationCap;
    }

    public void show(boolean instant) {
        animate(true, instant, false);
    }

    public void hide(boolean instant) {
        animate(false, instant, false);
    }


    public void moveToTarget(boolean instant) {
        moveTo(true, instant);
    }

    public void moveToOrigin(boolean instant) {
        moveTo(false, instant);
    }

}
