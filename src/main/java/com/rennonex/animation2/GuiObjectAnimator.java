package com.rennonex.animation2;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

/**
 * ObjectAnimator is an extended type of animator bound to a guiObject (e.g. a
 * Widget). While active, the animation only runs as long as the guiObject is
 * attached; otherwise it is cancelled or finished right away.
 */
public abstract class GuiObjectAnimator extends Animator2 {

    private final Widget			guiObject;

    private boolean				active;

    private boolean				reversed;

    protected GuiObjectAnimator(TimedTaskQueue mainScheduler, Widget guiObject, int duration, boolean repeat) {
        super(mainScheduler, duration, repeat);
        Check.check(guiObject != null, "guiObject in ObjectAnimator<init> is null");
        this.guiObject = guiObject;
        this.active = true;
        this.reversed = false;
    }

    public void setOptions(boolean active, boolean reversed) {
        this.active = active;
        this.reversed = reversed;
    }

    public void setActive(boolean active) {
        // Switching activity through this method always clears the reversed flag.
        setOptions(active, false);
    }

    @Override
    void execute() {
        // The attachment check applies only while active; an inactive animator always runs the
        // base step, even when its widget is detached.
        if (active) {
            if (!guiObject.isAttached()) {
                // The element is not attached, so there is no need to animate it.
                if (reversed) {
                    // A reversed animation whose widget is gone is cancelled rather than finished.
                    cancel();
                }
                else {
                    finish();
                }
            }
            else {
                super.execute();
            }
        }
        else {
            super.execute();
        }
    }

    /**
     * @return the guiObject
     */
    public Widget getGuiObject() {
        return guiObject;
    }

}
