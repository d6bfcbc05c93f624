package com.rennonex.slot.client.event;

import com.rennonex.slot.client.SlotController;

public class KindEvent extends SlotEvent {
	
	private final int kind;
	
	/**
	 * The single argument is stored as the kind, and the event id is always AUTOPLAY_DONE.
	 */
	public KindEvent(int eventId) {
		this(AUTOPLAY_DONE,eventId);
	}
	
	public KindEvent(int eventId, int aKind) {
		super(eventId);
		kind=aKind;
	}
	
	public final int getKind() {
		return kind;
	}
	
	public final boolean isTypeA() {
		return kind==SlotController.AUTOPLAY_START;
	}
	
	public final boolean isTypeB() {
		return kind==SlotController.AUTOPLAY_START_ALT;
	}
	
}
