/*
 * Immutable event holding an int count and a boolean flag. The two-argument constructor sets the
 * flag to false, so CountedEvent(id, 5) equals CountedEvent(id, 5, false).
 */
package com.rennonex.slot.client.event;

public class CountedEvent extends SlotEvent {
	
	private final int count;
	private final boolean flagged;
	
	public CountedEvent(int eventId, int aCount) {
		this(eventId,aCount,false);
	}
	
	public CountedEvent(int eventId, int aCount, boolean aFlag) {
		super(eventId);
		count=aCount;
		flagged=aFlag;
	}
	
	public int getCount() {
		return count;
	}
	
	public boolean isFlagged() {
		return flagged;
	}
	
}
