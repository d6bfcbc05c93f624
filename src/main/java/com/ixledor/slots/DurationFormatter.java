package com.ixledor.slots;

import com.rennonex.core2.MiscUtil;

/**
 * Converts input to an String explaining how long the duration is.
 */
public abstract class DurationFormatter {

	/**
	 * Formats a duration to the String which describes the duration, without
	 * forcing seconds.
	 */
	public String formatDuration(long seconds) {
		// Same as passing forceSeconds as false.
		return formatDuration(seconds, false);
	}
	
	/**
	 * Formats a duration to the String which describes the duration.
	 */
	public String formatDuration(long seconds, boolean forceSeconds) {
		// Subclasses supply only the unit strings; MiscUtil.formatAmount does the formatting, with
		// the long unit passed before the short one.
		return MiscUtil.formatAmount(seconds, forceSeconds, false, "", getLongUnit(), getShortUnit());
	}
	
	/**
	 * String for the short unit.
	 */
	public abstract String getShortUnit();
	
	/**
	 * String for the long unit.
	 */
	public abstract String getLongUnit();
	
}
