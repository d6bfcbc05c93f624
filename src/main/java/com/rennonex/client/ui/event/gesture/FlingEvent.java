/*
 * Gesture event for a fling. It carries the x and y velocity together with the touch events that
 * began and ended the gesture. Both touch events are passed through a Check.check for non-null,
 * and the type id comes from MiscUtil.nextId().
 */
package com.rennonex.client.ui.event.gesture;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.TouchEvent;

public class FlingEvent extends GestureEvent
{
    public static final int eventType = MiscUtil.nextId();

    /**
     * As GestureDetector builds it, each velocity is measured per 1000 time units of the events'
     * getPressure() values. Each axis is also capped to plus or minus maxFlingVelocity.
     */
    private double velocityX, velocityY;
    private TouchEvent downEvent;
    private TouchEvent upEvent;
    
    public FlingEvent
        (Object source, TouchEvent down, TouchEvent up, double vx, double vy)
    {
        super(eventType, source);
        Check.check(down != null, "down-event is null in FlingEvent()");
        Check.check(up != null, "up-event is null in FlingEvent()");
        velocityX = vx;
        velocityY = vy;
        downEvent = down;
        upEvent = up;
    }

    public double getVelocityX() {
        return velocityX;
    }
    
    public double getVelocityY() {
        return velocityY;
    }
    
    /**
     * ScrollbarInputHandler tests this event's position to decide whether the fling belongs to its
     * container.
     */
    public TouchEvent getDownEvent() {
        return downEvent;
    }
    
    @Override
    public String toString() {
        return "FlingEvent " + velocityX + " " + velocityY;
    }
}
