package com.rennonex.ui.listener;

import com.rennonex.ui.widget.Model;

/**
 * ScrollList implements this to follow its scroll bar model's offset.
 */
public interface ScrollPositionListener {
	/**
	 * Called when the scroll position of the model changes
	 **/
	public void onScrollPositionChanged(Model src);
}
