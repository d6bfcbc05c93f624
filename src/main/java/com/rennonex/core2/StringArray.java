/*
 * Immutable holder for String values, copied from an array or built from a Vector of String
 * elements through fromVector. toArray hands out a fresh copy, and a null source is reported
 * through Check.fail and yields an empty array.
 */
package com.rennonex.core2;

import com.rennonex.core.log.Check;
import java.util.Vector;

public class StringArray {
	private final String[] values;

	public int size() {
		return values.length;
	}

	public String get(int i) {
		return values[i];
	}

	public String[] toArray() {
		String[] res = new String[values.length];
		System.arraycopy(values, 0, res, 0, values.length);
		return res;
	}

	public StringArray(String[] a) {
		if (a == null) {
			Check.fail("int array is null");
			values = new String[0];
			return;
		}
		values = new String[a.length];
		System.arraycopy(a, 0, values, 0, a.length);
	}

	private StringArray(Vector v, boolean dummy) {
		if (v == null) {
			Check.fail("Vector is null");
			values = new String[0];
			return;
		}
		values = new String[v.size()];
		for (int i = 0; i < values.length; i++) {
			Object o = v.get(i);
			// A null or non-String element is reported through Check.fail and, if that call
			// returns, stays null; toString prints such slots as null.
			if (o instanceof String) {
				values[i] = (String) o;
			} else
				Check.fail("Illegal element in Vector " + o);
		}
	}

	public static StringArray fromVector(Vector v) {
		return new StringArray(v, true);
	}

	public String toString() {
		String res = (values.length > 0 ? "[" + values[0] : "[");
		for (int i = 1; i < values.length; i++) {
			res += ", " + values[i];
		}
		res += "]";
		return res;
	}
}
