/*
 * Event that pairs an AnimationType with an enabled flag, both fixed at construction. Callers
 * either choose the id or take the shared DEFAULT_ID.
 */
package com.rennonex.slot.client.event;

import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.gui.components.AnimationType;

public class ComponentEvent extends SlotEvent {

    /**
     * Drawn from Widget.newId, not from the MiscUtil sequence that the SlotEvent constants use.
     */
    public static final int DEFAULT_ID = Widget.newId();

    private final AnimationType component;
    private final boolean enabled;

    public ComponentEvent(int eventId, AnimationType aComponent, boolean enabledState) {
        super(eventId);
        component = aComponent;
        enabled = enabledState;
    }

    /**
     * DEFAULT_ID is fixed once when the class initializes, so every event built by this
     * constructor has the same id and listeners can match on it.
     */
    public ComponentEvent(AnimationType aComponent, boolean enabledState) {
        this(DEFAULT_ID, aComponent, enabledState);
    }

    public AnimationType getComponent() {
        return component;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
