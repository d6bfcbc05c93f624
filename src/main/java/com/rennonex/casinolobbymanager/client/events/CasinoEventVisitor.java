package com.rennonex.casinolobbymanager.client.events;

import com.rennonex.input.event.Listener;

/**
 * An extension of {@link Listener} which supports a generic visitor pattern for
 * processing {@link CasinoEvent} instances.
 */
public interface CasinoEventVisitor extends Listener {

    /**
     * Visits the specified event instance.
     *
     * @param event the event that must be processed.
     * @return the result returned to the dispatching event.
     */
    boolean visit(CasinoEvent event);
}
