package com.rennonex.ui.widget;

/**
 * Mouse cursor shown over a widget.
 */
public enum CursorType {
	DEFAULT, ACTIVE, INACTIVE, NONE;

	/**
	 * Case-insensitive lookup by name; an unknown name gives DEFAULT.
	 */
	public static CursorType fromName(String name) {
		for (CursorType t : values()) {
			if (t.name().equalsIgnoreCase(name)) return t;
		}
		return DEFAULT;
	}
}
