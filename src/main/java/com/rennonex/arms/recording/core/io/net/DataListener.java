package com.rennonex.arms.recording.core.io.net;

import com.rennonex.recording.arms.core.io.ChannelListener;

/**
 * Listener that is informed about received data.
 */
public interface DataListener extends ChannelListener
{
	/**
	 * Method that will be called when data arrives
	 */
	void onDataArrived(AsyncConnection connection, byte[] bytes);
}
