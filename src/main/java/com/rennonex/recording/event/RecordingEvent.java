package com.rennonex.recording.event;

/**
 * An event, which happened in the system which is interessting enough to be saved.<br>
 */
 public abstract class RecordingEvent {
	
	/** Keeps the type of the event. */
	private byte type;
	
	/** This is the length of the data content (without the type (and length field)) **/
	private int length;
	
	/**
	 * Constructor creates a new recording event which will keep some data.<br>
	 * @param type Which is the typecode of this event?
	 * @param length How long (excluding the preceeding type stuff) will this event be?<br>
	 * 			 If this is unknown we expect the value -1
	 */
	 RecordingEvent(byte type,int length) {
		super();
		// A length of -1 marks a size that is not known in advance. The encoder then writes the
		// size before the data.
		this.type = type;
		this.length = length;
	}
	
	/**
	 * This returns the type.
	 *
	 * @return the type
	 */
	 public byte getType() {
		return type;
	}

	/**
	 * Returns the size in bytes, that will be produced by writeTo(...) and used by readFrom(...)<br>
	 * @param time_passed the number handed through by the encoder
	 */
	public abstract int getSize(int time_passed);
	
	/**
	 * Reads the event's data from the whole given byte-array.
	 * @param data the data
	 */
	public void write(byte[] data) {
		// data must not be null, because its length is read first.
		readFrom(data, 0, data.length);
	}

	/**
	 * Writes the event's data into data, starting at offset.
	 */
	public abstract void writeTo(byte[] data, int offset, int time_passed);	
	
	/**
	 * Returns how much bytes are needed to get the data written.
	 *
	 * @return Size in bytes without the leading type-byte.
	 */
	public int getLength() {
		return length;
	}
	
	/**
	 * Reads data from the data
	 *
	 * @param data the data
	 * @param offset the offset
	 * @param leng the length
	 */
	 public abstract void readFrom(byte[] data, int offset, int leng);			
	
	/** Returns if we know beforehand how long this event will be. */
	public boolean hasLength() {
		// Only -1 counts as unknown. A length of 0 counts as known.
		return getLength()!=-1;
	}	
	
	/**
	 * Defines a version of the event. Use this to keep the right event and its read/write semantic intact
	 *
	 * @return the version
	 * 	1 if this is the first version.
	 * 	Increase for each change
	 */
	public abstract int getVersion();
}
