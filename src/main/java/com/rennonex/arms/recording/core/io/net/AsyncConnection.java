package com.rennonex.arms.recording.core.io.net;

import com.rennonex.arms.recording.core.io.ListenerSource;
import com.rennonex.arms.recording.core.io.StreamConnection;

public interface AsyncConnection extends Connection, StreamConnection, ListenerSource
{
	String getLocalAddress();
}
