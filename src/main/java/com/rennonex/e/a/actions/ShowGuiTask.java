package com.rennonex.e.a.actions;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Widget;

/**
 * A {@link Runnable} that simply sets the hidden property of a {@link Widget}.
 */
public class ShowGuiTask implements Runnable {

    private final Widget guiObject;
    private final boolean visible;

    /**
     * Instantiates a new show gui task that passes true to setHidden.
     * 
     * @param guiObject
     *            the {@link Widget} whose hidden property should be set
     */
    public ShowGuiTask(Widget guiObject) {
        // The one-argument form always passes true, which run hands to setHidden unchanged.
        this(guiObject, true);
    }

    /**
     * Instantiates a new show gui task.
     * 
     * @param guiObject
     *            the {@link Widget} whose hidden property should be set
     * @param visible
     *            the value passed to setHidden
     */
    public ShowGuiTask(Widget guiObject, boolean visible) {
        // A null object is rejected through Check here, which is why run does not test for null.
        Check.check(guiObject != null, "guiObject is null");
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
