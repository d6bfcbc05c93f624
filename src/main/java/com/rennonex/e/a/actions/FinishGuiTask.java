package com.rennonex.e.a.actions;

import com.rennonex.core2.util.Check;
import com.rennonex.ui.widget.GuiObject;

/**
 * A {@link Runnable} that removes a {@link GuiObject} from its parent.
 */
public class FinishGuiTask implements Runnable {

    private final GuiObject guiObject;

    /**
     * Instantiates a new finish gui task.
     * 
     * @param guiObject
     *            the gui object that should be removed from its parent
     */
    public FinishGuiTask(GuiObject guiObject) {
        Check.isTrue(guiObject != null, "guiobject is null");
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
