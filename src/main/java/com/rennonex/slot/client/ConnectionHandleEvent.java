package com.rennonex.slot.client;

import com.rennonex.input.event.EventManager;
import com.rennonex.slot.client.event.SlotEventDispatcher;

/**
 * A slot event dispatcher that holds an event manager.
 */
class ConnectionHandleEvent extends SlotEventDispatcher {

    /**
     * Fixed at construction. This class only hands it out and does not use it for dispatching.
     */
    private final EventManager eventManager;

    public ConnectionHandleEvent(EventManager connection) {
        this.eventManager = connection;
    }


    /**
     * Get the event manager.
     *
     * @return The event manager.
     */
    public EventManager getEventManager() {
        return eventManager;
    }
}
