/*
 * Event that carries one boolean, fixed at construction.
 */
package com.rennonex.slot.client.event;

public class ToggleEvent extends SlotEvent {
	
	private final boolean enabled;
	
	public ToggleEvent(int eventId, boolean aFlag) {
		super(eventId);
		enabled=aFlag;
	}
	
	/**
	 * Defaults the event id to JACKPOT_FACTOR_UPDATED.
	 */
	public ToggleEvent(boolean aFlag) {
		// ToggleEvent(true) therefore equals ToggleEvent(JACKPOT_FACTOR_UPDATED, true).
		this(JACKPOT_FACTOR_UPDATED,aFlag);
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
}
