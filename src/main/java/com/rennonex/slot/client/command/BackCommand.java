/*
 * Command with code 'B' that ignores its arguments and dispatches a COLLECT slot event.
 */
package com.rennonex.slot.client.command;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;

public final class BackCommand implements Command {
    private final SlotEventDispatcher slotEventDispatcher;

    public BackCommand(SlotEventDispatcher dispatcher) {
        this.slotEventDispatcher = dispatcher;
    }

    @Override
    public byte getCode() {
        return 'B';
    }

    @Override
    public void execute(String[] args) {
        // The args are never read, so null or empty input behaves the same as any other.
        this.slotEventDispatcher.dispatch(new SlotEvent(SlotEvent.COLLECT));
    }
}
