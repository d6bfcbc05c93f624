package com.rennonex.graphics.transform;

/** A transform that writes its values into an array. */
public interface Matrix {
	void toArray(double[] values);
}
