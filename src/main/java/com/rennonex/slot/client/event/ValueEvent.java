/*
 * Package-private abstract base that stores an int value privately beside the event id, supplied
 * by subclasses through super.
 */
package com.rennonex.slot.client.event;

abstract class ValueEvent extends SlotEvent {
	
	private final int value;
	
	public ValueEvent(int eventId, int value) {
		super(eventId);
		this.value=value;
	}
	
}
