/*
 * Hooks that let a subclass replace parts of a GameMode's data. Every default returns its argument
 * unchanged, so a subclass overrides only the mappings it needs. GameMode calls these hooks from
 * its getters only when a transformer is set.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.IntArray;

public abstract class ModeTransformer {

	public int mapInt(int original) {
		return original;
	}
	
	public IntArray mapStops(IntArray original) {
		return original;
	}
	
	public PayLineSet mapPaytable(PayLineSet original) {
		return original;
	}
	
	public ReelSet mapReel(int reel, ReelSet original) {
		return original;
	}
	
	public PayLineSet2 mapReelSet(PayLineSet2 original) {
		return original;
	}
	
	public IntArray mapBaseStops(IntArray original) {
		return original;
	}
	
	public IntArray mapRowMap(IntArray original) {
		return original;
	}
	
	public IntArray mapAltStops(IntArray original) {
		return original;
	}
	
	public IntArray mapDisplayStops(IntArray original) {
		return original;
	}

}
