/*
 * Runnable that reports one TimelineNode to its SequenceLoader's onItemLoaded;
 * SequenceLoader.start registers one per item as a start action.
 */
package com.rennonex.ui.loader;

import com.rennonex.ui.widget.TimelineNode;

class ItemUpdateTask implements Runnable {
	private SequenceLoader owner;
	private TimelineNode item;

	public ItemUpdateTask(SequenceLoader owner, TimelineNode item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void run() {
		owner.onItemLoaded(item);
	}
}
