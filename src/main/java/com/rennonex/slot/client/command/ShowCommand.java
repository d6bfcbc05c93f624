package com.rennonex.slot.client.command;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;

/**
 * Command with code 'F' that ignores its arguments and dispatches a GAMBLE slot event.
 */
public final class ShowCommand implements Command {
    private final SlotEventDispatcher dispatcher;

    public ShowCommand(SlotEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public byte getCode() {
        return 'F';
    }

    @Override
    public void execute(String[] args) {
        this.dispatcher.dispatch(new SlotEvent(SlotEvent.GAMBLE));
    }
}
