/*
 * Declares a connection combining this package's Connection with the io-level connection and error
 * contracts, plus a local address.
 */
package com.rennonex.arms.recording.core.io.net;

import com.rennonex.recording.arms.core.io.ErrorConnection;

public interface AsyncConnection extends Connection, ErrorConnection, com.rennonex.recording.arms.core.io.Connection
{
	String getLocalAddress();
}
