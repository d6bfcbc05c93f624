/*
 * Adds blocking reads to Connection: read2 fills a caller buffer and available yields the next
 * value.
 */
package com.rennonex.arms.recording.core.io.net;

public interface SyncConnection extends Connection
{
	/**
	 * EventReaderImpl treats a non-null result as an error and otherwise uses the entire buffer.
	 */
	String read2(byte[] buffer);

	/**
	 * EventReaderImpl uses this as the next event type id, treating a negative value as end of
	 * input.
	 */
	public int available();
}
