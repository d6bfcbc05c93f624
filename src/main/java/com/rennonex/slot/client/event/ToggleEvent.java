package com.rennonex.slot.client.event;

public class ToggleEvent extends SlotEvent {
	
	private final boolean enabled;
	
	public ToggleEvent(int eventId, boolean aFlag) {
		super(eventId);
		enabled=aFlag;
	}
	
	/**
	 * Defaults the event id to EVENT_W.
	 */
	public ToggleEvent(boolean aFlag) {
		this(EVENT_W,aFlag);
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
}
