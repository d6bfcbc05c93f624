/*
 * Formats a double by delegating to IntParser.format with "." as second argument.
 */
package com.rennonex.ui.loader;

import com.rennonex.core2.IntParser;

public class NumberFormatter {
    public String format(double p) {
		return IntParser.format(p, ".");
	}
}
