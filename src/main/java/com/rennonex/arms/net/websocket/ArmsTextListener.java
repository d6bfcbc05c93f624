package com.rennonex.arms.net.websocket;

import com.rennonex.arms.recording.core.io.net.DataListener;

/**
 * Listener interface for text messages.
 */
public interface ArmsTextListener extends DataListener {
		
	/**
	 * Callback to notify about a text message sent over the connection being listened to.
	 * 
	 * @param text the content of the message
	 */
	void notifyText(final String text);
	
}
