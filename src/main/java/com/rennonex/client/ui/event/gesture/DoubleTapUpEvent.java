/*
 * Gesture event that closes a double tap. It keeps the closing touch event. The type id comes once
 * from MiscUtil.nextId(), and the constructor runs a Check.check that the touch is non-null.
 */
package com.rennonex.client.ui.event.gesture;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.TouchEvent;

public class DoubleTapUpEvent extends GestureEvent
{
    /**
     * One id per class, assigned when the class initializes.
     */
    public static final int eventType = MiscUtil.nextId();

    private TouchEvent upEvent;

    public DoubleTapUpEvent
        (Object source, TouchEvent up)
    {
        super(eventType, source);
        Check.check(up != null, "up-event is null in DoubleTapUpEvent()");
        upEvent = up;
    }
    
    @Override
    public String toString() {
        return "DoubleTapUpEvent";
    }
}
