package com.rennonex.mux.clientlib;

import java.util.Vector;

/**
 * Told by a Connection how it is doing; packets arrive in batches of byte[].
 */
public interface ConnectionListener {
    void onConnected();

    void onConnectFailed();

    void onConnectionLost();

    void receivePackets(Vector packets);
}
