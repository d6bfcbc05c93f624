/*
 * Creates WebSocketImpl connections that all use this factory's owner object as their lock, each
 * started on its own receiver thread.
 */
package com.rennonex.core.websocket;

public class DefaultWebSocketFactory implements WebSocketFactory {

    final Object owner;

    public DefaultWebSocketFactory(Object owner) {
        this.owner = owner;
    }

    @Override
    public WebSocket create(String host, int port, String path, String protocol, WebSocketListener listener) {
        WebSocket webSocket = new WebSocketImpl(owner, host, port, path, protocol, listener);
        // Returns before the connection exists; readiness is signalled by the listener's onOpen.
        new Thread(((WebSocketImpl) webSocket), "WebSocketReceiver").start();
        return webSocket;
    }
}
