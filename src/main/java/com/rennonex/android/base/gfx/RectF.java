/*
 * Android RectF with a fixed pool of ten preallocated instances lent out as temporaries in stack
 * order. obtain hands out the next unused slot and freeTemp releases the most recently obtained
 * one by moving a counter back. Every obtain must therefore be matched by exactly one free, and an
 * obtained rectangle is overwritten when its slot is handed out again.
 */
package com.rennonex.android.base.gfx;

public class RectF extends android.graphics.RectF {

	public RectF(float left, float top, float right, float bottom) {
		super(left, top, right, bottom);
	}

	public RectF(android.graphics.RectF r) {
		super(r);
	}
	
	private static final int POOLSIZE = 10;
	static private RectF[] pool = new RectF[POOLSIZE];
	static private int poolUsed;
	static {
		for (int i = 0; i < POOLSIZE; ++i) {
			pool[i] = new RectF(0, 0, 0, 0);
		}
		poolUsed = 0;
	}
	
	static public RectF obtain() {
		// An eleventh outstanding obtain throws instead of allocating a new rectangle.
		if (poolUsed >= POOLSIZE) {
			throw new IllegalArgumentException("ERROR> maximum number of temp objects exceeded. increased pool size.");
		}
		return pool[poolUsed++];
	}

	static public RectF obtain(float left, float top, float right, float bottom) {
		RectF result = obtain();
		result.set(left, top, right, bottom);
		return result;
	}
	
	static public RectF obtain(android.graphics.RectF r) {
		RectF result = obtain();
		result.set(r);
		return result;
	}

	static public void freeTemps(int count) {
		for (int i = 0; i < count; ++i) {
			freeTemp();
		}
	}
	
	static public void freeTemp() {
		// Decrements before checking, so a surplus free leaves the counter at -1 when it throws.
		--poolUsed;
		if (poolUsed < 0) {
			throw new IllegalArgumentException("ERROR> there were more 'freeTemp's than 'getTemp's.");
		}
	}

}
