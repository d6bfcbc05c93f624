/*
 * Callback that receives a single int value.
 */
package com.rennonex.mvc.label;

public interface ValueListener {

	public void onValue(int value);
}
