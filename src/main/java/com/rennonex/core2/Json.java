/*
 * Converts between JSON text and Hashtable, Vector, String, Double, Boolean and null values.
 * Serializing walks the value recursively into one StringBuffer and gives null for any value it
 * cannot write. Parsing hands the text to JsonParser and accepts the result only when the whole
 * input was consumed.
 */
package com.rennonex.core2;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Json {
	public static Object parse(String input) {
		return Json.parseInternal(input);
	}

	// tries to serialize value as JSON string
	// returns null on error
	public static String serialize(Object value) {
		StringBuffer buffer = new StringBuffer();
		boolean ok = Json.appendValue(buffer, value);
			return ok ? buffer.toString() : null;
	}
	
	private static void appendNumber(StringBuffer buffer, double number) {
        // The cast saturates outside the int range, so 1e10 fails the test and is written as
        // 1.0E10, while 3.0 is written as 3.
        int temp = (int) number;
        if (temp == number) {
        	buffer.append("" + temp); // whole numbers are written without fraction
        }
        else {
        	buffer.append("" + number);
        }
	}

	private static void appendString(StringBuffer buffer, String value) {
		buffer.append("\"");
		int offs = 0;
		int len = value.length();
		for (int i = 0; i < len; i++) {
			char c = value.charAt(i);
			// Printable ASCII other than quote and backslash is copied later in runs; offs marks
			// where the pending run starts.
			if (c >= 0x20 && c <= 0x7e && c != '\\' && c != '"') {
				continue;
			}
			if(offs < i) {
				buffer.append(value.substring(offs, i));
			}
			offs = i + 1;
			if( c == '"' ) {
				buffer.append("\\\"");
			}
			else if( c == '\\' ) {
				buffer.append("\\\\");
			}
			else {
				buffer.append("\\u");
				String hex = Integer.toHexString(c);
				for(int k = hex.length(); k < 4; k++) {
					buffer.append("0"); // add leading zeros
				}
				buffer.append(hex);
			}
		}
		if(offs < len) {
			buffer.append(value.substring(offs, len));
		}
		buffer.append("\"");
	}
	
	/**
	 * Returns false for NaN or infinite Doubles, for any type not listed, including Integer and
	 * other non-Double numbers, and for a non-String map key. The buffer may then hold partial
	 * text, which serialize discards.
	 */
	private static boolean appendValue(StringBuffer buffer, Object value) {
		if(value == null) {
			buffer.append("null");
			return true;
		}
		if(value instanceof Double) {
			if(((Double) value).isNaN() || ((Double) value).isInfinite()) {
				return false;
			}
			appendNumber(buffer, ((Double) value).doubleValue());
			return true;
		}
		if(value instanceof Boolean) {
			buffer.append(((Boolean) value).booleanValue() ? "true" : "false");
			return true;
		}
		if(value instanceof String) {
			appendString(buffer, (String) value);
			return true;
		}
		if(value instanceof Vector) {
			Vector v = (Vector) value;
			buffer.append("[");
			for (int i = 0; i < v.size(); i++) {
				if( i != 0 ) {
					buffer.append(",");
				}
				if( ! appendValue(buffer, v.elementAt(i))) {
					return false;
				}
			}
			buffer.append("]");
			return true;
		}
		// Reflection also covers primitive arrays: double[] elements come back as Double, while
		// int[] elements come back as Integer and make the call fail.
		if(value.getClass().isArray()) {
			buffer.append("[");
			for (int i = 0; i < Array.getLength(value); i++) {
				if( i != 0 ) {
					buffer.append(",");
				}
				if( ! appendValue(buffer, Array.get(value, i))) {
					return false;
				}
			}
			buffer.append("]");
			return true;
		}
		if(value instanceof Hashtable) {
			return appendObject(buffer, (Hashtable) value);
		}
		return false;
	}
	
	private static boolean appendObject(StringBuffer buffer, Hashtable dict) {
		buffer.append("{");
		// Members appear in the Hashtable's key enumeration order.
		Enumeration keys = dict.keys();
		int c = 0;
		while(keys.hasMoreElements()) {
			if( c != 0 ) {
				buffer.append(",");
			}
			Object o = keys.nextElement();
			if( o != null && o instanceof String ) {
				String key = (String) o;
				appendString(buffer, key);
				buffer.append(":");
				if( ! appendValue(buffer, dict.get(key))) {
					return false;
				}
			}
			else {
				return false;
			}
			c = 1;
		}
		buffer.append("}");
		return true;
	}
	
	public static Vector parseVector(String input) {
		// Null when the input is null, unparsable, or its top-level value is not an array.
		Object o = (input != null ? Json.parseInternal(input) : null);
		return (o != null && o instanceof Vector ? (Vector) o : null);
	}
	
	/**
	 * Null for null input, a failed parse, text left after the first value, or the literal null,
	 * so callers cannot tell these apart.
	 */
	private static Object parseInternal(String input) {
		if(input == null) {
			return null;
		}
		JsonParser parser = new JsonParser(input);
		Object o = parser.parseValue();
		if(parser.isEndOfInput() && o != JsonParser.FAILED) {
			return o;
		}
		return null;
	}

}
