package com.rennonex.ui.widget;

/**
 * Only the two constants below can exist, since the constructor is private, so instances compare
 * by identity.
 */
public class Toggle {
	
	public static final Toggle first = new Toggle();
	public static final Toggle second = new Toggle();

	private Toggle() {
		// intentionally empty - just prohibit other instances
	}

}
