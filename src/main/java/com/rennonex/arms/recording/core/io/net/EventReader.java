package com.rennonex.arms.recording.core.io.net;

import com.rennonex.recording.arms.core.io.Reader2;

/**
 * A EventReader is a class, that receives binary data from a connection and converts it to events.
 *
 */
public interface EventReader extends ConnectionInfo, DataListener, Reader2
{
}
