package com.rennonex.casinolobbymanager.client;

import com.rennonex.ui.loader.NumberFormatter;

/**
 * Derive from this if you want to provide your own version of 'format( double )'.
 */
public abstract class NumberFormatBase extends NumberFormatter {
	/** Keep the cents. */
	public static int OMIT_NEVER = 0;
	/** Omit the cents when the factor is below 1.0. */
	public static int OMIT_WHEN_WHOLE = 1;
	/** Always omit the cents. */
	public static int OMIT_ALWAYS = 3;

	/**
	 * Passes straight to NumberFormatter; the OMIT_ constants are compared by value with ==.
	 */
	@Override
	public String format(double value) {
		return super.format(value);
	}
}
