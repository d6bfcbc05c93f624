/*
 * Creates a WebSocket for a host, port, path and optional subprotocol, reporting to a listener.
 */
package com.rennonex.core.websocket;

public interface WebSocketFactory {
    WebSocket create(String host, int port, String path, String protocol, WebSocketListener listener);
}
