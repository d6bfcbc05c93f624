/*
 * Receives one string key together with its string value through onPair.
 */
package com.rennonex.core2;

public interface PairListener {
	public void onPair(String inKey, String inValue);
}
