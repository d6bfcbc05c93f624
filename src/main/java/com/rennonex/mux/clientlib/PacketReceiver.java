/*
 * Takes outgoing packets from MuxClient.deliver in place of a network connection.
 */
package com.rennonex.mux.clientlib;

public interface PacketReceiver {

void deliver(byte[] packet);

}
