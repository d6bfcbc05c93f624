/*
 * Wraps an array of ReelPattern that is copied on construction and again by toArray, so neither
 * the caller's array nor the returned one is the stored one. The patterns themselves are shared.
 */
package com.rennonex.slot.client;

import com.rennonex.core.log.Check;

/**
 * Immutable collection of win patterns.
 */
public final class SymbolSet {

	private final ReelPattern[] items;

	public SymbolSet(ReelPattern[] ary) {
		if (ary == null) {
			Check.fail("win array is null");
			items = new ReelPattern[0];
		} else {
			items = new ReelPattern[ary.length];
			System.arraycopy(ary, 0, items, 0, ary.length);
		}
	}

	public int size() {
		return items.length;
	}

	public ReelPattern get(int i) {
		return items[i];
	}

	public ReelPattern[] toArray() {
		ReelPattern[] re = new ReelPattern[items.length];
		System.arraycopy(items, 0, re, 0, items.length);
		return re;
	}
}
