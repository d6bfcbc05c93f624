/*
 * Immutable holder for double values, copied from an array or built from a Vector of Double
 * elements through fromVector, with indexed access and a bracketed text form. A null source is
 * reported through Check.fail and yields an empty array.
 */
package com.rennonex.core2;

import com.rennonex.core.log.Check;
import java.util.Vector;

public class DoubleArray {
	private final double[] values;

	public double get(int i) {
		return values[i];
	}

	public int size() {
		return values.length;
	}

	public DoubleArray(double[] a) {
		if (a == null) {
			Check.fail("double array is null");
			values = new double[0];
			return;
		}
		values = new double[a.length];
		System.arraycopy(a, 0, values, 0, a.length);
	}

	private DoubleArray(Vector v, boolean dummy) {
		if (v == null) {
			Check.fail("Vector is null");
			values = new double[0];
			return;
		}
		values = new double[v.size()];
		for (int i = 0; i < values.length; i++) {
			Object o = v.get(i);
			// A non-Double element is reported through Check.fail; if that call returns, the slot
			// keeps 0.0.
			if (o instanceof Double) {
				values[i] = ((Double) o).doubleValue();
			} else
				Check.fail("Illegal element in Vector " + o);
		}
	}

	public static DoubleArray fromVector(Vector v) {
		return new DoubleArray(v, true);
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
