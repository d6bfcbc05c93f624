package com.rennonex.slot.client.command;

import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.event.SimpleValueEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;

/**
 * Command with code 'H' that dispatches a VISUALIZATION_STEP value event parsed from its single
 * argument.
 */
public final class SpeedCommand implements Command {
    private final SlotEventDispatcher dispatcher;

    public SpeedCommand(SlotEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public byte getCode() {
        return 'H';
    }

    @Override
    public void execute(String[] args) {
        // Any count other than exactly one is ignored. Null args throw NullPointerException at
        // length.
        if (args.length == 1) {
            this.dispatcher.dispatch(new SimpleValueEvent(SlotEvent.VISUALIZATION_STEP, IntParser.parse(args[0])));
        }

    }
}
