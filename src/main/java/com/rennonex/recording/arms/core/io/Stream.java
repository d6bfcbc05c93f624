package com.rennonex.recording.arms.core.io;

public interface Stream extends ErrorCarrier {
	/**
	 * Reads a single byte from the stream.
	 *
	 * @return
	 *      the byte of data read or -1 if the end of the stream has been reached.
	 */
	int readByte();

	/**
	 * Releases the stream. StreamReader.close calls it when a stream is set.
	 */
	void close();
}
