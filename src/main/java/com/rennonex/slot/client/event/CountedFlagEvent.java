/*
 * Immutable event with a count and a flag. Its constructor is package-private, so it is built only
 * within this package, for example through CountedToggleEvent's super call.
 */
package com.rennonex.slot.client.event;

public class CountedFlagEvent extends SlotEvent {
	
	private final int count;
	private final boolean flagged;
	
	CountedFlagEvent(int eventId, int aCount, boolean aFlag) {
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
