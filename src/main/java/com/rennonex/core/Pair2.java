/*
 * Mutable pair of two public ints, set at construction.
 */
package com.rennonex.core;

public class Pair2 {
	/*** VARIABLES ***/
	public int first;
	public int second;

	
	/*** CONSTRUCTOR ***/
	public Pair2 (int first, int second) {
		this.first = first;
		this.second = second;
	}

}
