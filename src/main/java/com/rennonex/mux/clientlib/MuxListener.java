/*
 * Callbacks that MuxClient.deliver makes for each dequeued event; onPacket's result decides
 * whether deliver goes on.
 */
package com.rennonex.mux.clientlib;

public interface MuxListener {

void onConnectionLost();
void onConnected();
void onConnectFailed();
boolean onPacket(byte packetType, String[] packetFields);

}
