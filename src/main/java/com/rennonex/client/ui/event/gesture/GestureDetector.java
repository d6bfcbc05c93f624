/*
 * Turns the touch events delivered by the EventManager into gestures: tap, tap up, double tap,
 * press, long press, inner-slop scroll, scroll, fling and tap cancel. onTouch works as a state
 * machine over four touch types. Between calls it keeps anchors, flags and the stored down and up
 * events. Three Runnable tasks on the TimedTaskQueue call back into onShowPressTimeout,
 * onLongPressTimeout and onTapConfirmTimeout, and these read and change the same fields.
 * Throughout, the value of getPressure() serves as each event's time. configure supplies the
 * thresholds and the bounds, and a consumed gesture is followed by a synthetic TOUCH_TYPE_4 event.
 */
package com.rennonex.client.ui.event.gesture;

import com.rennonex.input.event.EventManager;
import com.rennonex.input.event.TouchEvent;
import com.rennonex.input.event.TouchListener;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.ui.widget.SharedContext;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Hashtable;

public class GestureDetector implements TouchListener
{
    private EventManager dispatcher;
    private TimedTaskQueue scheduler;
    
    /**
     * Each task is created once and then scheduled or cancelled per gesture. Each one holds this
     * detector and forwards to a single timeout method.
     */
    private LongPressTask longPressTask;
    private ShowPressTask showPressTask;
    private TapConfirmTask tapConfirmTask;
    
    private IntRect bounds;
    private boolean configured;

    /**
     * These are filled by configure and stay 0 until it runs. The slops are stored squared so that
     * distances can be compared without a square root.
     */
    private int touchSlopSquared;
    private int scrollSlopSquared;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int longPressDelay;
    private int showPressDelay;
    private int doubleTapSlopSquared;
    private int doubleTapTimeout;
    private int minScrollInterval;
    
    /**
     * Set by a pointer-0 TOUCH_TYPE_1 event. While it is true, moves are first tested against the
     * touch slop. It is cleared when a scroll is consumed, by reset, or by a cancel.
     */
    private boolean tapPending;
    /**
     * Cleared once a move passes the scroll slop. isDoubleTap requires it to be true.
     */
    private boolean withinSlop;
    /**
     * The slop distance is measured from the position of the last anchoring TOUCH_TYPE_1 event,
     * not from the previous move.
     */
    private int slopAnchorX;
    private int slopAnchorY;
    private boolean scrollStarted;
    /**
     * The previous position, used for the deltas of InnerSlopScrollEvent.
     */
    private int lastInnerX;
    private int lastInnerY;
    private boolean touchActive;
    /**
     * Set by cancelTouch. It makes the next TOUCH_TYPE_4 event reaching onTouch be skipped once.
     */
    private boolean ignoreCancel;
    private boolean tapTimeoutReached;
    /**
     * Set when a TOUCH_TYPE_1 event dispatches SingleTapEvent. The next TOUCH_TYPE_1 event can
     * count as a double tap only while this is set. It is cleared by the long-press timeout, by a
     * slop-exceeding move, by a cancel, and by the next TOUCH_TYPE_1.
     */
    boolean longPressPending;
    private boolean longPressConsumed;

    private boolean doubleTapped;
    private TouchEvent lastDownEvent;
    private TouchEvent lastUpEvent;
    
    /**
     * The position the next scroll delta is measured from. It moves after each ScrollEvent.
     */
    private int scrollAnchorX;
    private int scrollAnchorY;
    /**
     * Set after the first ScrollEvent of a gesture. It feeds the first-scroll flag, and at
     * TOUCH_TYPE_2 it adds a trailing ScrollEvent with the fling flag.
     */
    private boolean hasScrolled;
    
    /**
     * Holds one VelocityTracker per pointer, keyed by the pointer id written as a decimal string.
     */
    private Hashtable velocityTrackers;
    
    public GestureDetector(EventManager dispatcher, TimedTaskQueue scheduler) {
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
        velocityTrackers = new Hashtable();
        longPressTask = new LongPressTask(this);
        showPressTask = new ShowPressTask(this);
        tapConfirmTask = new TapConfirmTask(this);
        
        // Registration happens here, before configure has set bounds or thresholds.
        this.dispatcher.register(TouchEvent.TOUCH_TYPE_1, null, this, -1);
        this.dispatcher.register(TouchEvent.TOUCH_TYPE_3, null, this, -1);
        this.dispatcher.register(TouchEvent.TOUCH_TYPE_4, null, this, -1);
        this.dispatcher.register(TouchEvent.TOUCH_TYPE_2, null, this, -1);
    }

