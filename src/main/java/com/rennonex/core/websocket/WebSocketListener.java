/*
 * Events from WebSocketImpl: onOpen after the handshake, onText or onBinary per message, then at
 * most one onClose or onError.
 */
package com.rennonex.core.websocket;

public interface WebSocketListener {
    void onText(String text);
    void onBinary(byte[] binary);
    void onClose(String reason);
    void onOpen();
    void onError();
}
