package com.rennonex.e.a.actions;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Widget;

/**
 * A {@link Runnable} that sets the position of a {@link Widget}.
 */
public class SetPositionTask implements Runnable {

    private final Widget guiObject;
    private final int x;
    private final int y;

    /**
     * Instantiates a new sets the position task.
     * 
     * @param guiObject
     *            the gui object whose position should be changed
     * @param x
     *            the x coordinate to which the gui object should be moved
     * @param y
     *            the y coordinate to which the gui object should be moved
     */
    public SetPositionTask(Widget guiObject, int x, int y) {
        // A null object is rejected through Check at construction, so run does not test for null.
        Check.check(guiObject != null, "guiObject is null");
        this.guiObject = guiObject;
        this.x = x;
        this.y = y;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        if (guiObject.isAttached()) {
            // The move applies only while attached; a detached object keeps its old position.
            guiObject.setLocalPosition(x, y);
        }
    }

}
