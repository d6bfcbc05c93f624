/*
 * Holds a GuiStateFreeGamesStart and a message, and passes the message to the state's deliver
 * method when run.
 */
package com.rennonex.slot.client.lordoftheocean.states;

class MessageRunnable implements Runnable {

    private final GuiStateFreeGamesStart state;
    private final String msg;

    MessageRunnable(GuiStateFreeGamesStart state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    @Override
    public void run() {
        state.deliver(msg);
    }
}
