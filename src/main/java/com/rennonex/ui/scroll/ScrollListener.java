package com.rennonex.ui.scroll;

/**
 * Notified when an item of a {@link ScrollList} is selected
 */
public interface ScrollListener {
	 /**
	  * Receives the list's tag and the item index passed to selectItem.
	  */
	 void onScrolled(int listTag, int position);
}
