package com.rennonex.slot.client.event;

import com.rennonex.slot.client.SlotController;

public class SymbolEvent extends SlotEvent {

	private final int kind;

	/**
	 * The single argument is stored as the kind, and the event id is always AUTOSTOP_DONE.
	 */
	public SymbolEvent(int eventId) {
		this(AUTOSTOP_DONE, eventId);
	}

	public SymbolEvent(int eventId, int aKind) {
		super(eventId);
		kind = aKind;
	}

	public final int getKind() {
		return kind;
	}

	/**
	 * Each isType check compares the kind with one SlotController constant.
	 */
	public final boolean isTypeC() {
		return kind == SlotController.AUTOPLAY_START_QUICK;
	}

	public final boolean isTypeD() {
		return kind == SlotController.AUTOPLAY_STOP_ALT;
	}

	public final boolean isTypeE() {
		return kind == SlotController.AUTOPLAY_STOP;
	}

	public final boolean isTypeF() {
		return kind == SlotController.AUTOPLAY_STOP_QUICK;
	}

}
