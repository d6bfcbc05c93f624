package com.rennonex.ui.scroll;

import com.rennonex.core2.MiscUtil;
import com.rennonex.client.ui.event.gesture.ScrollbarInputHandler;
import com.rennonex.core.log.Check;
import com.rennonex.ui.listener.ScrollPositionListener;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.Model;
import com.rennonex.ui.widget.StatefulGroup;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Virtual scrolling list that recycles the item views provided by a {@link ListAdapter2}.
 */
public class ScrollList  extends Container implements ScrollPositionListener {
	/**
	 * -1 means no item is selected.
	 */
	private int selectedIndex = -1;

	private Model scrollBar;
	private ScrollListener listener;

	/**
	 * Shared id, so tagItem finds the tag group an item already has instead of adding a second
	 * one.
	 */
	private static final int itemTagKey = MiscUtil.nextId();

	/**
	 * reset listener, disposed when the list is removed
	 */
	private ScrollbarInputHandler resetListener;

	/**
	 * width of the column gap
	 */
	private int horizontalGap;

	/**
	 * vertical row gap
	 */
	private int verticalGap;

	/**
	 * x offset for items in odd rows
	 */
	private int oddRowOffset;

	/**
	 * amount of space on the left before the first column
	 */
	private int leftMargin;

	/**
	 * top offset of the first row
	 */
	private int viewHeight;

	/**
	 * number of items in a row
	 */
	private int itemsPerRow;

	/**
	 * Current scroll state
	 */
	private int scrollOffset;

	/**
	 * total height of the content in pixels
	 */
	private int contentHeight;

	/**
	 * Item positions as {x, y}
	 */
	private Vector itemPositions;

	/**
	 * When set, refreshLayout keeps the list scrolled to the end
	 */
	private boolean pinned;

	/**
	 * list adapter
	 */
	private ListAdapter2 adapter;

	/**
	 * Items not used
	 */
	private Vector detachedViews = new Vector();

	/**
	 * Indices of visible items still waiting for a view
	 */
	private Vector pendingIndices = new Vector();

	/**
	 * Currently used items as a hash map. The keys are mapped by each index (to indicate which views are visible).
	 */
	private Hashtable activeViews = new Hashtable();

	/**
	 * When set, placed items are tagged so that clicks select them
	 */
	private  boolean selectable=false;

	/**
	 * Do not use this unless you really want to recycle all elements currently used
	 */
	public void recycleAll()
	{
		// pushToPool all active elements
		Enumeration rows = activeViews.elements();

		// Only live views go back to the pool. Dead ones are dropped when the map is cleared.
		while(rows.hasMoreElements()) {
			Container row = (Container) rows.nextElement();

			if (Widget.isAlive(row)) {
				detachedViews.addElement(row);
				adapter.releaseItem(row);
				row.setHidden(true);
			}
		}

		// recycle everything
		activeViews.clear();
		// Positions stay empty until the next relayout(false) fills them.
		itemPositions.setSize(0);
	}

