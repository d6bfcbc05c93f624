package com.rennonex.slot.client.command;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;

/**
 * Command with code 'E' that ignores its arguments and dispatches a PAYTABLE slot event.
 */
public final class HelpCommand implements Command {
    private final SlotEventDispatcher dispatcher;

    public HelpCommand(SlotEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public byte getCode() {
        return 'E';
    }

    @Override
    public void execute(String[] args) {
        this.dispatcher.dispatch(new SlotEvent(SlotEvent.PAYTABLE));
    }
}
