/*
 * Declares a connection that sends byte arrays, reports a String result, closes, and carries
 * address, tag and error data.
 */
package com.rennonex.arms.recording.core.io.net;

import com.rennonex.recording.arms.core.io.ErrorCarrier;
import com.rennonex.recording.arms.core.io.Tag;

public interface Connection extends ConnectionInfo, Tag, ErrorCarrier
{
	String send(byte[] data);

	void close();
}
