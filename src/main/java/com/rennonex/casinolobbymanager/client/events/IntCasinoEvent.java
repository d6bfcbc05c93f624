package com.rennonex.casinolobbymanager.client.events;

import com.rennonex.core2.MiscUtil;

/**
 * A {@link CasinoEvent} which holds an additional integer value.
 */
public class IntCasinoEvent extends CasinoEvent {

	/**
	 * The event type identifier of this event.
	 */
	public static final int typeId = MiscUtil.nextId();

	/**
	 * The value that this event holds.
	 */
	private int value;

	/**
	 * Constructs a new integer casino event.
	 * 
	 * @param value the value that this event holds.
	 */
	public IntCasinoEvent(int value) {
		// typeId is static final, so MiscUtil.nextId() runs once for this class and every instance
		// shares the identifier.
		super(typeId);
		this.value = value;
	}

	/**
	 * Returns the value that this event holds.
	 */
	public int getValue() {
		return value;
	}
}
