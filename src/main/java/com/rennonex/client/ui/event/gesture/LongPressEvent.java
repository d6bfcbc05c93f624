/*
 * Gesture event raised when the long-press timer fires for a stored down event. The constructor
 * runs a Check.check that the down event is non-null, and the type id comes from
 * MiscUtil.nextId().
 */
package com.rennonex.client.ui.event.gesture;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.TouchEvent;

public class LongPressEvent extends GestureEvent
{
    /**
     * Assigned once per class, so each listener compares getCode() against this value.
     */
    public static final int eventType = MiscUtil.nextId();

    private TouchEvent downEvent;

    public LongPressEvent(Object source, TouchEvent down) {
        super(eventType, source);
        Check.check(down != null, "down-event is null in LongPressEvent()");
        downEvent = down;
    }

    @Override
    public String toString() {
        return "LongPressEvent";
    }
}
