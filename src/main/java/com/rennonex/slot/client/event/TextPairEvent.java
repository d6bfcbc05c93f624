package com.rennonex.slot.client.event;

public class TextPairEvent extends SlotEvent {
	
	private final String first;
	private final String second;
	private final String third;
	
	public TextPairEvent(int eventId, String aFirst, String aSecond, String aThird) {
		super(eventId);
		first=aFirst;
		second=aSecond;
		third=aThird;
	}
	
	/**
	 * Defaults the event id to NOTIFY_JACKPOT and stores all three strings unchecked.
	 */
	public TextPairEvent(String aFirst, String aSecond, String aThird) {
		this(NOTIFY_JACKPOT,aFirst,aSecond,aThird);
	}
	
	public String getFirst() {
		return first;
	}
	
	public String getThird() {
		return third;
	}

}
