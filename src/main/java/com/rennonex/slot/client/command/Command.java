/*
 * Contract for a command identified by a single byte code and run with string parameters.
 */
package com.rennonex.slot.client.command;

public interface Command {
    byte getCode();

    void execute(String[] parameters);
}
