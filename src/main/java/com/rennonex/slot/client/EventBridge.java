/*
 * Turns gesture input into slot events. Each gesture the bridge gets as a listener is wrapped in
 * an ElementEvent and passed to the dispatcher, and detach ends the link.
 */
package com.rennonex.slot.client;

import com.rennonex.input.event.EventManager;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.GestureListener;
import com.rennonex.slot.client.event.ElementEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;

/**
 * Forwards gesture events to the slot event dispatcher.
 */
public class EventBridge implements GestureListener {
    EventManager eventManager;
    SlotEventDispatcher dispatcher;

    public EventBridge(EventManager manager, SlotEventDispatcher dispetcher) {
        eventManager = manager;
        dispatcher = dispetcher;
    }

    /**
     * Unregisters from the event manager and drops the references.
     */
    public void detach() {
        // Unregisters before the fields are nulled, because the call needs the manager reference.
        eventManager.unregister(this);
        eventManager = null;
        dispatcher = null;
    }

    @Override
    public boolean onGesture(GestureEvent event) {
        dispatcher.dispatch(new ElementEvent(event));
        // Returns false for every gesture; what the manager does with that result is decided on
        // its side.
        return false;
    }
}
