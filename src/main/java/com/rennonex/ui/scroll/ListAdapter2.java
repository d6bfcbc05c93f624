package com.rennonex.ui.scroll;

import com.rennonex.ui.widget.Container;

/**
 * Callback used with {@link ScrollList}
 */
public interface ListAdapter2 {
	/**
	 * @param view the view to be bound to
	 * @param index the index of the item being bound
	 */
	void bindItem(Container view, int index);

	/**
	 * @param view the view that has just been placed for the item
	 * @param index the index of this item's data
	 */
	void attachItem(Container view, int index);

	/**
	 * instantiate this row
	 */
	Container createItem(ScrollList owner);

	/**
	 * @param view this will be one of the views returned by createItem(owner)
	 */
    void releaseItem(Container view);

	/**
	 * Obtain desired size for given view at given index
	 * @param view the view to be sized
	 */
	void measureItem(Container view, int index);

	/**
	 * @return total number of items
	 */
	int getCount();

	/**
	 * Check if the item at {@code index} should be visible or
	 * hidden. Hidden items are released and their views recycled.
	 * @return false to hide the item or true to show it
	 */
	boolean isVisible(int index);
}
