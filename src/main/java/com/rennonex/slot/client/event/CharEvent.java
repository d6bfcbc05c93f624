/*
 * Event that carries one char, fixed at construction, next to its id.
 */
package com.rennonex.slot.client.event;

public class CharEvent extends SlotEvent {
	
	private final char symbol;
	
	public CharEvent(int eventId, char aSymbol) {
		super(eventId);
		symbol=aSymbol;
	}
	
	public char getSymbol() {
		return symbol;
	}
	
}
