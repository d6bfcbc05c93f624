package com.rennonex.slot.client.command;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;

/**
 * Command with code 'I' that ignores its arguments and dispatches a HALF_COLLECT slot event.
 */
public final class InfoCommand implements Command {
    private final SlotEventDispatcher dispatcher;

    public InfoCommand(SlotEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public byte getCode() {
        return 'I';
    }

    @Override
    public void execute(String[] args) {
        this.dispatcher.dispatch(new SlotEvent(SlotEvent.HALF_COLLECT));
    }
}
