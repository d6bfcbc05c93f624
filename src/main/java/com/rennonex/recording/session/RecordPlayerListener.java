/*
 * Callbacks from RecordPlayer.readEvents: each non-tick event, then the end of reading.
 */
package com.rennonex.recording.session;

import com.rennonex.recording.event.RecordingEvent;

public interface RecordPlayerListener
{
	public void onEvent( RecordingEvent event );
	public void onEventsRead( boolean endReached, int readErrors );
}
