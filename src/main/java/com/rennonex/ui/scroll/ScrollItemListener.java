/*
 * ScrollList.tagItem attaches this listener to a new StatefulGroup covering an item view; only
 * clicks do anything, turning the group's user data into an index for the list.
 */
package com.rennonex.ui.scroll;

import com.rennonex.core2.IntParser;
import com.rennonex.ui.listener.ItemEventListener;
import com.rennonex.ui.widget.StatefulGroup;

class ScrollItemListener implements ItemEventListener {
	ScrollList list;

	ScrollItemListener(ScrollList list) {
		this.list = list;
	}

	@Override
	public void onShown(StatefulGroup item) { }

	@Override
	public void onHidden(StatefulGroup item) { }

	@Override
	public void onFocusGained(StatefulGroup item) { }

	@Override
	public void onAttached(StatefulGroup item) { }

	@Override
	public void onDetached(StatefulGroup item) { }

	@Override
	public void onItemClicked(StatefulGroup item) {
		int position = IntParser.parse(item.getUserData().toString());

		// selectItem stores the index, notifies the list's ScrollListener with the list tag, then
		// rebinds every active item.
		list.selectItem(position);
	}
}
