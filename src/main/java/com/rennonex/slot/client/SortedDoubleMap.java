package com.rennonex.slot.client;

import com.rennonex.core2.Pair2;
import com.rennonex.core2.WeightComparator;
import com.rennonex.core2.ArraySorter;

import java.util.Vector;

/**
 * Maps double keys to values. The keys are sorted lazily when a ceiling
 * lookup is made.
 */
public final class SortedDoubleMap {
	private final Vector keys, values;

	private boolean sorted;

	public SortedDoubleMap() {
		this.keys = new Vector();
		this.values = new Vector();
		sorted = false;
	}

	/**
	 *
	 * @param i
	 *            index of the key
	 * @return the key at i, or -1 if i is out of range.
	 */
	public double getValueAt(int i) {
		// Keys are in sorted order only after sort or ceilingValue.
		return i < 0 || i >= keys.size() ? -1
				: ((Double) keys.elementAt(i)).doubleValue();
	}

	/**
	 * @return the number of keys.
	 */
	public int size() {
		return keys.size();
	}

	/**
	 * @param key
	 *            key to look up.
	 * @return the value for the key, or null.
	 */
	public Object get(double key) {
		Double k1 = new Double(key);
		Object res;
		// Lookups use Double.equals, so NaN matches NaN while 0.0 and -0.0 are distinct keys.
		if (keys.contains(k1)) {
			int index = keys.indexOf(k1);
			res = values.elementAt(index);
		} else
			res = null;
		return res;
	}

	/**
	 * Adds or replaces the value for a key. The keys are not kept sorted.
	 */
	public void put(double key, Object value) {
		Double k1 = new Double(key);
		if (keys.contains(k1)) {
			int index = keys.indexOf(k1);
			values.setElementAt(value, index);
		} else {
			keys.addElement(k1);
			values.addElement(value);
		}
		// Any put, even a replacement, marks the keys unsorted.
		sorted = false;
	}

	/**
	 *
	 * @param value
	 *            the value to get a ceiling for.
	 * @return the value of the smallest key greater than or equal to
	 *         <code>value</code>, or null if no such key exists. <br>
	 *         This is analogous to using java.util.TreeMap
	 *         .ceilingEntry(value).getValue() <br>
	 */
	public Object ceilingValue(double value) {
		if (keys.size() == 0)
			return null;

		// The linear scan below returns the first key not below value, so it relies on ascending
		// order.
		if (!sorted) {
			sort();
			sorted = true;
		}

		for (int i = 0; i < keys.size(); i++) {
			final double v = ((Double) keys.elementAt(i)).doubleValue();
			if (v >= value)
				return values.elementAt(i);
		}
		return null;
	}

	/**
	 * Sorts the keys, keeping each value with its key.
	 */
	public void sort() {
		final Object[] oa = new Object[keys.size()];
		for (int i = 0; i < oa.length; i++)
			oa[i] = new Pair2(values.elementAt(i),
					(Double) keys.elementAt(i));
		// Sorting pairs keeps each value next to its key.
		ArraySorter.sort(oa, new WeightComparator(), true);
		keys.setSize(oa.length);
		values.setSize(oa.length);
		for (int i = 0; i < oa.length; i++) {
			keys.setElementAt(((Pair2) oa[i]).second, i);
			values.setElementAt(((Pair2) oa[i]).first, i);
		}
	}
}
