package com.rennonex.arms.recording.core.io.net;

import com.rennonex.recording.arms.core.io.RecordWriter;

/**
 * A EventWriter is a class, that sends events to a connection.
 *
 */
public interface EventWriter extends ConnectionInfo, RecordWriter
{
}
