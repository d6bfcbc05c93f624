/*
 * Send, close and status operations for one connection, as returned by WebSocketFactory.
 */
package com.rennonex.core.websocket;

public interface WebSocket {
    void sendText(String text);
    void close();
    void sendBinary(byte[] binary);
    boolean isClosed();
}
