/*
 * Callback contract that receives the channel which has become connected.
 */
package com.rennonex.recording.arms.core.io;

public interface ChannelListener {


    void onConnected(Channel _channel);
}
