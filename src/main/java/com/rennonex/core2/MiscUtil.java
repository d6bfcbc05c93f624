package com.rennonex.core2;

import com.rennonex.core.log.Check;

/**
 * Holds some useful methods. */
public class MiscUtil {

	/** Needed to create unique IDs. */
	private static int seedCheck = 2155124;
	/** Needed to create unique IDs. Starts in 10^9. */
	private static int counter = 1000000000;
	/** Strings of 0 to 10 zeros. */
	private static String[] zeroPadding = {"", "0", "00", "000", "0000", "00000", "000000", "0000000", "00000000",
			"000000000", "0000000000"};

	/**
	 * Perform a division.
	 */
	public static double divide(double a, double b) {
		return a / b;
	}

	public static int nextId() {
		// If seedCheck has been changed, the counter is reset, so IDs restart at 1000000001.
		if (seedCheck!=2155124) {
			seedCheck = 2155124;
			counter = 1000000000;
		}
		counter++;
		return counter;
	}

	/** Returns a byte representation of an alpha value between 0..1. */
	public static int alphaToByte(double alpha) {
		boolean valid = alpha>=0.0 && alpha<=1.0;
		// NaN fails both bounds and counts as invalid.
		Check.check(valid, "Alpha value " + alpha +
				" needs to be between 0.0 and 1.0, but isn't.");
		// If Check returns, an out-of-range alpha yields mid value 128. Ceiling gives 0.001 -> 1
		// and 0.5 -> 128.
		if (!valid) return 128; // safety measure.

		// Ceil, not truncate.
		return (int)Math.ceil(255.0*alpha);
	}

	/**
	 * Returns the number of leading zero bits of that number.
	 */
	public static int leadingZeros(int x) {
		// smear the highest set bit into all lower bits.
		x |= (x >>> 1);
		x |= (x >>> 2);
		x |= (x >>> 4);
		x |= (x >>> 8);
		x |= (x >>> 16);
		// After smearing, ~x has one bit per leading zero. For example, 0x10 smears to 0x1F and
		// gives 27; 0 gives 32, and negative values give 0.
		return MiscUtil.bitCount(~x);
	}

	/**
	 * Counts the bits set in the argument.
	 */
	public static int bitCount(int x) {
		// This counts bits in pairs, then nibbles, then bytes; the multiply sums the byte counts
		// into the top byte. For example, 0xFF gives 8.
		x = x - ((x >> 1) & 0x55555555);
		x = (x & 0x33333333) + ((x >> 2) & 0x33333333);
		x = (x + (x >> 4)) & 0x0F0F0F0F;
		x = x * 0x01010101;
		return x >> 24;
	}


	/**
	 * Formats an amount from cents into Euros and Cents. Optionally
	 * hides zero cents.
	 */
	public static String formatAmount(double amount, boolean useCents,
			boolean hideCentsWhenZero, String currencySymbol, String decimalSeparator, String tousands) {
		String prefix = "";
		double hundreds;
		int cents=0;
		if (amount<0) {
			amount = -amount;
			prefix = "-";
		}
		if (useCents) {
			// amount is in cents: 12345 gives 123 and 45. Fractional cents are truncated.
			hundreds = Math.floor(amount / 100.0);
			cents = (int)(amount - 100.0*hundreds);
		} else { // no cents.
			hundreds = amount;
		}
		if (useCents && !(hideCentsWhenZero && cents==0)) {
			// show cents with leading zero for x<10
			return "" + currencySymbol + prefix + IntParser.formatNumber(hundreds, tousands) +
				decimalSeparator + (cents>=10 ? "" + cents : "0" + cents);
		}

		// The minus sign goes after the currency symbol, as in "€-1,23".
		return currencySymbol+prefix+IntParser.formatNumber(hundreds, tousands);
	}

	/** To lower case. */
	public static String lowerCase(String s) {
		int len = s.length();
		String r = s;
		for (int i=0; i<len; i++) {
			int c = r.charAt(i);
			if (c>='A' && c<='Z') {
				char old = (char)c;
				c += 'a' - 'A';
				// replace changes every occurrence of this letter at once. Only ASCII A-Z is
				// affected.
				r = r.replace(old, (char)c);
			}
		}
		// 'r' now has lower case replacements.
		return r;
	}
	
