package com.rennonex.arms.net.websocket;

import com.rennonex.arms.recording.core.io.net.AsyncConnection;

/**
 * Connection used for ARMS asynchronous communication.
 */
public interface ArmsConnection extends AsyncConnection {

}
