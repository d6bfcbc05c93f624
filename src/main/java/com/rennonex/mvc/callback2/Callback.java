/*
 * Declares an event callback that fires either bare or with a flags string.
 */
package com.rennonex.mvc.callback2;

public interface Callback {

	void onEvent();	

	void onEvent(String flags);	
}