	/** To upper case. */
	public static String upperCase(String s) {
		int len = s.length();
		String r = s;
		for (int i=0; i<len; i++) {
			int c = r.charAt(i);
			if (c>='a' && c<='z') {
				char old = (char)c;
				c -= 'a' - 'A';
				// Only ASCII a-z is affected.
				r = r.replace(old, (char)c);
			}
		}
		// 'r' now has upper case replacements.
		return r;
	}

	/** Returns a substring from a comma separated value string.
	 * The first substring is no 0.
	 * Empty fields work.
	 */
	public static String csvField(String text, int no) {
		if (text==null) return "";

		int len = text.length();
		int p = -1;
		int cnt = 0;
		int outNr = len;
		// p is the comma before field no and outNr the comma after it. For example, "a,b,c" with
		// no=1 gives "b".
		for (int i=0; i<text.length(); i++) {
			if (text.charAt(i)==',') {
				if (cnt==no) outNr = i; // exclusive
				cnt++;
				if (cnt==no) p = i; // inclusive
			}
		}
		// A negative index, or one past the last field, returns an empty string.
		if (p<0 && no!=0) return "";
		String r = text.substring(p+1, outNr);

		return r;
	}

	/**
	 * Replaces the first occurrence of a string with another.
	 * */
	public static String replaceFirstOf(String text, String search, String replace) {
		int p = text.indexOf(search);
		if (p<0) return text; // no replacement
		return text.substring(0, p) + replace + text.substring(p+search.length());
	}

	/**
	 * Replaces occurrences of a string with another until the text
	 * no longer changes.
	 * */
	public static String replaceAllOf(String text, String search, String replace) {
		String previous = "";
		String current = text;
		String next;
		// This repeats until nothing changes. A replace value containing search, or an empty
		// search with a non-empty replace, never terminates.
		for (; !previous.equals(current); previous = current, current = next) {
			next = replaceFirstOf(current, search, replace);
		}
		return previous;
	}

	/** Performs a triple compare, returns true if (a,aa,aaa) is
	 * at least as big as (b,bb,bbb) in lexicographic order. */
	public static boolean isTripleAtLeast(int a,int aa,int aaa,int b,int bb,int bbb){
		// Equal triples count as at least as big.
		return a>b || (a==b && (aa>bb || (aa==bb && aaa>=bbb)));
	}     

	/** Returns true if A==null and B==null or if both contents
	 * compare through .equals(). */
	public static boolean equalsNullSafe(Object a, Object b) {
		if (a==null) return b==null;
		// a non-null a with a null b depends on a.equals(null).
		return a.equals(b);
	}

	/** Compares two strings, ignoring the case of the letters a..z.
	 * Two null strings are equal. */
	public static boolean equalsIgnoreCase(String a, String b) {
		if (a==null || b==null) return a==b;
		int len = a.length();
		if (len!=b.length()) return false;
		for (int i=0; i<len; i++) {
			int ca = a.charAt(i);
			int cb = b.charAt(i);
			// Only ASCII letters are folded; other characters must match exactly.
			if (ca>='a' && ca<='z') ca -= 'a' - 'A';
			if (cb>='a' && cb<='z') cb -= 'a' - 'A';
			if (ca!=cb) return false;
		}
		return true;
	}

	/** Splits at any of the given chars, skipping empty parts. */
	public static String[] split(String s, String search) {
		return splitOn(s, search, false);
	}

	/** Replacement of String.split(). Splits at any of the given chars. */
	public static String[] splitOn(String sequence, String chars, boolean countEmpties) {
		String[] r = new String[]{};
		// An empty or null sequence returns an empty array, even when countEmpties is set.
		if (sequence==null || sequence.length()<1){
			return new String[]{};
		}
		if (chars==null || chars.length()<1) {
			String[] n = new String[1]; n[0] = sequence; return n;
		}

		int partCount = 0;
		if (!countEmpties) {
			int len = sequence.length();
			for (int i=0; i<len; i++){
				int c = sequence.charAt(i);
				// A part starts at a non-separator that is at index 0 or follows a separator. For
				// example, "a,,b" gives ["a","b"].
				if (chars.indexOf(c)>=0) {
					continue;
				}
				if (i>0){
					int a = sequence.charAt(i-1);
					if (chars.indexOf(a)<0) continue;
				}
				partCount++;
			}
			r = new String[partCount];
			int from = 0;
			partCount = 0;
			for (int i=0; i<sequence.length(); i++) {
				int c = sequence.charAt(i);
				if (chars.indexOf(c)>=0) continue;
				if (i==0 || chars.indexOf(sequence.charAt(i-1))>=0) from = i;
				// A part ends at the last character or just before a separator.
				if (i==len-1 || chars.indexOf(sequence.charAt(i+1))>=0) { // terminator or EOL
					String m = sequence.substring(from, i+1);
					r[partCount++] = m;
				}
			}

			return r;
		}
		// count empties. trivial
		int len = sequence.length();
		for (int i=0; i<len; i++){
			int c = sequence.charAt(i);
			if (chars.indexOf(c)>=0) {
				partCount++;
			}
		}
		// There is one more part than separators, so ",a," gives ["", "a", ""].
		r = new String[partCount+1];
		int from = 0;
		partCount = 0;
		for (int i=0; i<len; i++) {
			int c = sequence.charAt(i);
			if (chars.indexOf(c)<0) continue; // not split-point:

			r[partCount++] = sequence.substring(from, i);
			from = i+1; // skip char in sequence
		}
		r[partCount++] = sequence.substring(from);

		return r;
	}

