/*
 * Gesture event for a touch that completes a double tap. It keeps the given touch event. The type
 * id comes from MiscUtil.nextId(), and the constructor runs a Check.check that the touch is
 * non-null.
 */
package com.rennonex.client.ui.event.gesture;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.TouchEvent;

public class DoubleTapEvent extends GestureEvent
{
    /**
     * Shared by every DoubleTapEvent and compared with getCode() by listeners.
     */
    public static final int eventType = MiscUtil.nextId();

    private TouchEvent downEvent;

    public DoubleTapEvent(Object source, TouchEvent down) {
        super(eventType, source);
        Check.check(down != null, "down-event is null in DoubleTapEvent()");
        downEvent = down;
    }

    @Override
    public String toString() {
        return "DoupleTapEvent";
    }
}
