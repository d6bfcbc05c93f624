package com.rennonex.client.ui.event.gesture;

import com.rennonex.core2.MiscUtil;
import com.rennonex.input.event.TouchEvent;

/**
 * This is a scroll gesture which occured within the touch-slop (before a
 * regular scroll occurs).
 */
public class InnerSlopScrollEvent extends AbstractScrollEvent
{
    /** Event type id. */
    public static final int eventType = MiscUtil.nextId();
    
    /** Create an inner-slop scroll event. */
    public InnerSlopScrollEvent
        (Object source, TouchEvent down, TouchEvent current,
         int dx, int dy, boolean first)
    {
        // Has its own type id, so ScrollEvent listeners such as ScrollbarInputHandler never
        // receive it; never a fling.
        super(eventType, source, down, current, dx, dy, first, false /* fling */);
    }

    @Override
    public String toString() {
        return "InnerSlopScrollEvent " + getDeltaX() + " " + getDeltaY();
    }
}