	/** Splits like splitOn and parses the trimmed parts as integers. */
	public static int[] splitToInts(String sequence, String chars, boolean countEmpties) {
		String[] parts = splitOn(sequence, chars, countEmpties);
		int[] r = new int[parts.length];
		for (int i=0; i<parts.length; i++) {
			r[i] = IntParser.parseInt(parts[i].trim());
		}
		return r;
	}

	/** Returns a given percent of an incoming value.
	 * A percent of exactly 1.0 is used as factor 1. */
	public static double applyPercent(double value, double percent) {
		// Exactly 1.0 means factor 1, so one percent can't be expressed. For example, 200 with 50
		// gives 100.
		if (percent!=1.0) percent /= 100.0;
		return value * percent;
	}

	/** parses a given comma separated field as integer. */
	public static int intCsvField(String csv, int index) {
		String s = csvField(csv, index);
		return IntParser.parseInt(s);
	}

	/** parses a given comma separated field as double. */
	public static double doubleCsvField(String csv, int index) {
		String s = csvField(csv, index);
		return IntParser.parseDouble(s);
	}

	/** Returns how many percent that given value
	 * is of a given maximum value. */
	public static double percentOf(double value, double of) {
		double percent = 100.0;
		// This mirrors applyPercent: of==1.0 returns value unchanged. For example, 25 of 200 gives
		// 12.5.
		if (of==1.0) percent = 1.0;

		return MiscUtil.divide((percent * value),  of);
	}

	/** Resolves "/./" and "dir/../" parts of a path. Leading "../"
	 * parts are kept. */
	public static String canonicalPath(String src) {
		String original = src;
		/** 1. get relative backreferences part. (../../../something) */
		int relPart = 0;
		// Leading "../" runs are stripped, so "../../a" keeps "../../" aside.
		while (src.indexOf("../", relPart)==relPart) {
			relPart += 3;
		}
		String backRefs = src.substring(0, relPart);
		src = src.substring(relPart);

		// replace /./ by /
		int ps = src.indexOf("/./");
		// A "/./" at index 0 is left as is.
		while (ps>0) {
			String nsl = src.substring(0, ps);
			nsl += "/";
			nsl += src.substring(ps+3); // over link.
			src = nsl;
			ps = src.indexOf("/./");
		}

		// replace /src/../ by /
		int patLen = 3;
		ps = src.indexOf("../");
		while (ps>=0) {
			if (ps<1) { // leading '../': move to backref part.
				backRefs += "../";
				src = src.substring(patLen);
				ps = src.indexOf("../");
				continue;
			}

			// src is allowed to point to a dir or a file.
			int pb = src.lastIndexOf('/', ps-2);
			// Without a slash before it, the whole prefix is dropped, so "a/../c" becomes "c".
			if (pb<0) { // no parent part to remove. See if ':' is a problem.
				if (src.substring(0, ps).indexOf(":")>=0 || (src.indexOf("/../")==0) ) {
					Check.check(false, "Can't canonify "+original+". Reference outside root.");
				}
				// cant do better. drop the reference.
				src = src.substring(ps+3);
				ps = src.indexOf("../");
				continue;
			}

			// remove one part
			String nsl = src.substring(0, pb+1);
			nsl += src.substring(ps+3); // over link.
			src = nsl;
			ps = src.indexOf("../");
		}

		// no more replacements found.
		return backRefs+src;
	}

}
