package com.rennonex.slot.client.event;

public class CodeEvent extends SlotEvent {
	
	private final int count;
	private final boolean flagged;
	
	/**
	 * The single argument becomes the count, the event id is GAME_MODE and the flag is false.
	 */
	public CodeEvent(int eventId) {
		this(GAME_MODE,eventId);
	}
	
	public CodeEvent(int eventId, int aCount) {
		this(eventId,aCount,false);
	}
	
	public CodeEvent(int eventId, int aCount, boolean aFlag) {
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
