/*
 * Gesture event that reports a touch held past the show-press delay. It carries that touch's down
 * event, which the constructor passes through a Check.check for non-null. The type id comes from
 * MiscUtil.nextId().
 */
package com.rennonex.client.ui.event.gesture;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.TouchEvent;

public class PressEvent extends GestureEvent
{
    /**
     * One id per class, assigned at class initialization.
     */
    public static final int eventType = MiscUtil.nextId();

    private TouchEvent downEvent;

    public PressEvent(Object source, TouchEvent down) {
        super(eventType, source);
        Check.check(down != null, "down event is null in PressEvent()");
        downEvent = down;
    }

    public TouchEvent getDownEvent() {
        return downEvent;
    }

    @Override
    public String toString() {
        return "PressEvent";
    }
}
