/*
 * All three methods lock the class, so the map is never used by two threads at once. A put
 * replaces any typeface stored earlier under the same name.
 */
package com.rennonex.typeface;

import android.graphics.Typeface;

import java.util.HashMap;

/** Process-wide cache of loaded typefaces, keyed by their asset name. */
public class TypefaceFactory {
	private static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	public static synchronized boolean hasTypeface(String name) {
		return typefaces.containsKey(name);
	}

	public static synchronized Typeface getTypeface(String name) {
		// Gives null for a name that was never stored.
		return typefaces.get(name);
	}

	public static synchronized void putTypeface(String name, Typeface typeface) {
		typefaces.put(name, typeface);
	}
}
