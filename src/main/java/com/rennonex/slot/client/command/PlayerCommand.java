package com.rennonex.slot.client.command;

import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.event.TextPairEvent;

/**
 * Command with code 'D' that turns an argument list into a TextPairEvent.
 */
public final class PlayerCommand implements Command {
    private final SlotEventDispatcher dispatcher;

    public PlayerCommand(SlotEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public byte getCode() {
        return 'D';
    }

    @Override
    public void execute(String[] args) {
        // Needs at least four args and passes args 0, 2 and 3. Arg 1 and anything after arg 3 are
        // not used. Shorter lists are ignored.
        if (args.length >= 4) {
            this.dispatcher.dispatch(new TextPairEvent(args[0], args[2], args[3]));
        }

    }
}
