/*
 * Public concrete subclass of the package-private ValueEvent, so code outside this package can
 * create value events.
 */
package com.rennonex.slot.client.event;

public class SimpleValueEvent extends ValueEvent {
	
	public SimpleValueEvent(int eventId, int value) {
		super(eventId,value);
	}
	
}
