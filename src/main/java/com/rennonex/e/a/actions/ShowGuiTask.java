package com.rennonex.e.a.actions;

import com.rennonex.core2.util.Check;
import com.rennonex.ui.widget.GuiObject;

/**
 * A {@link Runnable} that simply sets the hidden property of a {@link GuiObject}.
 */
public class ShowGuiTask implements Runnable {

    private final GuiObject guiObject;
    private final boolean visible;

    /**
     * Instantiates a new show gui task that passes true to setHidden.
     * 
     * @param guiObject
     *            the {@link GuiObject} whose hidden property should be set
     */
    public ShowGuiTask(GuiObject guiObject) {
        // The one-argument form always passes true, which run hands to setHidden unchanged.
        this(guiObject, true);
    }

    /**
     * Instantiates a new show gui task.
     * 
     * @param guiObject
     *            the {@link GuiObject} whose hidden property should be set
     * @param visible
     *            the value passed to setHidden
     */
    public ShowGuiTask(GuiObject guiObject, boolean visible) {
        // A null object is rejected through Check here, which is why run does not test for null.
        Check.isTrue(guiObject != null, "guiObject is null");
        this.guiObject = guiObject;
        this.visible = visible;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Only an attached object is changed; on a detached one the task does nothing and stores
        // nothing.
        if (guiObject.isAttached()) {
            guiObject.setHidden(visible);
        }
    }

}
