package com.rennonex.client.ui.event.gesture;

import com.rennonex.core.log.Check;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.TouchEvent;

/**
 * Common base of ScrollEvent and InnerSlopScrollEvent; each subclass passes its own event type id.
 * The down and current touches must not be null, which the constructor checks.
 */
public abstract class AbstractScrollEvent extends GestureEvent
{
    /** Scroll displacement along the x-axis. */
    private int deltaX;
    /** Scroll displacement along the y-axis. */
    private int deltaY;
    /** The activating touch event (touch down). */
    private TouchEvent downEvent;
    /** The triggering touch event. */
    private TouchEvent currentEvent;
    /** 
     * If true, this scroll event is the first scroll event, within a bunch of
     * consecutive scroll-events, resulting from the same down-event.
     */
    private boolean firstScroll;
    /**
     * If true, this scroll event was generated not upon touch drag, but
     * as consequence of a touch-up. Normally the scroll-displacements are 0
     * in such a case.
     */
    private boolean fling;

    /** Create a scroll event. */
    protected AbstractScrollEvent(
        int type, Object source, TouchEvent down, TouchEvent current,
        int dx, int dy, boolean first, boolean fling)
    {
        // GestureDetector passes dx and dy as the previous anchor minus the current position, so a
        // finger moving left from x 200 to 180 gives dx = 20.
        super(type, source);
        Check.check(down != null, "down-event is null in AbstractScrollEvent()");
        Check.check(current != null, "current-event is null in AbstractScrollEvent()");
        deltaX = dx;
        deltaY = dy;
        downEvent = down;
        currentEvent = current;
        // first is true only for the first scroll after a down; the trailing scroll sent on an up
        // always has first false.
        firstScroll = first;
        this.fling = fling;
    }

    /** Get the activating touch event (the touch down). */
    public TouchEvent getDownEvent() {
        return downEvent;
    }

    /** Get the triggering touch event (can be a touch-up event). */
    public TouchEvent getCurrentEvent() {
        return currentEvent;
    }

    /**
     * If true, this scroll event was generated not upon touch drag, but
     * as consequence of a touch-up. Normally the scroll-displacements are 0
     * in such a case.
     */
    public boolean isFling() {
        return fling;
    }

    /** Get the scroll displacement along the x-axis. */
    public int getDeltaX() {
        return deltaX;
    }

    /** Get the scroll displacement along the y-axis. */
    public int getDeltaY() {
        return deltaY;
    }

    @Override
    public String toString() {
        return "ScrollEvent " + deltaX + " " + deltaY;
    }
}
