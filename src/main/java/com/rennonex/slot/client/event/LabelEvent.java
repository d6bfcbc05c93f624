/*
 * Event holding two strings and a flag, all fixed at construction. The strings are stored as
 * given, so null reaches getFirst and getSecond unchanged. The three-argument constructor sets the
 * flag to false.
 */
package com.rennonex.slot.client.event;

public class LabelEvent extends SlotEvent {
	
	private final String first;
	private final String second;
	private final boolean flagged;
	
	public LabelEvent(int eventId, String aFirst, String aSecond, boolean aFlag) {
		super(eventId);
		first=aFirst;
		second=aSecond;
		flagged=aFlag;
	}
	
	public LabelEvent(int eventId, String aFirst, String aSecond) {
		this(eventId,aFirst,aSecond,false);
	}
	
	public String getFirst() {
		return first;
	}
	
	public String getSecond() {
		return second;
	}
	
	public boolean isFlagged() {
		return flagged;
	}

}
