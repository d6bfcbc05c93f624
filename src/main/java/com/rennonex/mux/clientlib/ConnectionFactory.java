/*
 * Opens a Connection to a host and port, reporting its events to the given listener.
 */
package com.rennonex.mux.clientlib;

public interface ConnectionFactory {
    Connection connect(ConnectionListener listener, String host, int port, String options, boolean useSsl);
}
