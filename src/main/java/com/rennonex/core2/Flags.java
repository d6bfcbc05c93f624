package com.rennonex.core2;

public class Flags {

	/**
	 * Returns true if this feature is activated.
	 */
	public static boolean isEnabled(){
		// Fixed to false, so every caller takes the disabled path.
		return false;
	}
	
}
