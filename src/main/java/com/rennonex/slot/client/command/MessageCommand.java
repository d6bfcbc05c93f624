package com.rennonex.slot.client.command;

import com.rennonex.slot.client.SpinState2;

/**
 * Command with code 'Q' that sets the spin state's label from a single parameter.
 */
public class MessageCommand implements Command {
    private final SpinState2 spinState;

    public MessageCommand(SpinState2 value) {
        this.spinState = value;
    }

    @Override
    public byte getCode() {
        return (byte) 'Q';
    }

    @Override
    public void execute(String[] parameters) {
        // Any other parameter count is ignored. Null parameters throw NullPointerException at
        // length.
        if (parameters.length == 1) {
            this.spinState.setLabel(parameters[0]);
        }

    }
}
