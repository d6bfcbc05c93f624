package com.rennonex.slot.client.event;

public class CountedToggleEvent extends CountedFlagEvent {
	
	public CountedToggleEvent(int anEventId, int aTotal, boolean aFlag) {
		super(anEventId,aTotal,aFlag);
	}
	
	/**
	 * Defaults the id to BASE_BET, which is also the value of EVENT_I.
	 */
	public CountedToggleEvent(int aTotal, boolean aFlag) {
		this(BASE_BET,aTotal,aFlag);
	}
	
	public int getTotal() {
		return getCount();
	}
	
}
