/*
 * Recursive-descent JSON parser over one string, tracking a cursor position and the code of the
 * character under it, or -1 past the end. Each parse method starts on its token's first character
 * and leaves the cursor on the first non-whitespace character after it, so callers can test the
 * next delimiter directly. Objects become Hashtables, arrays Vectors and numbers Doubles, and a
 * failure is returned as the FAILED sentinel so a parsed JSON null stays distinct.
 */
package com.rennonex.core2;

import java.util.Hashtable;
import java.util.Vector;

class JsonParser {
	/**
	 * Identity sentinel for a failed parse, needed because null already means a JSON null value.
	 */
	public final static Object FAILED = new Object();

	private String source;
	private int position;
	private int current;
	
	JsonParser(String source) {
		this.source = source;
		// Starts before the first character so the initial skipWhitespace lands on index 0 or the
		// first non-blank character.
		position = -1;
		skipWhitespace();
	}
	
	/**
	 * Jumps to the next occurrence of c after the cursor; when there is none, only current becomes
	 * -1 and position stays put.
	 */
	private void seekChar(int c) {
		int p = source.indexOf((char)c, position + 1);
		if(p < 0) {
			current = -1;
		}
		else {
			position = p;
			current = c;
		}
	}

	/**
	 * Consumes the text one character at a time; a mismatch returns false with the cursor left
	 * inside the literal, which callers treat as failure.
	 */
	private boolean matchLiteral(String text) {
		for(int i = 0; i < text.length(); i++) {
			if(current != text.charAt(i)) {
				return false;
			}
			advance();
		}
		skipWhitespaceIfAny();
		return true;
	}
	
	private static int hexDigitValue(int c) {
		if(c >= 0x30 && c <= 0x39) return c - 0x30;
		if(c >= 0x41 && c <= 0x46) return (c - 0x41) + 10;
		if(c >= 0x61 && c <= 0x66) return (c - 0x61) + 10;
		return -1;
	}

	private static String unescape(String s) {
		int p = s.indexOf('\\');
		if(p >= 0) {
			StringBuffer buffer = new StringBuffer();
			if(p > 0) {
				buffer.append(s.substring(0, p));
			}
			while(p >= 0) {
				switch(s.charAt(p + 1)) {
				case '"':
					buffer.append("\"");
					break;
				case '/':
					buffer.append("/");
					break;
				case '\\':
					buffer.append("\\");
					break;
				case 'b':
					buffer.append("\b");
					break;
				case 'f':
					buffer.append("\f");
					break;
				case 'n':
					buffer.append("\n");
					break;
				case 'r':
					buffer.append("\r");
					break;
				case 't':
					buffer.append("\t");
					break;
				case 'u':
					// Needs four more characters after the u, at p+2 through p+5.
					if((p + 5) < s.length()) {
						int value = 0;
						for(int i = 0; i < 4; i++) {
							int v = hexDigitValue(s.charAt(p + 2 + i));
							if(v < 0) return null;
							value = (value * 16) + v;
						}
						char[] array = { (char) value };
						buffer.append(new String(array));
						// Together with the p + 2 below, skips the u and its four hex digits.
						p += 4;
						break;
					}
					// else fall through...
				default:
					return null;
				}
				// Copies the plain text between this escape and the next backslash, or up to the
				// end.
				int q = s.indexOf('\\', p + 2);
				if(q >= 0) {
					buffer.append(s.substring(p + 2, q));
					p = q;
				}
				else {
					buffer.append(s.substring(p + 2));
					p = -1;
				}
			}
			s = buffer.toString();
		}
		return s;
	}

	/**
	 * Position never passes source.length(), so repeated calls at the end keep current at -1.
	 */
	private void advance() {
		if(position + 1 <= source.length()) {
			position++;
		}
		if(position < source.length()) {
			current = source.charAt(position);
		}
		else {
			current = -1;
		}
	}

	/**
	 * Always moves at least one character, then skips every code from 0 to 32, which covers spaces
	 * and control characters.
	 */
	private void skipWhitespace() {
		advance();
		while(current >= 0 && current <= 32) {
			advance();
		}
	}
	
	/**
	 * Used where the cursor already sits past the token, so nothing is consumed unless it is
	 * whitespace.
	 */
	private void skipWhitespaceIfAny() {
		if(current >= 0 && current <= 32) {
			skipWhitespace();
		}
	}
	
