/*
 * Contract for a named channel that reports available bytes and accepts a listener.
 */
package com.rennonex.recording.arms.core.io;

public interface Channel {


    int available();



    void setListener(ChannelListener _listener);



    String getName();
}
