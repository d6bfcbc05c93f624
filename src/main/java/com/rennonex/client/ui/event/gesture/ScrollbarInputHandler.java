/*
 * Scrolls a container's scrollbar Model from gestures and mouse-wheel events. A ScrollEvent moves
 * the slider by one delta, a FlingEvent starts a DecelerationAnimator, and a wheel event scrolls
 * by its z value or to an end. Gestures count only when they began inside the container but
 * outside the scrollbar. The handler disposes itself when either widget is detached.
 */
package com.rennonex.client.ui.event.gesture;

import com.rennonex.animation2.DecelerationAnimator;
import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;
import com.rennonex.input.event.EventManager;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.GestureListener;
import com.rennonex.input.event.MouseWheelEvent;
import com.rennonex.input.event.MouseWheelListener;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Model;
import com.rennonex.ui.widget.Slider;
import com.rennonex.ui.widget.TimedTaskQueue;

public class ScrollbarInputHandler
    implements GestureListener, MouseWheelListener
{
    private Container container;
    private Model scrollbar;
    
    /** If true, the y-displacement is used for scrolling, else the x-displacement. */
    private boolean invertScroll;
    
    /**
     * Kept so that a later ScrollEvent can finish a deceleration that is still running.
     */
    private DecelerationAnimator flingAnimation;
    
    private EventManager dispatcher;
    
    /* The task scheduler is needed for post-drag effects. */
    private TimedTaskQueue scheduler;
    
    private boolean disposed;
    
    /**
     *  Create a scrollbar-input-handler for the given container and scrollbar.
     */
    public ScrollbarInputHandler
        (EventManager dispatcher, TimedTaskQueue scheduler,
         Container container, Model scrollbar)
    {
        Check.check(container != null, "container is null");
        Check.check(scrollbar != null, "scrollbar is null");
        this.dispatcher = dispatcher;
        dispatcher.register(FlingEvent.eventType, null, this, -1);
        dispatcher.register(ScrollEvent.eventType, null, this, -1);
        dispatcher.register(MouseWheelEvent.WHEEL_TYPE, null, this, -1);
        this.container = container;
        this.scrollbar = scrollbar;
        // Because of the negation, a scrollbar that is not inverted scrolls by the y displacement.
        invertScroll = !scrollbar.isInverted();
        this.scheduler = scheduler;
        disposed = false;
    }
    
    /**
     * Walks up from parent to the first ancestor that has an active child, and returns whether
     * that child is the container. Reaching the top without an active child returns true.
     */
    private boolean isInContainer(Container container, Container parent) {
        if(parent == null) return true;

        if(parent.getActiveChild() != null) {
            return parent.getActiveChild() == container;
        } else {
            return isInContainer(container, parent.getParent());
        }
    }
    
    /**
     * The disposed flag makes repeated calls harmless. Afterwards both listener methods return
     * false at once.
     */
    public void dispose() {
        if(!disposed) {
            dispatcher.unregister(this);
            dispatcher.unregister(this);
            dispatcher = null;
            container = null;
            scheduler = null;
            scrollbar = null;
            disposed = true;
        }
    }
    
    @Override
    public boolean onGesture(GestureEvent event) {
        if(disposed) return false;

        // Detachment is checked on every gesture. It disposes the handler so that later events are
        // ignored.
        if(!container.isAttached() || !scrollbar.isAttached()) {
            dispose();
            return false;
        }

        if(!container.isHidden() &&
           isInContainer(container, container.getParent()))
        {
            if(event.getCode() == ScrollEvent.eventType) {
                AbstractScrollEvent scroll = (AbstractScrollEvent)event;
                if(container.containsPoint
                        (scroll.getDownEvent().getTouchX(),
                         scroll.getDownEvent().getTouchY()) &&
                    !scrollbar.containsPoint
                        (scroll.getDownEvent().getTouchX(),
                         scroll.getDownEvent().getTouchY()))
                {
                    /* Stop a possibly running previous fling animation. */
                    if(flingAnimation != null && flingAnimation.isActive())
                        flingAnimation.finish();

                    // Example: a slider value of 40 and a deltaY of 12 give moveTo(52, false). A
                    // zero-delta ScrollEvent with the fling flag still stops a running fling and
                    // returns true.
                    Slider slider = scrollbar.getSlider();
                    int value = slider.getValue();
                    slider.moveTo
                        (IntParser.toInt
                            (invertScroll?
                             scroll.getDeltaY():scroll.getDeltaX())+value,
                         false);
                    return true;
                }
            } else
            if(event.getCode() == FlingEvent.eventType) {
                FlingEvent fling = (FlingEvent)event;
                if(container.containsPoint
                        (fling.getDownEvent().getTouchX(),
                         fling.getDownEvent().getTouchY()) &&
                    !scrollbar.containsPoint
                        (fling.getDownEvent().getTouchX(),
                         fling.getDownEvent().getTouchY()))
                {
                    // The velocity axis follows the same invertScroll choice as the scroll deltas.
                    flingAnimation = new DecelerationAnimator
                        (scheduler, scrollbar.getSlider(), invertScroll?
                         fling.getVelocityY():fling.getVelocityX());
                    flingAnimation.start();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onMouseWheel(MouseWheelEvent event) {
        if(disposed) return false;

        // Unlike onGesture, detachment here only skips the event and does not dispose the handler.
        if(!container.isAttached() || !scrollbar.isAttached())
            return false;

        if(container.containsPoint(event.getX(), event.getY()) &&
           !scrollbar.containsPoint(event.getX(), event.getY()))
        {
            // Integer.MAX_VALUE and Integer.MIN_VALUE act as markers for scrolling to one end. Any
            // other value scrolls by that amount.
            int delta = event.getScrollZ();
            if(delta == Integer.MAX_VALUE)
                scrollbar.scrollToEnd(false);
            else
            if(delta == Integer.MIN_VALUE)
                scrollbar.scrollToEnd(true);
            else
                scrollbar.scrollBy(delta);
        }
        // Returns false even after scrolling, so the wheel event is not reported as consumed.
        return false;
    }
}