    /**
     * Dispatches a TOUCH_TYPE_4 event built from the stored down event's position, pointer id and
     * getPressure() value. Nothing is sent after dispose, or when no down event is stored. If the
     * event reaches onTouch, ignoreNextCancel decides the outcome: true skips it once, false
     * clears all gesture state.
     */
    private void cancelTouch(boolean ignoreNextCancel) {
        if(dispatcher != null && lastDownEvent != null) {
            ignoreCancel = ignoreNextCancel;
            dispatcher.dispatch(new TouchEvent(
                TouchEvent.TOUCH_TYPE_4,
                lastDownEvent.getTouchX(),
                lastDownEvent.getTouchY(),
                lastDownEvent.getPointerId(),
                lastDownEvent.getPressure()
            ));
        }
    }
    
    /**
     * A double tap needs three things: withinSlop is still true, the new event comes at most
     * doubleTapTimeout after the last up, and its squared distance from the previous down is
     * strictly below doubleTapSlopSquared. Example: with a slop of 10 the limit is 100. A previous
     * down at (50,50) and a new one at (56,57) give 36+49=85, so this counts as a double tap.
     */
    private boolean isDoubleTap(TouchEvent lastDown, TouchEvent lastup, TouchEvent touchMove) {
        boolean result;
        int deltaX, deltaY, delta;
        
        if(withinSlop && (touchMove.getPressure() - lastup.getPressure() <= doubleTapTimeout)) {
            deltaX = lastDown.getTouchX() - touchMove.getTouchX();
            deltaY = lastDown.getTouchY() - touchMove.getTouchY();
            delta = deltaX * deltaX + deltaY * deltaY;
            if(delta < doubleTapSlopSquared) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        
        return result;        
    }
        
    
    /**
     * A tracker outlives the gesture and is emptied only by clear(). A new one is created and
     * stored the first time its pointer appears.
     */
    private VelocityTracker getVelocityTracker(TouchEvent event) {
        VelocityTracker result;
        String key = "" + event.getPointerId();
        
        if(velocityTrackers.containsKey(key)) {
            result = (VelocityTracker)velocityTrackers.get(key);
        } else {
            result = new VelocityTracker();
            velocityTrackers.put(key, result);
        }
        
        return result;
    }
    
    /**
     * Cancels the three tasks and clears the tap flags. It leaves longPressPending, touchActive,
     * hasScrolled, the anchors and the stored events unchanged.
     */
    private void reset() {
        scheduler.cancel(showPressTask, false);
        scheduler.cancel(longPressTask, false);
        scheduler.cancel(tapConfirmTask, false);
        doubleTapped = false;
        tapPending = false;
        withinSlop = false;
        tapTimeoutReached = false;
        longPressConsumed = false;
    }
    
    /**
     * Runs from LongPressTask. It closes the double-tap window, and it records whether a listener
     * consumed the LongPressEvent. When one did, later moves are ignored, and TOUCH_TYPE_2 skips
     * the tap-up and fling handling.
     */
    void onLongPressTimeout() {
        scheduler.cancel(tapConfirmTask, false); 
        longPressPending = false;
        tapTimeoutReached = false;
        
        if(dispatcher.dispatch(new LongPressEvent(this, lastDownEvent))) {
            longPressConsumed = true;
        } else {
            longPressConsumed = false;
        }
    }
    
    /**
     * With no configure call, bounds is null and accepts every event, long presses are never
     * scheduled, and the zero thresholds let a one-unit move leave the touch slop.
     */
    public void configure(SharedContext config, IntRect boundingBox) {
        configured = true;
        hasScrolled = false;
        scrollStarted = false;
        touchSlopSquared = config.getTouchSlop() * config.getTouchSlop();
        scrollSlopSquared = config.getScrollSlop() * config.getScrollSlop();
        doubleTapSlopSquared = config.getDoubleTapSlop() * config.getDoubleTapSlop();
        minFlingVelocity = config.getMinFlingVelocity();
        maxFlingVelocity = config.getMaxFlingVelocity();
        longPressDelay = config.getLongPressDelay();
        showPressDelay = config.getShowPressDelay();
        doubleTapTimeout = config.getDoubleTapTimeout();
        minScrollInterval = config.getMinScrollInterval();
        this.bounds = boundingBox;
    }
    
    @Override
    public boolean onTouch(TouchEvent touch) {
        boolean result, isTopEvent;
        int action;
        
        action = touch.getCode();
        // TOUCH_TYPE_1 and TOUCH_TYPE_2 treat pointer 0 specially. TOUCH_TYPE_3 handles moves from
        // every pointer in the same way.
        isTopEvent = touch.getPointerId() == 0;
        
        // An event outside the bounds is dropped and announced with cancelTouch(false).
        // TOUCH_TYPE_4 always passes, so a cancel can still clear state when it lands off the
        // bounds.
        if(bounds == null || bounds.contains(touch.getTouchX(), touch.getTouchY()) 
            || action == TouchEvent.TOUCH_TYPE_4)
        {
            VelocityTracker vt = getVelocityTracker(touch);
            // The position of a cancel never enters the velocity history.
            if(action != TouchEvent.TOUCH_TYPE_4) {
                vt.addMovement(touch);
            }
           
            result = false;
            int x = touch.getTouchX();
            int y = touch.getTouchY();
            if(action == TouchEvent.TOUCH_TYPE_1) {
                if(isTopEvent) {
                    // Read before this event overwrites it. It records whether the previous tap
                    // still leaves room for a second one.
                    boolean wasPending = longPressPending;
                    if(wasPending) {
                        scheduler.cancel(tapConfirmTask, false);
                        longPressPending = false;
                    }
                
                    // The previous gesture's lastDownEvent, lastUpEvent and pending flag must all
                    // still be set before the spatial and timing test runs.
                    if(lastDownEvent != null && lastUpEvent != null
                        && wasPending && isDoubleTap(lastDownEvent, lastUpEvent, touch))
                    {
                        doubleTapped = true;
                        if(dispatcher.dispatch(new DoubleTapEvent(this, touch))) {
                            result = true;
                        } else {
                            result = false;
                        }
                    } else {
                        // Otherwise the event starts a fresh tap. It opens the double-tap window
                        // and starts the tap-confirm timer, and the result of SingleTapEvent is
                        // not returned.
                        longPressPending = true;
                        dispatcher.dispatch(new SingleTapEvent(this, touch));
                        scheduler.scheduleAfter(tapConfirmTask, doubleTapTimeout);
                        result = false;
                    }
                    
                    // Every anchor moves to the new position, so the slop and scroll deltas of
                    // this gesture start at zero.
                    scrollAnchorX = x;
                    slopAnchorX = x;
                    scrollAnchorY = y;
                    slopAnchorY = y;
                    
                    lastInnerX = x;
                    lastInnerY = y;
                    lastDownEvent = touch;
                    tapPending = true;
                    withinSlop = true;
                    touchActive = true;
                    longPressConsumed = false;
                    tapTimeoutReached = false;
                    
                    // The long press is due at the down time plus both delays. Example: a down at
                    // 1000 with a showPressDelay of 100 and a longPressDelay of 500 gives 1600.
                    if(configured) {
                        scheduler.cancel(longPressTask, false);
                        scheduler.schedule(
                            longPressTask,
                            lastDownEvent.getPressure()+showPressDelay+longPressDelay
                        );
                    }
                    // Unlike the long press, the show-press task is scheduled even when configure
                    // has not run.
                    scheduler.schedule(showPressTask, lastDownEvent.getPressure() + showPressDelay);
                } else {
                    // A second pointer moves the anchors and, through reset(), abandons any tap,
                    // press or long press in progress.
                    scrollAnchorX = x;
                    slopAnchorX = x;
                    scrollAnchorY = y;
                    slopAnchorY = y;
                    reset();
                    result = false;
                }
            } else 
            if(action == TouchEvent.TOUCH_TYPE_3) {
                // After a consumed long press, moves are ignored until TOUCH_TYPE_2 clears the
                // flag.
                if(longPressConsumed) {
                    return false;
                }
                
                // The interval is counted from the down event, not from the previous move.
                // Example: with a minScrollInterval of 50 and a down at 1000, a move at 1030 is
                // ignored and a move at 1060 is handled.
                if(lastDownEvent == null || touch.getPressure() - lastDownEvent.getPressure() < minScrollInterval) {
                	return false;
                }
                
                // The delta is the anchor minus the current position. Example: an anchor x of 100
                // and a current x of 130 give dx = -30.
                int dx = scrollAnchorX - x;
                int dy = scrollAnchorY - y;

                // During a double tap, moves produce no events.
                if(!doubleTapped) {
                    if(tapPending) {
                        int ax = x - slopAnchorX;
                        int ay = y - slopAnchorY;
                        int delta = ax * ax + ay * ay;
                        
                        // Example: a touchSlop of 8 gives 64. A move of (5,5) gives 50 and stays
                        // inside the slop, while (6,6) gives 72 and starts a real scroll.
                        if(delta > touchSlopSquared) {
                            scrollStarted = false;
                            // The first-scroll flag is !hasScrolled. The tap is cancelled only if
                            // a listener consumed the scroll. Otherwise tapPending stays true, and
                            // the next move is tested against the same slop anchor again.
                            if(dispatcher.dispatch(
                                new ScrollEvent(this, lastDownEvent, touch, dx, dy, !hasScrolled, false)))
                            {
                                result = true;
                                dispatcher.dispatch(
                                    new SingleTapCancelEvent(this, lastDownEvent, touch));
                                tapPending = false;
                            } else {
                                result = false;
                            }
                            // The anchor moves and all timers stop whether or not the scroll was
                            // consumed. After that, press, long press and double tap can no longer
                            // follow from this down.
                            scrollAnchorX = x;
                            scrollAnchorY = y;
                            hasScrolled = true;
                            scheduler.cancel(showPressTask, false);
                            scheduler.cancel(longPressTask, false);
                            scheduler.cancel(tapConfirmTask, false);
                            longPressPending = false;
                        } else {
                            // Inside the slop the delta is measured from the previous inner
                            // position, not from the anchor. The first inner event after a down,
                            // or after a ScrollEvent, has scrollStarted false.
                            ax = lastInnerX - x;
                            ay = lastInnerY - y;
                            dispatcher.dispatch(new InnerSlopScrollEvent(
                                this, lastDownEvent, touch, ax, ay, !scrollStarted));
                            result = false;
                            scrollStarted = true;
                            lastInnerX = x;
                            lastInnerY = y;
                        }
                        
                        // This test is separate from the touch-slop test. Example: with a
                        // scrollSlopSquared of 400, a point 15 units away on both axes gives 450
                        // and ends double-tap eligibility.
                        if(delta > scrollSlopSquared) {
                            withinSlop = false;
                        }
                    } else {
                        // Outside a tap, a ScrollEvent needs at least one unit of change on either
                        // axis from the scroll anchor.
                        if(Math.abs(dx) >= 1 || Math.abs(dy) >= 1) {
                            if(dispatcher.dispatch
                                (new ScrollEvent(this, lastDownEvent, touch, dx, dy, !hasScrolled, false)))
                            {
                                result = true;
                            } else {
                                result = false;
                            }
                        
                            hasScrolled = true;
                            scrollAnchorX = x;
                            scrollAnchorY = y;
                        }
                    }
                }
            } else 
            if(action == TouchEvent.TOUCH_TYPE_2) {
                // When a pointer other than 0 lifts, the anchors move to it, and the velocity of
                // one other pointer may be reset.
                if(!isTopEvent) {
                    scrollAnchorX = x;
                    slopAnchorX = x;
                    scrollAnchorY = y;
                    slopAnchorY = y;
                    
                    VelocityTracker vt0 = getVelocityTracker(touch);
                    vt0.computeVelocity(1000, maxFlingVelocity);
                    double vx0, vy0;
                    vx0 = vt0.getVelocityX();
                    vy0 = vt0.getVelocityY();
                    
                    /* Reset the first other pointer that moves against this one. */
                    String key;
                    // Only pointer ids 0 to 9 are examined, and at most one tracker is cleared. A
                    // negative dot product means the two pointers move in opposing directions.
                    // Example: vx0=100, vy0=0 and another pointer at vx=-50 give -5000, so that
                    // tracker is cleared.
                    for(int i=0; i<10; i++) {
                        if (i != touch.getPointerId()) {
                            key = ""+i;
                            if (velocityTrackers.containsKey(key)) {
                                VelocityTracker vt1 = (VelocityTracker)velocityTrackers.get(key);
                                vt1.computeVelocity(1000, maxFlingVelocity);
                                double slope = vt1.getVelocityX() * vx0 + vt1.getVelocityY() * vy0;
                                if (slope < 0) {
                                    vt1.clear();
                                    break;
                                }
                            }
                        }
                    }
                    result = false;
                   
                } else {
                    // The branches below are checked in priority order: double tap, consumed long
                    // press, pending tap, then fling.
                    touchActive = false;
                    if(doubleTapped) {
                        if(dispatcher.dispatch(new DoubleTapUpEvent(this, touch))) {
                            result = true;
                        } else {
                            result = false;
                        }
                    } else 
                    if(longPressConsumed){
                        scheduler.cancel(tapConfirmTask, false);
                        longPressPending = false;
                        longPressConsumed = false;
                        result = false;
                    } else 
                    if(tapPending) {
                        if(dispatcher.dispatch(new SingleTapUpEvent(this, touch))) {
                            result = true;
                        } else {
                            result = false;
                        }
                        if (tapTimeoutReached) {
                        }
                    } else {
                        // Velocity is measured per 1000 time units, and each axis is capped to
                        // plus or minus maxFlingVelocity. A fling needs either axis strictly above
                        // minFlingVelocity. Example: with a minimum of 500, vx=300 and vy=-800
                        // make a fling.
                        VelocityTracker vt1 = getVelocityTracker(touch);
                        vt1.computeVelocity(1000, maxFlingVelocity);
                        double vx, vy;
                        vx = vt1.getVelocityX();
                        vy = vt1.getVelocityY();
                        
                        if(Math.abs(vy) > minFlingVelocity || Math.abs(vx) > minFlingVelocity) {
                            // FlingEvent runs a Check.check for a non-null down event, so the
                            // method returns here, before the bookkeeping below.
                            if(lastDownEvent == null) return false;
                            
                            if(dispatcher.dispatch(new FlingEvent(this, lastDownEvent, touch, vx, vy))) {
                                result = true;
                            } else {
                                result = false;
                            }
                        } else {
                            result = false;
                        }
                    }
                    
                    // If the gesture scrolled and no up gesture was consumed, listeners get a
                    // zero-delta ScrollEvent with the fling flag set.
                    if(hasScrolled && !result) {
                        if(dispatcher.dispatch(new ScrollEvent(this, lastDownEvent, touch, 0, 0, false, true))) {
                            result = true;
                        } else {
                            result = false;
                        }
                    }
                    
                    // isDoubleTap needs this event on the next TOUCH_TYPE_1.
                    lastUpEvent = touch;
                    getVelocityTracker(touch).clear();
                    doubleTapped = false;
                    tapTimeoutReached = false;
                    hasScrolled = false;
                    scrollStarted = false;
                    
                    // tapConfirmTask and longPressPending are left as they are, so the double-tap
                    // window stays open after release.
                    scheduler.cancel(showPressTask, false);
                    scheduler.cancel(longPressTask, false);

                    // Sent whenever nothing was consumed on release. This includes a
                    // SingleTapUpEvent that no listener consumed.
                    if(!result && lastDownEvent != null) {
                        dispatcher.dispatch(new SingleTapCancelEvent(this, lastDownEvent, touch));
                    }
                    
                    lastDownEvent = null;
                }
            } else 
            if(action == TouchEvent.TOUCH_TYPE_4) {
                // Skips the cancel that this detector announced itself, once, after a consumed
                // gesture.
                if(ignoreCancel) {
                    ignoreCancel = false;
                    result = false;
                } else {
                    // A real cancel clears every timer, flag and the pointer's tracker, then
                    // reports a SingleTapCancelEvent.
                    scheduler.cancel(showPressTask, false);
                    scheduler.cancel(longPressTask, false);
                    scheduler.cancel(tapConfirmTask, false);
                    longPressPending = false;
                    getVelocityTracker(touch).clear();
                    doubleTapped = false;
                    touchActive = false;
                    tapPending = false;
                    withinSlop = false;
                    tapTimeoutReached = false;
                    longPressConsumed = false;
                    hasScrolled = false;
                    dispatcher.dispatch(new SingleTapCancelEvent(this, lastDownEvent, touch));
                    lastDownEvent = null;
                    result = false;
                }
            } else {
                result = false;
            }
            
            // A consumed gesture is followed by a cancel for other listeners, while this
            // detector's own state is kept.
            if(result) {
                cancelTouch(true);
             }
                
            return result;
        } else {
            cancelTouch(false);
            return false;
        }
    }
    
    /**
     * Runs from ShowPressTask at the down time plus showPressDelay, unless a move, an up, a cancel
     * or a second pointer cancelled it first.
     */
    void onShowPressTimeout() {
        dispatcher.dispatch(new PressEvent(this, lastDownEvent));
    }
    
    /**
     * Records only that the tap-confirm time passed while the touch was still active.
     */
    void onTapConfirmTimeout() {
        if(touchActive) {
            tapTimeoutReached = true;
        }
    }
    
    /**
     * Afterwards cancelTouch sends nothing, because it checks the dispatcher for null.
     */
    public void dispose() {
        scheduler.cancel(showPressTask, false);
        scheduler.cancel(longPressTask, false);
        scheduler.cancel(tapConfirmTask, false);
        dispatcher.unregister(this);
        dispatcher = null;
    }
}
