/*
 * Immutable event holding a count and a flag.
 */
package com.rennonex.slot.client.event;

public class RepeatEvent extends SlotEvent {
	
	private final int count;
	private final boolean flagged;
	
	public RepeatEvent(int eventId, int aCount, boolean aFlag) {
		super(eventId);
		count=aCount;
		flagged=aFlag;
	}
	
	/**
	 * Defaults the event id to PAYTABLE_VISIBILITY.
	 */
	public RepeatEvent(int aCount, boolean aFlag) {
		// Only the id is filled in, so RepeatEvent(3, true) carries the same data as
		// RepeatEvent(PAYTABLE_VISIBILITY, 3, true).
		this(PAYTABLE_VISIBILITY,aCount,aFlag);
	}
	
	public int getCount() {
		return count;
	}
	
	public boolean isFlagged() {
		return flagged;
	}
	
}
