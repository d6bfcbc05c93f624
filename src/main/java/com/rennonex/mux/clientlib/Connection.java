/*
 * Minimal byte-oriented connection contract: send data, flush what is queued, and close.
 */
package com.rennonex.mux.clientlib;

public interface Connection {
    void close();

    void send(byte[] data);

    void flush();
}