	private void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	/**
	 * layout items using the adapter
	 * @param calculateOnly only measure the items, without placing their views
	 */
	private void relayout(boolean calculateOnly) {
		// Uses 0 when no live scroll bar is set.
		int offset = Widget.isAlive(scrollBar)? scrollBar.getOffset() : 0;

		// reset all views
		if (!calculateOnly) {
			// Every child first gets y = -offset. Active in-range items are moved back below, and
			// new items get their stored position in placeItem.
			for (int i = 0; i < getChildCount(); i++) {
				Widget obj = getChild(i);

				obj.setPosition(obj.getX(), -offset);
			}
		}

		// keep track of odd / even rows
		int rowIndex = 0, columnIndex = 0;
		boolean allocatedRow = true;
		int elementHeight = 0, elementWidth = 0;
		// Starts one gap above the first row top, because the first row adds the gap back with
		// height 0. E.g. viewHeight 10, gap 4, offset 0: start 6, first row at 10.
		int elementX = 0, elementY = getViewHeight() - offset - getVerticalGap();
		pendingIndices.setSize(0);
		// Scratch view used only for measuring. It is removed from its parent at the end of the
		// pass.
		Container row = adapter.createItem(this);

		// One slot per adapter item. Slots of items that are never placed stay null.
		itemPositions.setSize(adapter.getCount());

		for (int i = 0; i < adapter.getCount(); i++) {

			// Active views are keyed by the decimal index string.
			String key = "" + i;
			Container current = (Container) activeViews.get(key);

			boolean visible = adapter.isVisible(i);

			if (!visible) {
				// hide if already active
				if (current != null) {
					detachedViews.addElement(current);

					adapter.releaseItem(current);

					current.setHidden(true);

					activeViews.remove(key);
				}
			} else {
				// allocate new row when needed
				if (allocatedRow) {
					// add gap
					elementY += getVerticalGap() + elementHeight;

					// reset
					elementHeight = 0;
					allocatedRow = false;

					// new X position
					elementX = (rowIndex % 2 == 1 ? oddRowOffset : 0) + getLeftMargin();
				} else {
					// gap from last item
					elementX += elementWidth + getHorizontalGap();


				}
				// update using view
				adapter.measureItem(row, i);

				// get content dimensions
				int rowWidth = row.getWidth();

				elementWidth = rowWidth;

				int rowHeight = row.getHeight();

				// A row is as tall as its tallest item. contentHeight below runs from the first
				// row top to this item's bottom. E.g. first top 10, item at y 200, height 50 gives
				// 240.
				elementHeight = Math.max(elementHeight, rowHeight);

				// recalculate scroll range
				contentHeight = row.getHeight() + elementY - (getViewHeight() - offset);
				if (!calculateOnly) {
					// Positions are stored only when placing, so refreshLayout's measuring pass
					// leaves them null.
					itemPositions.setElementAt(new int[]{elementX, elementY}, i);

					// layout scrolled element height outside of the screen
					if (row.getHeight() + elementY > 0 && elementY < getHeight()) {
						// don't allocate unless visible
						if (current == null) {
							// Views are assigned after the loop, so views released later in this
							// pass can already be reused.
							pendingIndices.addElement(new Integer(i));
						} else {
							// reset values
							current.setPosition(elementX, elementY);
							// The real view's size replaces the scratch measurement.
							rowWidth = current.getWidth();
							elementWidth = rowWidth;
							rowHeight = current.getHeight();
							elementHeight = Math.max(elementHeight, rowHeight);
							contentHeight = current.getHeight() + elementY - (getViewHeight() - offset);
						}
					} else {
						// hide items
						if (current != null) {
							// Items outside the view area return their view to the pool.
							detachedViews.addElement(current);

							adapter.releaseItem(current);

							current.setHidden(true);

							activeViews.remove(key);
						}
					}
				}
				// count covered rows
				columnIndex++;
				// check if column list is not full
				if (columnIndex == getItemsPerRow()) {
					// The row is full, so the next visible item starts a new row.
					rowIndex++;
					columnIndex = 0;
					allocatedRow = true;
				}
			}
		}

		if (!calculateOnly) {
			// allocate missing rows
			for (int i = 0; i < pendingIndices.size(); i++) {
				int index = ((Integer) pendingIndices.elementAt(i)).intValue();
				placeItem(index);
			}
			sortByDepth(1, 1);
		}

		row.removeFromParent();
	}

	/**
	 * Assign a view to the item at the given index if it has none yet
	 */
	private void placeItem(int i) {
		String key = "" + i;
		// Needs a position stored by relayout(false) for this index.
		int[] coords = (int[]) itemPositions.elementAt(i);

		// allocate if not active
		Container row = (Container) activeViews.get(key);

		if (row == null) {
			if (detachedViews.size() > 0) {
				// The oldest pooled view is reused first.
				row = (Container) detachedViews.elementAt(0);
				detachedViews.removeElementAt(0);
			} else {
				row = adapter.createItem(this);
			}

			// add to active views
			activeViews.put(key, row);

			// put to display list and show it
			row.setHidden(false);
			row.setPosition(coords[0], coords[1]);
			// attachItem runs only when an item newly gets a view.
			adapter.attachItem(row, i);

			if (selectable) {
				tagItem(row, i);
			}
		}

	}

	/**
	 * Update already active row (only change content)
	 */
	public void rebindItem(int id) {
		String key = "" + id;
		Container row = (Container) activeViews.get(key);

		// Only items with a live active view are rebound. Others are skipped.
		if (Widget.isAlive(row)) {
			adapter.bindItem(row, id);
		}
	}

	/**
	 * @see com.rennonex.ui.widget.Container#removeAt(int, boolean)
	 */
	@Override
	protected void removeAt(int index, boolean destroy) {
			// The pool is emptied after recycling, so no view is reused once the list is removed.
			recycleAll();

			detachedViews.setSize(0);

			if (resetListener != null) {
				resetListener.dispose();
			}
			super.removeAt(index, destroy);
	}

	/**
	 * @param resetListener input reset listener that will be disposed on remove
	 */
	public void setResetListener(ScrollbarInputHandler resetListener) {
		this.resetListener = resetListener;
	}

	/**
	 * Set new adapter (recycles the views of the current one)
	 * @param adapter the new adapter to set
	 */
	public void setAdapter(ListAdapter2 adapter) {
		recycleAll();
		this.adapter = adapter;
	}


	/**
	 * do scrolling (called by the scroll bar model)
	 * @see com.rennonex.ui.listener.ScrollPositionListener#onScrollPositionChanged(com.rennonex.ui.widget.Model)
	 */
	@Override
	public void onScrollPositionChanged(Model src) {
		// relayout reads the scroll bar's own offset. scrollOffset only mirrors it here.
		scrollOffset = src.getOffset();
		relayout(false);

	}

	public void tagItem(Container box, int tag) {
		// A recycled view keeps its tag group from an earlier call, so it is reused.
		StatefulGroup tagger = (StatefulGroup) box.findById(itemTagKey);

		if (tagger != null) {
			tagger.setHidden(false);
		} else {
			tagger = new StatefulGroup(box, 0, 0, box.getWidth(), box.getHeight());
			tagger.addListener(new ScrollItemListener(this));
		}

		String s = "" + tag;

		// ScrollItemListener parses this text back into the index on click.
		tagger.setStateWithData(itemTagKey, s);
	}

