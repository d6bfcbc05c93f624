package com.rennonex.slot.client.command;

import com.rennonex.slot.client.event.CharEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;

/**
 * Command with code 'C' that maps the first character of its first argument to a gamble event
 * carrying that character.
 */
public final class SymbolCommand implements Command {
    private final SlotEventDispatcher dispatcher;

    public SymbolCommand(SlotEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public byte getCode() {
        return 'C';
    }

    @Override
    public void execute(String[] args) {
        if (args.length > 0) {
            // An empty first argument throws StringIndexOutOfBoundsException from charAt(0).
            char symbol = args[0].charAt(0);
            // B or b sends GAMBLE_BLACK, R or r sends GAMBLE_RED, and any other character sends
            // GAMBLE. For example, "red" gives 'r' and GAMBLE_RED, while "x" gives GAMBLE.
            if (symbol != 'B' && symbol != 'b') {
                if (symbol != 'R' && symbol != 'r') {
                    this.dispatcher.dispatch(new CharEvent(SlotEvent.GAMBLE, symbol));
                } else {
                    this.dispatcher.dispatch(new CharEvent(SlotEvent.GAMBLE_RED, symbol));
                }
            } else {
                this.dispatcher.dispatch(new CharEvent(SlotEvent.GAMBLE_BLACK, symbol));
            }
        }

    }
}
