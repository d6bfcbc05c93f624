/*
 * Event carrying an int index, fixed at construction, next to its id.
 */
package com.rennonex.slot.client.event;

public class IndexedValueEvent extends SlotEvent {
	
	private final int index;
	
	public IndexedValueEvent(int eventId, int aIndex) {
		super(eventId);
		index=aIndex;
	}
	
	public int getIndex() {
		return index;
	}
	
}
