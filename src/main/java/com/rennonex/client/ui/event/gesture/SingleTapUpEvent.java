/*
 * Gesture event for a release that ends a pending tap. It keeps the releasing touch event, which
 * the constructor passes through a Check.check for non-null. The type id comes from
 * MiscUtil.nextId().
 */
package com.rennonex.client.ui.event.gesture;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.TouchEvent;

public class SingleTapUpEvent extends GestureEvent
{
    /**
     * One id per class, assigned at class initialization.
     */
    public static final int eventType = MiscUtil.nextId();

    private TouchEvent upEvent;
    
    public SingleTapUpEvent(Object source, TouchEvent up) {
        super(eventType, source);
        Check.check(up != null, "up-event is null in SingleTapUpEvent()");
        upEvent = up;
    }

    public TouchEvent getUpEvent() {
        return upEvent;
    }

    @Override
    public String toString() {
        return "SingleTapUpEvent";
    }
}
