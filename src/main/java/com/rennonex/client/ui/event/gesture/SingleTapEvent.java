/*
 * Gesture event dispatched on each pointer-0 touch that does not count as a double tap. It keeps
 * that down event, which the constructor passes through a Check.check for non-null. The type id
 * comes from MiscUtil.nextId().
 */
package com.rennonex.client.ui.event.gesture;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.TouchEvent;

public class SingleTapEvent extends GestureEvent
{
    /**
     * Assigned once per class, so listeners can compare getCode() against it.
     */
    public static final int eventType = MiscUtil.nextId();

    private TouchEvent downEvent;
    
    public SingleTapEvent(Object source, TouchEvent down) {
        super(eventType, source);
        Check.check(down != null, "down-event is null in SingleTapEvent()");
        downEvent = down;
    }

    public TouchEvent getDownEvent() {
        return downEvent;
    }

    @Override
    public String toString() {
        return "SingleTapEvent";
    }
}
