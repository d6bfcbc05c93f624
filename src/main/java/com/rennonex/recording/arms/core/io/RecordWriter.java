package com.rennonex.recording.arms.core.io;

import com.rennonex.recording.event.RecordingEvent;

/**
 * Interface for a RecordWriter that writes events.
 *
 */
public interface RecordWriter
{
	/**
	 * Sets a version of the stream. Version has to be set before the first event is written.
	 *
	 * @param streamStartVersion version of the stream
	 * @return null if successful, error msg otherwise
	 */
	String setStreamStartVersion(int streamStartVersion, boolean writeToStream);

	/**
	 * Writes an event (must be done after the startVersion of the stream is set with #setStreamStartVersion).
	 *
	 * @param event the event
	 * @return null if successful, error msg otherwise
	 */
	String writeEvent(RecordingEvent event);

	/**
	 * Closes the stream. Depending on implementation this may close a tcp socket, file or other.
	 */
	void close();

	Tag getStream();
}
