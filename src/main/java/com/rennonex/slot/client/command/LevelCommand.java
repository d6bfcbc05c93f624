package com.rennonex.slot.client.command;

import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.event.SimpleValueEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;

/**
 * Command with code 'A' that dispatches START_SPIN. It attaches a value parsed by IntParser when
 * exactly one argument is given.
 */
public final class LevelCommand implements Command {
    private final SlotEventDispatcher dispatcher;

    public LevelCommand(SlotEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public byte getCode() {
        return 'A';
    }

    @Override
    public void execute(String[] args) {
        // Null args or any count other than one send a plain START_SPIN. For example, two
        // arguments drop both values.
        if (args != null && args.length == 1) {
            this.dispatcher.dispatch(new SimpleValueEvent(SlotEvent.START_SPIN, IntParser.parse(args[0])));
        } else {
            this.dispatcher.dispatch(new SlotEvent(SlotEvent.START_SPIN));
        }

    }
}
