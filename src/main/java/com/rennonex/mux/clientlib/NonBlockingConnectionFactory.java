/*
 * Creates a new NonBlockingConnection for each connect call. Every connection receives the same
 * lock object, and this object's delay field is passed as the level argument.
 */
package com.rennonex.mux.clientlib;

public class NonBlockingConnectionFactory implements ConnectionFactory {
    private int delay;
    private final Object lock;

    public NonBlockingConnectionFactory(Object lock) {
        this.lock = lock;
    }

    @Override
    public Connection connect(ConnectionListener listener, String host, int port, String options, boolean useSsl) {
        return new NonBlockingConnection(listener, host, port, this.delay, options, useSsl, this.lock);
    }
}
