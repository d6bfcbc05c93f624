package com.rennonex.recording.event;

/**
 * Creates recording events from their byte-codes.
 */
public interface EventCreator {

	/**
	 * Returns the version of this creator.
	 *
	 * @return the version
	 */
	int getVersion();

	/**
	 * This returns an array of byte-codes for known events. The first-byte indicates the byte-code and the following 4 bytes indicate the version.
	 *
	 * @return the codes and their versions are from byte[index*5]-byte[(index+1)*5]
	 */
	byte[] getCodes();

	/**
	 * Creates an event with the given typecode and parameters.<br>
	 * @param obj Takes a mouse-event or something else, that will be transformed into a recording object if possible. Use null to get an empty event.
	 * @param len an event specific number, e.g. the time of a game tick
	 *
	 * @return the recording event or null, if we do NOT know that event type.
	 */
	RecordingEvent create(byte code, Object obj, int len);
}
