/*
 * Receives a Vector of packets that arrive together in one call.
 */
package com.rennonex.mux.clientlib;

import java.util.Vector;

public interface MessageListener {
    void deliver(Vector packets);
}
