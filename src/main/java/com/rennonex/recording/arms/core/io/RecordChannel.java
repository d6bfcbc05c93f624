package com.rennonex.recording.arms.core.io;

/**
 * Interface for a channel of recording events, with two methods {@link #getWriter()} and {@link #getReader()}.
 */
public interface RecordChannel
{
	/**
	 * @return the writer of this channel
	 */
	RecordWriter getWriter();

	/**
	 * @return the reader of this channel
	 */
	Reader2 getReader();
}
