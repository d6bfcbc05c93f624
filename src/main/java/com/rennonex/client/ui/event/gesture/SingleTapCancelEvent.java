/*
 * Gesture event that ends a tap without a tap-up. GestureDetector sends it after a consumed
 * scroll, after a release where nothing was consumed, and after a cancel. It keeps the down event
 * and the current touch event, and the constructor runs a Check.check that both are non-null.
 */
package com.rennonex.client.ui.event.gesture;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.TouchEvent;

public class SingleTapCancelEvent extends GestureEvent
{
    /**
     * One id per class, assigned when the class initializes.
     */
    public static final int eventType = MiscUtil.nextId();

    private TouchEvent downEvent;
    private TouchEvent currentEvent;
    
    public SingleTapCancelEvent
        (Object source, TouchEvent down, TouchEvent current)
    {
        super(eventType, source);
        Check.check(down != null, "down-event is null in SingleTapCancelEvent()");
        Check.check(current != null, "current-event is null in SingleTapCancelEvent()");
        downEvent = down;
        currentEvent = current;
    }

    public TouchEvent getDownEvent() {
        return downEvent;
    }
    
    @Override
    public String toString() {
        return "SingleTapCancelEvent";
    }
}
