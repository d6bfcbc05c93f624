package com.rennonex.core2;

/** Number parsing and formatting helpers. The parse methods answer a default instead of throwing. */
public class IntParser {

	public static int parse(String s) {
		return parseInt(s, 0);
	}

	public static int parseInt(String s) {
		return parseInt(s, 0);
	}

	public static int parseInt(String s, int dflt) {
		if (s == null) return dflt;
		return parseInt(s, 0, s.length(), dflt);
	}

	/** Parses len characters from offset; an optional sign, decimal digits, or hex after a leading 'x'. */
	public static int parseInt(String s, int offset, int len, int dflt) {
		int i = offset, end = offset + len, radix = 10;
		while (i < end && s.charAt(i) == ' ') i++;
		while (end > i && s.charAt(end - 1) == ' ') end--;
		boolean neg = i < end && s.charAt(i) == '-';
		if (i < end && (neg || s.charAt(i) == '+')) i++;
		if (i < end && (s.charAt(i) == 'x' || s.charAt(i) == 'X')) { i++; radix = 16; }
		if (i >= end) return dflt;
		long v = 0;
		for (; i < end; i++) {
			int d = Character.digit(s.charAt(i), radix);
			if (d < 0) return dflt;
			v = v * radix + d;
			if (v > (radix == 16 ? 0xFFFFFFFFL : neg ? 0x80000000L : 0x7FFFFFFFL)) return dflt;
		}
		return (int) (neg ? -v : v);
	}

	public static int parseIntOr(String s, int dflt) {
		return parseInt(s, dflt);
	}

	public static int parseHex(String s) {
		if (s == null) return 0;
		if (s.startsWith("#")) s = s.substring(1);
		else if (s.startsWith("0x") || s.startsWith("0X")) s = s.substring(2);
		return parseInt("x" + s, 0);
	}

	public static long parseLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static double parseDouble(String s) {
		return parseDouble(s, 0.0);
	}

	public static double parseDouble(String s, double dflt) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	public static double parseDoubleOr(String s, double dflt) {
		return parseDouble(s, dflt);
	}

	public static double toDouble(String s) {
		return parseDouble(s, 0.0);
	}

	public static int toInt(double d) {
		return (int) d;
	}

	public static int truncate(double d) {
		return (int) d;
	}

	public static int roundToInt(double d) {
		return (int) Math.floor(d + 0.5);
	}

	/** (a * b) mod m without overflow. */
	public static int mulMod(int a, int b, int m) {
		return (int) (((long) a * b) % m);
	}

	/** A symbol's key in the cluster tables (SymbolStatsCalculator writes them, ReelStripBuilder reads them as strings). */
	public static String wrap(char c) {
		return charToString(c);
	}

	public static String charToString(char c) {
		return String.valueOf(c);
	}

	public static String toText(char c) {
		return String.valueOf(c);
	}

	public static String valueOf(char c) {
		return String.valueOf(c);
	}

	/** The decimal digits of the whole part. */
	public static String digits(double d) {
		return Long.toString((long) d);
	}

	/** Whole numbers without a fraction, others as Double.toString gives them. */
	public static String format(double d) {
		return d == (long) d ? Long.toString((long) d) : Double.toString(d);
	}

	public static String formatDouble(double d) {
		return format(d);
	}

	/** The whole part with groups of three digits split by the given separator. */
	public static String format(double d, String separator) {
		String s = Long.toString((long) Math.abs(d));
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			if (i > 0 && (s.length() - i) % 3 == 0) out.append(separator);
			out.append(s.charAt(i));
		}
		return (d <= -1 ? "-" : "") + out.toString();
	}

	public static String formatNumber(double d, String separator) {
		return format(d, separator);
	}
}
