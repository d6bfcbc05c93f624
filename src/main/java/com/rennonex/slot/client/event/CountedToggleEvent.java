package com.rennonex.slot.client.event;

public class CountedToggleEvent extends CountedFlagEvent {
	
	public CountedToggleEvent(int anEventId, int aTotal, boolean aFlag) {
		super(anEventId,aTotal,aFlag);
	}
	
	/**
	 * Defaults the id to EVENT_H, which is also the value of EVENT_I.
	 */
	public CountedToggleEvent(int aTotal, boolean aFlag) {
		this(EVENT_H,aTotal,aFlag);
	}
	
	public int getTotal() {
		return getCount();
	}
	
}
