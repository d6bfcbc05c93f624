/*
 * Wraps a Hashtable with String keys and swaps a private sentinel object in for null values, which
 * Hashtable rejects; put and get translate the sentinel back to null.
 */
package com.rennonex.core2;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This map accepts null values by storing a placeholder in their place.
 */
public class ObjectMap {
	private Hashtable object;
	private Object nullReplacement;

	public ObjectMap() {
		this.object = new Hashtable();
		this.nullReplacement = new Object();
	}

	public Object put(String key, Object value) {
		Object object = this.object.put(key, value == null ? nullReplacement : value);
		return object == nullReplacement ? null : object;

	}

	public Enumeration keys() {
		return this.object.keys();
	}

	public boolean containsKey(String key) {
		// get returns null for both a missing key and a stored null; the raw lookup sees the
		// sentinel, so stored nulls count as present.
		return object.get(key) != null;
	}

	public Object get(String key) {
		Object object = this.object.get(key);
		return object == nullReplacement ? null : object;
	}
}
