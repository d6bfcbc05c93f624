/*
 * Immutable event holding a count and a flag. Both must be given along with the id, since there is
 * no default constructor.
 */
package com.rennonex.slot.client.event;

public class StateEvent extends SlotEvent {
	
	private final int count;
	private final boolean flagged;
	
	public StateEvent(int eventId, int aCount, boolean aFlag) {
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
