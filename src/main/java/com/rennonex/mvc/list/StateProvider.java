package com.rennonex.mvc.list;

import com.rennonex.mvc.ScreenController;

/**
 * Provides the states associated with the items of a list
 */
public interface StateProvider {

	/**
	 * position is the absolute data position, already offset by the adapter's window.
	 */
	ScreenController getState(int viewFlag, int position);


}
