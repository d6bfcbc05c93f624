package com.rennonex.recording.event;

/**
 * This is the base class for recording events.
 */
 public abstract class BaseRecordingEvent extends RecordingEvent {

	/**
	 * Public so subclasses outside this package can extend RecordingEvent, whose constructor is
	 * package-private.
	 */
	public BaseRecordingEvent(byte type,int length) {
		super(type,length);
	}
}
