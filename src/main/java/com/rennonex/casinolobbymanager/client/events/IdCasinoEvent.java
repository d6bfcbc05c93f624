package com.rennonex.casinolobbymanager.client.events;

import com.rennonex.core2.MiscUtil;

/**
 * A {@link CasinoEvent} which holds an additional integer id.
 */
public class IdCasinoEvent extends CasinoEvent {

    /**
     * The event type identifier of this event.
     */
    public static final int typeId = MiscUtil.nextId();

    /**
     * The id that this event holds.
     */
    private int count;

    /**
     * Constructs a new id casino event.
     *
     * @param scopeId the id that this event holds.
     */
    public IdCasinoEvent(int scopeId) {
        // typeId is shared by all instances, and the id given here is stored in the field count.
        super(typeId);
        this.count = scopeId;
    }

    /**
     * Returns the id that this event holds.
     */
    public int getId() {
        return count;
    }
}
