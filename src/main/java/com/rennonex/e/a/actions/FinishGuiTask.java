package com.rennonex.e.a.actions;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Widget;

/**
 * A {@link Runnable} that removes a {@link Widget} from its parent.
 */
public class FinishGuiTask implements Runnable {

    private final Widget guiObject;

    /**
     * Instantiates a new finish gui task.
     * 
     * @param guiObject
     *            the gui object that should be removed from its parent
     */
    public FinishGuiTask(Widget guiObject) {
        Check.check(guiObject != null, "guiobject is null");
        this.guiObject = guiObject;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // A detached object is left alone, so running the task again, or after the object was
        // removed elsewhere, does nothing.
        if (guiObject.isAttached()) {
            guiObject.removeFromParent();
        }
    }
}
