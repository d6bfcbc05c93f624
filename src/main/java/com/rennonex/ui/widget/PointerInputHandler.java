package com.rennonex.ui.widget;

import java.util.Vector;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.input.event.ButtonEvent;
import com.rennonex.input.event.EventManager;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.GestureListener;
import com.rennonex.input.event.MouseEvent;
import com.rennonex.input.event.MouseListener;
import com.rennonex.input.event.TouchEvent;
import com.rennonex.client.ui.event.gesture.AbstractScrollEvent;
import com.rennonex.client.ui.event.gesture.InnerSlopScrollEvent;
import com.rennonex.client.ui.event.gesture.PressEvent;
import com.rennonex.client.ui.event.gesture.ScrollEvent;
import com.rennonex.client.ui.event.gesture.SingleTapCancelEvent;
import com.rennonex.client.ui.event.gesture.SingleTapEvent;
import com.rennonex.client.ui.event.gesture.SingleTapUpEvent;

/**
 * Converts gesture and mouse input into widget calls and ButtonEvents.
 * Supports dragging a widget around the screen. Handles multiple pointers;
 * the target of one pointer may block the target of another.
 */
public class PointerInputHandler implements GestureListener, MouseListener, SwitchableSource {

    /**
     * List of all pointers / states currently around
     */
    private Vector buttons = new Vector();
    /**
     * Lists for each button event we will process
     */
    private Vector leaveList = new Vector();
    private Vector enterList = new Vector();
    private Vector clickList = new Vector();
    private Vector dragList = new Vector();
    private Vector downList = new Vector();
    private Vector pressList = new Vector();
    private Vector upList = new Vector();
    /**
     * Cursor used when the pointer is over no widget
     */
    private CursorType defaultCursor;
    /**
     * The root widget for which we scan for pressed targets
     */
    private Container rootContainer;
    /**
     * The EventDispatcher to which we send all button event through dispatch()
     */
    private EventManager eventDispatcher;
    /**
     * Receives the cursor to show
     */
    private Listener cursorManager;
    /**
     * The key we use to identify the mouse button so it can coexist with touch
     * input.
     */
    private final String mousePointerKey;
    /**
     * The state of the pointer currently being processed.
     */
    private PointerState activeState;

    /**
     * Passed as the finalMove flag when handling mouse input.
     */
    private boolean enabled;
    /**
     * Set once disposed
     */
    private boolean disposed;
    /**
     * Used to schedule the reset of a widget's pressed look after a tap
     */
    private TimedTaskQueue scheduler;
    /**
     * Logger
     */
    private final static Logger log = Check.getChannel("gamegui.core.gui");
    /**
     * Creates a pointer input handler. All button actions to process & dispatch
     * have to occur within the root container tree.
     *
     * @param root the root widget in which targets are searched
     * @param eventDispatcher dispatcher to which we send all ButtonEvents
     * @param cursorListener receives the cursor to show
     * @param scheduler used to schedule the reset of the pressed look
     */
    public PointerInputHandler(Container root, EventManager eventDispatcher, Listener cursorListener, TimedTaskQueue scheduler) {
        this.rootContainer = root;
        this.eventDispatcher = eventDispatcher;
        this.cursorManager = cursorListener;
        this.defaultCursor = CursorType.DEFAULT;
        this.mousePointerKey = "mousePointerId";
        this.enabled = false;
        // used to schedule pressed transition
        this.scheduler = scheduler;
        this.eventDispatcher.registerAll(
                new int[]{
                    PressEvent.eventType,
                    SingleTapEvent.eventType,
                    SingleTapUpEvent.eventType,
                    SingleTapCancelEvent.eventType,
                    ScrollEvent.eventType,
                    InnerSlopScrollEvent.eventType,
                    MouseEvent.MOUSE_DOWN,
                    MouseEvent.MOUSE_UP,
                    MouseEvent.MOUSE_CLICK,
                    MouseEvent.MOUSE_MOVE,
                    MouseEvent.MOUSE_DRAG
                },
                this
        );
    }

