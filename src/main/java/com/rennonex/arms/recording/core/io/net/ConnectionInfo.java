/*
 * Exposes the port and address of the endpoint a reader or writer is attached to.
 */
package com.rennonex.arms.recording.core.io.net;

public interface ConnectionInfo
{
	int getPort();

	String getAddress();
}
