/*
 * Wraps a GestureEvent in a SlotEvent so that it can pass through SlotEventDispatcher.
 */
package com.rennonex.slot.client.event;

import com.rennonex.core2.MiscUtil;
import com.rennonex.input.event.GestureEvent;

public class ElementEvent extends SlotEvent {
    /**
     * Taken once from the MiscUtil sequence when the class initializes, so every ElementEvent
     * shares this id.
     */
    public static final int DEFAULT_ID = MiscUtil.nextId();

    private GestureEvent element;

    public ElementEvent(GestureEvent element) {
        super(DEFAULT_ID);
        this.element = element;
    }

    public GestureEvent getElement() {
        return element;
    }
}