	boolean isEndOfInput() {
		return current < 0;
	}
	
	private Hashtable parseObject() {
		if( ! matchLiteral("{")) {
			return null;
		}
		Hashtable dict = new Hashtable();
		if(current == '}') {
			skipWhitespace();
			return dict;
		}
		while(true) {
			// After a comma a '}' is not a quote, so a trailing comma as in {"a":1,} fails here.
			String name = parseString();
			if(name == null) {
				return null;
			}
			if( ! matchLiteral(":")) {
				return null;
			}
			Object value = parseValue();
			if(value == FAILED) {
				return null;
			}
			if(value != null) { // skip null values
				// A key repeated in the text keeps its last non-null value.
				dict.put(name, value);
			}
			if(current == '}') {
				skipWhitespace();
				return dict;
			}
			if( ! matchLiteral(",")) {
				return null;
			}
		}
	}

	private Vector parseArray() {
		if( ! matchLiteral("[")) {
			return null;
		}
		if(current == ']') {
			skipWhitespace();
			return new Vector();
		}
		Vector array = new Vector();
		while(true) {
			// After a comma a ']' reaches parseNumber and fails, so [1,] is rejected.
			Object element = parseValue();
			if(element == FAILED) {
				return null;
			}
			array.addElement(element); // allow null elements
			if(current == ']') {
				skipWhitespace();
				return array;
			}
			if( ! matchLiteral(",")) {
				return null;
			}
		}
	}

	private String parseString() {
		if(current != '"') {
			return null;
		}
		int begin = position;
		while(true) {
			seekChar('"');
			if(current != '"') {
				return null;
			}
			// In a\"b the first quote follows one backslash and is skipped; in a\\" two
			// backslashes precede it, so it closes the string.
			if(source.charAt(position -1) != '\\') {
				break;
			}
			int backslashes = 1;
			while(source.charAt(position - backslashes - 1) == '\\') {
				backslashes++;
			}
			if(backslashes % 2 == 0) { // an even number of backslashes does not escape the quote
				break;
			}
		}
		int end = position;
		skipWhitespace();
		return unescape(source.substring(begin+1, end));
	}

	/**
	 * Checks the number shape before converting: optional minus, a single 0 or digits starting
	 * 1-9, optional fraction, and an exponent that needs at least one digit. In [01] the 0 ends
	 * the integer part and the following 1 makes the array fail at its comma check.
	 */
	private Double parseNumber() {
		int begin = position;
		if(current == '-') {
			advance();
		}
		if(current == '0') {
			advance();
		}
		else if (current >= '1' && current <= '9') {
			advance();
			while (current >= '0' && current <= '9') {
				advance();
			}
		}
		else {
			return null;
		}
		if(current == '.') {
			advance();
			while (current >= '0' && current <= '9') {
				advance();
			}
		}
		if(current == 'e' || current == 'E') {
			advance();
			if(current == '+' || current == '-') {
				advance();
			}
			if(current < '0' || current > '9') {
				return null;
			}
			while(current >= '0' && current <= '9') {
				advance();
			}
		}
		String text = source.substring(begin, position);
		// The last advance already moved past the number, so only trailing whitespace is skipped
		// here.
		skipWhitespaceIfAny();
		return new Double(IntParser.parseDouble(text));
	}
	
	/**
	 * Chooses the parser by the current character; anything that does not start a literal, string,
	 * object or array is tried as a number.
	 */
	Object parseValue() {
		switch(current) {
		case 'n':
			if(matchLiteral("null")) return null; // attention: can return null
			return FAILED;
		case 'f':
			if(matchLiteral("false")) return Boolean.FALSE;
			return FAILED;
		case 't':
			if(matchLiteral("true")) return Boolean.TRUE;
			return FAILED;
		case '"':
			{
				Object value = parseString(); // disambiguate null == FAILED
				return value != null ? value : FAILED;
			}
		case '{':
			{
				Object value = parseObject();
				return value != null ? value : FAILED;
			}
		case '[':
			{
				Object value = parseArray();
				return value != null ? value : FAILED;
			}
		default:
			{
				Object value = parseNumber();
				return value != null ? value : FAILED;
			}
		}
	}
}
