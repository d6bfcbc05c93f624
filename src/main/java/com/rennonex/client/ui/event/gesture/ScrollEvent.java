package com.rennonex.client.ui.event.gesture;

import com.rennonex.core2.MiscUtil;
import com.rennonex.input.event.TouchEvent;

/**
 * This is a regular scroll gesture, or a scroll trailposition upon touch-up
 * (fling) is detected.
 */
public class ScrollEvent extends AbstractScrollEvent
{
    /** Event type id. */
    public static final int eventType = MiscUtil.nextId();

    /** 
     * Create a scroll event. Note that the fling-parameter should only
     * be true when generating for the touch-up.
     */
    public ScrollEvent
        (Object source, TouchEvent down, TouchEvent current,
         int dx, int dy, boolean first, boolean fling)
    {
        // GestureDetector sends these with deltas as anchor minus current position. The trailing
        // one on an up has zero deltas and fling true.
        super(eventType, source, down, current, dx, dy, first, fling);
    }
    
    @Override
    public String toString() {
        return "ScrollEvent " + getDeltaX() + " " + getDeltaY();
    }
}
