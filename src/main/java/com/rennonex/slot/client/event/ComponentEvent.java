package com.rennonex.slot.client.event;

import com.rennonex.engine.core.gui.GuiUtil;
import com.rennonex.slot.client.gui.components.GuiComponent;

public class ComponentEvent extends SlotEvent {

    /**
     * Drawn from GuiUtil.nextId, not from the MiscUtil sequence that the SlotEvent constants use.
     */
    public static final int DEFAULT_ID = GuiUtil.nextId();

    private final GuiComponent component;
    private final boolean enabled;

    public ComponentEvent(int eventId, GuiComponent aComponent, boolean enabledState) {
        super(eventId);
        component = aComponent;
        enabled = enabledState;
    }

    /**
     * Uses DEFAULT_ID as the event id.
     */
    public ComponentEvent(GuiComponent aComponent, boolean enabledState) {
        this(DEFAULT_ID, aComponent, enabledState);
    }

    public GuiComponent getComponent() {
        return component;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
