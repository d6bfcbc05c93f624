package com.rennonex.core;

/**
 * Mutable int box for passing a value out through an argument. The no-argument form starts at 0.
 */
public class IntHolder {
	/*** VALUES ***/
	int value;

	/*** Constructor -- use like int* ***/
	public IntHolder () {}
	
	/*** Constructor -- initialize with int ***/
	public IntHolder (int i) {
		value = i;
	}
}
