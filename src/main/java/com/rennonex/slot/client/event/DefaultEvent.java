/*
 * Event fixed to id 0 with a package-settable slot number.
 */
package com.rennonex.slot.client.event;

public class DefaultEvent extends SlotEvent {

    /**
     * The constructor never sets it, so getSlot returns 0 until code in this package assigns it.
     */
    int slot;

    public int getSlot() {
        return slot;
    }

    protected DefaultEvent() {
        super(0);
    };

}
