package com.rennonex.casinolobbymanager.client.events;

import com.rennonex.core2.MiscUtil;

/**
 * A {@link CasinoEvent} which holds an additional Boolean value.
 */
public class BooleanCasinoEvent extends CasinoEvent {

    /**
     * The event type identifier of this event.
     */
    public static final int typeId = MiscUtil.nextId();

    /**
     * The value that this event holds.
     */
    private boolean flag;

    /**
     * Constructs a new boolean casino event.
     *
     * @param flag the value that this event holds.
     */
    public BooleanCasinoEvent(boolean flag) {
        // The typeId comes from MiscUtil.nextId() once, when the class is initialised, so each
        // event class has a distinct identifier.
        super(typeId);
        this.flag = flag;
    }

    /**
     * Returns the value that this event holds.
     *
     * @return the value that this event holds.
     */
    public boolean getFlag() {
        return flag;
    }
}