	/**
	 * Recycle all items, measure them again and update the scroll bar
	 * @param resetScroll true to scroll back to the top
	 */
	public void refreshLayout(boolean resetScroll) {
		// Stays 0 when the content fits the viewport.
		int maxOffset = 0;
		recycleAll();
		// Only measures. No view is placed here.
		relayout(true);
		if (scrollOffset < 0 || resetScroll) {
			scrollOffset = 0;
		}
		int contentHeight = this.contentHeight;
		int viewportHeight = getHeight();
		int overflow = contentHeight - viewportHeight;
		if (overflow >= 0) {
			maxOffset = overflow;
		}
		// pinned lists stay scrolled to the end
		if (pinned && !resetScroll) {
			scrollOffset = maxOffset;
		}
		// E.g. content 900 and viewport 400 limit the offset to 500.
		scrollOffset = Math.min(scrollOffset, maxOffset);
		scrollBar.update(contentHeight, viewportHeight, scrollOffset);
	}

	/**
	 * @param scrollBar the scroll bar model to follow
	 */
	public void setScrollBar(Model scrollBar) {
		// The list registers itself, so offset changes reach onScrollPositionChanged.
		this.scrollBar = scrollBar;
		// notify us about position changes
		scrollBar.addListener(this);
	}

	public ScrollList(Container owner, int x, int y, int width, int height,
			int hOffset, int vOffset, int hGap, int vGap, int oddRowOffset,
			int itemsPerRow) {
		super(owner, x, y, width, height);

		this.horizontalGap = hGap;
		this.verticalGap = vGap;
		this.leftMargin = hOffset;
		this.viewHeight = vOffset;
		this.oddRowOffset = oddRowOffset;
		// With 0 the column counter never matches, so all items share one row.
		this.itemsPerRow = itemsPerRow;
		this.itemPositions = new Vector();
		this.pinned=false;
		this.contentHeight=0;
	}

	public ListAdapter2 getAdapter() {
		return adapter;
	}

	public Container getItemAt(int index) {

			String key="" + index;
			Container container= (Container) activeViews.get(key);
		   return container;
		   }

	/**
	 * @return the itemsPerRow
	 */
	public final int getItemsPerRow() {
		return itemsPerRow;
	}

	/**
	 * @return the horizontalGap
	 */
	public final int getHorizontalGap() {
		return horizontalGap;
	}

	/**
	 * @return the verticalGap
	 */
	public final int getVerticalGap() {
		return verticalGap;
	}

	/**
	 *  @param offset
	 */
	public void setScrollOffset(int offset) {
		scrollOffset = offset;
		updateScrollBar();
	}

	/**
	 * @return the leftMargin
	 */
	public final int getLeftMargin() {
		return leftMargin;
	}

	/**
	 * @param position index of the element to move to
	 */
	public void scrollToItem(int position) {
		// Out-of-range indices are ignored, and so are items without a stored position.
		if (position < 0 || position >= itemPositions.size()) {
			return;
		}

		int[] coords = (int[]) itemPositions.elementAt(position);
		int offset = Widget.isAlive(scrollBar)? scrollBar.getOffset() : 0;

		if (coords != null && (coords[1] + getVerticalGap() > getHeight() || coords[1] + getVerticalGap() < 0)) {
			// Puts the item's top at mid-view. E.g. y 900, offset 0, height 400 gives offset 700.
			setScrollOffset(coords[1] + offset - getHeight() / 2);
		}
	}

	/**
	 * @return the viewHeight
	 */
	public final int getViewHeight() {
		return viewHeight;
	}


	/**
	 * fire selection
	 */
	void selectItem(int itemIndex) {
		setSelectedIndex(itemIndex);
		if (listener != null) {
			listener.onScrolled(getTag(), itemIndex);
		}
		// Every live view is rebound so the selection change reaches all of them.
		rebindAll();
	}

	/**
	 * Re-bind all items
	 */
	public void rebindAll() {
		for (int i = 0; i < adapter.getCount(); i++) {
			String key = "" + i;
			Container current = (Container) activeViews.get(key);

			if (Widget.isAlive(current)) {
				adapter.bindItem(current, i);
			}
		}
	}

	/**
	 * Clamp the scroll offset and pass it to the scroll bar
	 */
	public void updateScrollBar() {

		// refit scrollbar
		if (isAttached() && scrollBar != null) {
			Check.check(scrollBar != null, "scrollBar is null");

			if (scrollOffset < 0) {
				scrollOffset = 0;
			}
			int scrollMax =  getHeight();

			// Same clamp as refreshLayout: from 0 to max(content - viewport, 0).
			scrollOffset = Math.min(scrollOffset, Math.max(contentHeight - scrollMax, 0));

			// update
			scrollBar.update(contentHeight, scrollMax, scrollOffset);
		}
	}

}
