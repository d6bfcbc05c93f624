package com.rennonex.recording.event;

/**
 * The Class EventEncoder.
 */
public interface EventEncoder {

	/**
	 * Returns the format version of this encoder.
	 * @return the version
	 */
	public int getFormatVersion();

	/**
	 * Encodes the event into a new byte array.
	 */
	public byte[] encode(RecordingEvent e, boolean fixedLength, int sizeofEvent);

}