    /**
     * Returns the index of the button among the buttons vector.
     * @param identifier
     * @return index or -1 of not found
     */
    private int indexOfButton(String identifier) {
        // A click that leaves the game disposes the handler while its tap is still being released.
        if (disposed) {
            return -1;
        }
        for (int i = 0; i < buttons.size(); i++) {
            if (((PointerState) buttons.elementAt(i)).buttonId.equals(identifier)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Dispatches a list of button events of the same type to their target.
     * For each item a ButtonEvent is sent to the dispatcher and the matching
     * method of the widget is called. Finally, clears the list.
     *
     * @param list list of buttons to which we dispatch the event
     * @param logname name used on logging (for debug reasons)
     * @param event a ButtonEvent dispatch constant
     * @return the number of widgets that handled the event
     */
    private int dispatchButtonEvent(Vector list, String logname, int event) {
        int events = 0;
        if (list != null && list.size() != 0) {
            boolean fired;
            StatefulGroup sendTo;
            for (int i = 0; i < list.size(); i++) {
                fired = false;
                sendTo = (StatefulGroup) list.elementAt(i);
                log.verbose(logname + " " + sendTo.getTag());
                sendButtonEvent(sendTo, event);
                if (event == ButtonEvent.TYPE_3) {
                    sendTo.onClick();
                    fired = true;
                } else if (event == ButtonEvent.TYPE_1) {
                    sendTo.onHover();
                    fired = true;
                } else if (event == ButtonEvent.TYPE_2) {
                    sendTo.onRelease();
                    fired = true;
                } else if (event == ButtonEvent.TYPE_4) {

                    sendTo.onEnter();
                    fired = true;
                } else if (event == ButtonEvent.TYPE_6) {
                    sendTo.onDeactivate();
                    fired = true;
                } else if (event == ButtonEvent.TYPE_5) {
                    sendTo.onActivate();
                    fired = true;
                } else {
                    log.verbose("No valid action defined for button event with ID: "
                            + event);
                }

                if (fired) {
                    events++;
                }
            }

            // make sure the current list is reset
            list.setSize(0);
        }

        return events;
    }

    /**
     * Moves the pointer to a new position. A pressed, draggable target is
     * moved along with the pointer, then the pointer state is updated.
     *
     * @param currentPos the current position on screen where the pointer is
     * @param pointerId which pointer is moving, selects the active state
     * @param pressed if pressed is currently down
     * @param finalMove forwarded to the widget state updates
     */
    private void movePointer(ScreenPoint currentPos, final String pointerId, boolean pressed, boolean finalMove) {
        selectButton(pointerId);

        activeState.previousPos = activeState.currentPos;
        activeState.currentPos = currentPos;

        //handle target dragging
        if (activeState.hoverTarget != null && activeState.hoverTarget.isPressed()
                && activeState.pressed && activeState.hoverTarget.isAttached()
                && activeState.hoverTarget == activeState.pressTarget) {
            StatefulGroup pressTarget = activeState.hoverTarget;
            final boolean hasDimensions = !pressTarget.isBoundsLimited()
                    || (pressTarget.getClipWidth() != 0 || pressTarget.getClipHeight() != 0);
            if (hasDimensions) {
                int px = pressTarget.getX() + (currentPos.posX - activeState.previousPos.posX);
                int py = pressTarget.getY() + (currentPos.posY - activeState.previousPos.posY);
                if (pressTarget.isBoundsLimited()) {
                    pressTarget.setPointer(px, py);
                } else {
                    pressTarget.setPosition(px, py);
                }

                pressTarget.setOnTop(true);
            }
        }

        //send pointer update
        updatePointer(currentPos, pressed, finalMove);

    }

    /**
     * Push pointer changes into widget tree and fire events.
     *
     * @param targetPos
     * @param beingPressed
     */
    private void updatePointer(ScreenPoint targetPos, boolean beingPressed, boolean finalMove) {
        activeState.dragTarget = null;
        for (int i = 0; i < 10 && (disposed || processPointer(targetPos, beingPressed, finalMove) > 0); i++) {
            // repeat while events are fired, at most 10 times
        }
    }

    /**
     * Fire the actual button event.
     *
     * @param target the button the event maybe due to
     * @param type the event code
     */
    private void sendButtonEvent(StatefulGroup target, int type) {
        ButtonEvent evt = new ButtonEvent(type, target);
        eventDispatcher.dispatch(evt);
    }

    /**
     * Helper for list aware processEvents
     *
     * @param list - the list we may add the button to
     * @param button - the button to add to the list
     */
    private void addToList(Vector list, StatefulGroup button) {
        if (list != null) {
            list.addElement(button);
        }
    }

    /**
     * Process all state data of currently active pointer. Collects click,
     * down, drag, up, leave and enter events and dispatches them.
     *
     * Events are buffered in lists. We use this even for a single event.
     *
     * @param targetPos
     * @param isPressed
     * @return the number of dispatched events
     */
    private int processPointer(ScreenPoint targetPos, boolean isPressed, boolean finalMove) {

        StatefulGroup lastTarget = activeState.hoverTarget;
        boolean prevPressed = activeState.pressed;

        // check what is being currently hit
        StatefulGroup currentTarget = StatefulGroup.hitTest(rootContainer, targetPos.posX, targetPos.posY);

        // disabled widgets are not targeted
        if (currentTarget != null && !currentTarget.isEnabled()) {
            currentTarget = null;
        }

        // while dragging, keep the pressed draggable target
        if (isPressed && prevPressed && lastTarget != null && lastTarget.isPressed() && lastTarget.isAttached()) {
            currentTarget = lastTarget;
        }

        // the target of another pointer may block the target of this one
        boolean allowTarget = true;
        for (int i = 0; i < buttons.size(); i++) {
            PointerState state = (PointerState) buttons.elementAt(i);

            if (state != activeState
                    && state.hoverTarget != null
                    && (!state.hoverTarget.isDirty() || (currentTarget != null && !currentTarget.isDirty()))) {
                allowTarget = false;
                break;
            }
        }

        //switch our button state
        activeState.pressed = isPressed && allowTarget;
        activeState.hoverTarget = allowTarget ? currentTarget : null;

        //register the button as active
        registerActiveButton();

        //if the button was just pressed, store the target
        if (!prevPressed && isPressed) {
            activeState.pressTarget = currentTarget;
        }

        // reset the last target when leaving it, update it when its press state changed
        if (lastTarget != null && lastTarget.isAttached()) {
            if (currentTarget != lastTarget) {
                lastTarget.updateStateIndex(false, false);
            } else if (activeState.pressed != prevPressed && currentTarget != null) {
                currentTarget.updateStateIndex(activeState.pressed && currentTarget == activeState.pressTarget, !finalMove);
            }
        }

        // handle the current target
        if (currentTarget != null) {

            // on press, move a draggable target so its press offset lies under the pointer
            if (isPressed
                    && currentTarget.isPressed()
                    && currentTarget.hasPressOffsetFlag()
                    && activeState.dragTarget == null
                    && currentTarget == activeState.pressTarget) {
                int dx = targetPos.posX - (currentTarget.getAbsoluteX() + currentTarget.getPressOffsetX());
                int dy = targetPos.posY - (currentTarget.getAbsoluteY() + currentTarget.getPressOffsetY());
                currentTarget.setPosition(currentTarget.getX() + dx, currentTarget.getY() + dy);
            }

            // update the state of the current target
            if (currentTarget != lastTarget) {
                currentTarget.updateStateIndex(activeState.pressed
                        && currentTarget == activeState.pressTarget, finalMove ? false : true);
            } else if (activeState.pressed != prevPressed) {
                currentTarget.updateStateIndex(activeState.pressed
                        && currentTarget == activeState.pressTarget, finalMove ? false : true);
            }

        }

        // update the cursor
        cursorManager.onEvent(activeState.hoverTarget != null ? activeState.hoverTarget.state : defaultCursor);

        //notify of leaving
        if (lastTarget != null && currentTarget != lastTarget) {
            addToList(leaveList, lastTarget);
        }

        //notify of entering/pressing
        if (currentTarget != null && currentTarget != lastTarget && allowTarget) {
            addToList(enterList, currentTarget);
            if (!prevPressed && isPressed) {
                addToList(pressList, currentTarget);
            }
        } else if (currentTarget != null && currentTarget == lastTarget && !prevPressed && isPressed && allowTarget) {
            addToList(downList, currentTarget);
        }

        //notify of release
        if (activeState.pressTarget != null && activeState.pressTarget.isAttached() && prevPressed && !isPressed && allowTarget) {
            addToList(upList, activeState.pressTarget);
        }

        // click or drag on the pressed target
        if (lastTarget != null && lastTarget.isAttached() && currentTarget == activeState.pressTarget) {
            // a non-draggable target is clicked on release, a draggable one is dragged while pressed
            if (!lastTarget.isPressed()) {
                if (currentTarget == lastTarget && prevPressed && !isPressed && allowTarget) {
                    addToList(clickList, currentTarget);
                }
            } else if (currentTarget == lastTarget && isPressed && activeState.dragTarget == null && allowTarget) {
                //fire the direct drag event
                addToList(dragList, currentTarget);
                activeState.dragTarget = currentTarget;
            }
        }

        //once the press was released, forget the press target
        if (prevPressed && !isPressed) {
            activeState.pressTarget = null;
        }

        int events = 0;
        events += dispatchButtonEvent(clickList, "click", ButtonEvent.TYPE_3);
        events += dispatchButtonEvent(downList, "down", ButtonEvent.TYPE_1);
        events += dispatchButtonEvent(dragList, "drag", ButtonEvent.TYPE_2);
        events += dispatchButtonEvent(upList, "up", ButtonEvent.TYPE_4);
        events += dispatchButtonEvent(leaveList, "leave", ButtonEvent.TYPE_6);
        events += dispatchButtonEvent(enterList, "enter", ButtonEvent.TYPE_5);
        events += dispatchButtonEvent(pressList, "down", ButtonEvent.TYPE_1);

        return events;
    }

    /**
     * Activates the passed pointer to control it and process its events.
     * @param pointerId
     */
    private void selectButton(String pointerId) {
        final int index = indexOfButton(pointerId);
        if (index != -1) {
            activeState = (PointerState) buttons.elementAt(index);
        } else {
            activeState = new PointerState(pointerId);
        }
    }

    /**
     * Registers the active pointer. Does nothing if the button is already
     * registered.
     */
    private void registerActiveButton() {
        if (indexOfButton(activeState.buttonId) == -1) {
            buttons.add(activeState);
        }
    }

    /**
     * Returns active button & state. The state is not copied.
     * Do not edit the data!
     *
     * @return the active pointer state
     */
    @Override
    public PointerState getSurface() {
        return activeState;
    }

    /**
     * Releases the pointer at the passed position, moves it off screen and
     * removes it from the registered buttons.
     *
     * @param pos x,y position - we finish the move here
     * @param pointerId the pointer to unpress
     */
    void removeButton(ScreenPoint pos, String pointerId) {
        movePointer(pos, pointerId, false, true);
        movePointer(new ScreenPoint(-1, -1), pointerId, false, true);
        int index = indexOfButton(pointerId);
        if (index != -1) {
            buttons.removeElementAt(index);
        }
    }

    /**
     * Set the "default cursor". This cursor is activated when the pointer moves into screen
     * areas that have no target button.
     *
     * @param defaultCursor
     */
    public void setDefaultCursor(CursorType defaultCursor) {
        this.defaultCursor = defaultCursor;
    }

    @Override
    public void setVisible(boolean visible) {
        enabled = visible;
    }

    @Override
    public boolean onGesture(GestureEvent gevent) {
        log.verbose(gevent.toString());

        if (gevent.getCode() == PressEvent.eventType) {
            PressEvent evt = (PressEvent) gevent;
            TouchEvent down = evt.getDownEvent();
            String pointerId = Integer.toString(down.getPointerId());

            movePointer(new ScreenPoint(down.getTouchX(), down.getTouchY()), pointerId, true, true);
            return false;
        }

        if (gevent.getCode() == SingleTapEvent.eventType) {
            SingleTapEvent evt = (SingleTapEvent) gevent;
            TouchEvent down = evt.getDownEvent();
            String pointerId = Integer.toString(down.getPointerId());

            movePointer(new ScreenPoint(down.getTouchX(), down.getTouchY()), pointerId, false, true);
            return false;
        }
        if (gevent.getCode() == SingleTapUpEvent.eventType) {
            SingleTapUpEvent ste = (SingleTapUpEvent) gevent;
            TouchEvent up = ste.getUpEvent();
            String pointerId = Integer.toString(up.getPointerId());
            ScreenPoint pos = new ScreenPoint(up.getTouchX(), up.getTouchY());


            // this should be already active
            selectButton(pointerId);

            // if the pointer is not pressed yet, press it first so the target
            // receives its enter and down events before the release
            final boolean autoPress = !activeState.pressed;
            if (autoPress) {
                movePointer(pos, pointerId, true, true);
            }
            removeButton(pos, pointerId);

            // after a virtual press, show the pressed look for a short time
            if (autoPress) {
                StatefulGroup cTarget = StatefulGroup.hitTest(rootContainer, pos.posX, pos.posY);
                if (cTarget != null) {
                    // show the pressed state
                    cTarget.updateStateIndex(true, false);

                    // reset the pressed look after a delay
                    scheduler.scheduleAfter(new RepaintTask(cTarget), 350);
                }
            }


            return true;
        }
        if (gevent.getCode() == SingleTapCancelEvent.eventType) {

            // release the pointers unless a drag is in progress
            if (!isDragging()) {
                boolean valid = false;
                SingleTapCancelEvent evt = (SingleTapCancelEvent) gevent;
                TouchEvent down = evt.getDownEvent();
                if (down != null) {
                    String pointerId = Integer.toString(down.getPointerId());
                    // this will cause a release
                    movePointer(new ScreenPoint(-1, -1), pointerId, false, true);
                    int index = indexOfButton(pointerId);

                    if (index != -1) {
                        buttons.removeElementAt(index);
                        valid = true;
                    }
                }

                if (!valid) {
                    // poke all the buttons, this will cause a release
                    for (int i = 0; i < buttons.size(); i++) {
                        PointerState st = (PointerState) buttons.elementAt(i);
                        movePointer(new ScreenPoint(-1, -1), st.buttonId, false, true);
                    }
                    buttons.removeAllElements();
                }
            }
            return true;
        }
        if (gevent instanceof AbstractScrollEvent) {
            AbstractScrollEvent evt = (AbstractScrollEvent) gevent;
            TouchEvent currentEvent = evt.getCurrentEvent();
            String pointerId = Integer.toString(currentEvent.getPointerId());
            ScreenPoint point = new ScreenPoint(currentEvent.getTouchX(), currentEvent.getTouchY());

            if (indexOfButton(pointerId) == -1) {
                // unknown pointer, its press was not seen
                return true;
            }

            movePointer(point, pointerId, true, true);

            // end of fling - dispatch release
            if (isDragging() && evt.isFling()) {
                removeButton(point, pointerId);
            }

            return isDragging();
        } else {
            return false;
        }
    }

    /*
     * Mouse input, handled as one more pointer.
     */
    @Override
    public boolean onMouse(MouseEvent evt) {
        int type = evt.getCode();
        ScreenPoint pos = new ScreenPoint(evt.getX(), evt.getY());

        selectButton(mousePointerKey);
        if (type == MouseEvent.MOUSE_DOWN) {
            updatePointer(pos, true, enabled);
        } else if (type == MouseEvent.MOUSE_UP) {
            updatePointer(pos, false, enabled);
        } else if (type == MouseEvent.MOUSE_MOVE) {
            movePointer(pos, mousePointerKey, activeState.pressed, enabled);
        } else if (type == MouseEvent.MOUSE_DRAG) {
            // press at the last position first if not pressed yet
            if (!activeState.pressed) {
                activeState.pressed = true;
                updatePointer(activeState.currentPos, activeState.pressed, enabled);
            }

            movePointer(pos, mousePointerKey, activeState.pressed, enabled);
        }

        if (!disposed) {
            // keep the mouse pointer registered
            registerActiveButton();
        }

        return false;
    }

    public void dispose() {
        disposed = true;

        buttons = null;
        leaveList = null;
        enterList = null;
        clickList = null;
        dragList = null;
        downList = null;
        pressList = null;
        upList = null;
        rootContainer = null;

        if (eventDispatcher != null) {
            eventDispatcher.unregister(this);
        }

        eventDispatcher = null;
        cursorManager = null;
        defaultCursor = null;
    }

    public boolean isDragging() {
        return activeState != null && activeState.hoverTarget != null
                && activeState.pressed && activeState.hoverTarget.isPressed();
    }
}
