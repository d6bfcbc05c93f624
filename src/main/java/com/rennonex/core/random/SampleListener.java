/*
 * Callback interface that takes one array of double values per call.
 */
package com.rennonex.core.random;

public interface SampleListener {
	void onValues(double[] data);
}
