/*
 * Receives the results of PrimusClient.receive: data arrays or null, and pong strings.
 */
package com.rennonex.core.websocket;

public interface PrimusHandler {
    boolean onData(Object[] parsedObjects);
    boolean onPong(String string);
}
