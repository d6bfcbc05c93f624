package com.rennonex.casinolobbymanager.client;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;

class SpinDescriptor {
	int lineCount;
	int index = 0;
	Integer slot;
	String codes = "", label = "", text = "", tag;
	boolean active, enabled;
	int multiplier = 0;
	int timeValue;
	PeriodicPulseAnimation pulse;
	int count;

	/**
	 * @return the digit after "B", not larger than count-1, or 0 if not found.
	 */
	int parseBet(int count) {
		// Reads the character after the "B" of the first entry starting with 'B' as a digit and caps
		// it at count-1, so "B7" with count 5 gives 4.
		int was = ("," + codes).indexOf(",B");
		if (was < 0)
			return 0;
		was = codes.charAt(was + 1) - '0';
		if (was >= count)
			was = count - 1;
		return was;
	}

	/**
	 * Return current label.
	 */
	String getLabel() {
		// Codes are comma-separated, and the first entry starting with 'L' is used: "B2,LFoo"
		// gives "Foo".
		String[] data = MiscUtil.split(codes, ",");
		for (int i = 0; i < data.length; i++)
			if (data[i].charAt(0) == 'L')
				return data[i].substring(1);
		return "";
	}

	/**
	 * @return the number of the "T" code, or 0 if there is none.
	 */
	int getTimeMillis() {
		int result = 0;
		String[] data = MiscUtil.split(codes,  ",");
		for (int i = 0; i < data.length; i++)
			if (data[i].charAt(0) == 'T') {
				result = IntParser.parse(data[i].substring(1));
				break;
			}
		return result;

	}

	/**
	 * Return if this was a winning contract.
	 * 
	 * @return if the codes contain "W,"
	 */
	boolean isWinning() {
		// Matches "W," anywhere in the codes, so a final "W" with no comma after it does not
		// count.
		return (codes.indexOf("W,") >= 0);
	}
}
