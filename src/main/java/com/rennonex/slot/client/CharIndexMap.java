/*
 * Stores values under a character key plus a non-negative position, using one pair of vectors per
 * character. indices[key] holds, at each position, an Integer pointing into values[key], where the
 * value itself lives. put appends new values and records their slot, and get follows the slot
 * back.
 */
package com.rennonex.slot.client;

import java.util.Vector;

/**
 * A map where a (char, int) pair is mapped to a value.
 */
public final class CharIndexMap {

	private Vector[] values;
	private Vector indices[];

	public CharIndexMap() {
		indices = new Vector[128];
		values = new Vector[128];
	}

	public Object get(char key, int index) {
		Object res;
		if (indices[key] == null || index >= indices[key].size())
			res = null;
		else {
			Object j = indices[key].elementAt(index);
			res = j == null ? null : values[key].elementAt(((Integer) j)
					.intValue());
		}
		return res;
	}

	public void put(char key, int index, Object value) {
		if (indices[key] == null) {
			indices[key] = new Vector();
			values[key] = new Vector();
		}
		if (indices[key].size() > index) {
			Object j = indices[key].elementAt(index);
			if (j != null)
				values[key].setElementAt(value, ((Integer) j).intValue());
			else {
				values[key].addElement(value);
				indices[key].setElementAt(new Integer(values[key].size() - 1),
						index);
			}
		} else {
			values[key].addElement(value);
			// Pads with null slots up to the index. Example: put('a', 2, x) on an empty key gives
			// indices [null, null, 0] and values [x], so get('a', 1) is null and get('a', 2) is x.
			indices[key].setSize(index + 1);
			indices[key].setElementAt(new Integer(values[key].size() - 1),
					index);
		}
	}

	public boolean hasKey(char e) {
		return indices[e] != null;
	}

	/**
	 * For a key never put, indices[e] is null, so check hasKey first.
	 */
	public int size(char e) {
		return indices[e].size();
	}
}
