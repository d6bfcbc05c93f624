/*
 * A BaseAdapter over a keyed list from a ListDataSource. setRange can limit it to a window
 * [startIndex, endIndex), which offsets positions in getItem and getState and caps getCount.
 * Subclasses supply getView. bindView asks the StateProvider for a row's controller, and when it
 * is a GenericViewBinder attaches it to the row and keeps at most one binder per root container.
 * Selection lives in a SparseBooleanArray that setSelected changes and isItemSelected and
 * getSelectedItems read.
 */
package com.rennonex.mvc.list;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.component.GenericViewBinder;

import java.util.Iterator;
import java.util.Vector;

public abstract class MvcAdapter extends BaseAdapter {
	/**
	 * Created on first registration. Holds the binders currently attached, with at most one per
	 * root container.
	 */
	private Vector<GenericViewBinder> stateViews;
	private SparseBooleanArray selection = new SparseBooleanArray();
	protected String dataKey = "";
	protected ListDataSource dataSource;
	protected StateProvider stateProvider;
	protected int viewType;
	/**
	 * -1 in either bound means no window, so positions map straight to data indices.
	 */
	protected int startIndex = -1;
	protected int endIndex = -1;

	/**
	 * No data key is set here, so dataKey stays at its initial "" until setDataKey or setRange is
	 * called.
	 */
	public MvcAdapter() {
		dataSource = DefaultListProvider.getInstance();
		viewType = -1;
	}
	
	@Deprecated
	public MvcAdapter(int viewType, String key, ListDataSource dataSource) {
		this(viewType, key, null, dataSource);
	}

	public MvcAdapter(int viewType, String key, StateProvider items, ListDataSource dataSource) {
		this.viewType = viewType;
		this.dataSource = dataSource;
		stateProvider = items;
		setDataKey(key);
	}

	private void registerState(GenericViewBinder state) {
		if(stateViews == null) {
			stateViews = new Vector<GenericViewBinder>();
		}
		
		boolean alreadyRegistered = false;
		for(Iterator<GenericViewBinder> it = stateViews.iterator(); it.hasNext();) {
			GenericViewBinder vs = it.next();
			// Root containers are compared by identity. A different binder already attached to the
			// same root is detached and dropped, so a row view never holds two binders.
			if(vs.getRootContainer() == state.getRootContainer()) {
				if(vs != state) {
					vs.detachViews();
					it.remove();
				}
				else {
					// Registering the same binder again adds nothing.
					alreadyRegistered = true;
				}
			}
		}

		if(!alreadyRegistered) {
			stateViews.add(state);
		}
	}

	private boolean canSelect(int position, ViewGroup parent) {
		boolean ok = true;
		// skip the first position while the parent is measuring
		if(parent instanceof MvcListView) {
			if(position == 0 && ((MvcListView) parent).measuring) {
				ok = false;
			}
		}
		else if(parent instanceof MvcGridView) {
			if(position == 0 && ((MvcGridView) parent).measuring) {
				ok = false;
			}
		}
		else {
			ok = true;
		}

		return ok;
	}

	public void setSelected(int position, boolean selected) {
		// false replaces the selection with this one position. true toggles the position and
		// leaves the others as they are.
		if(!selected) { // single selection
			selection.clear();
			selection.put(position, true);
		}
		else {
			if(selection.get(position)) {
				selection.delete(position);
			}
			else {
				selection.put(position, true);
			}
		}
	}

	public void bindView(View view, int position, ViewGroup container) {
		if(canSelect(position, container)) {
			ScreenController state = null;
			if(stateProvider != null) {
				state = getState(position);
				if(state instanceof GenericViewBinder) {
					GenericViewBinder boundState = (GenericViewBinder) state;
					boundState.attachTo((ViewGroup) view);
					registerState(boundState);
				}
			}
		}
	}

	public void setDataKey(String key) {
		dataKey = key;
	}

	public void setRange(String key, int start, int end) {
		dataKey = key;
		startIndex = start;
		endIndex = end;
	}

	protected boolean isItemSelected(int position) {
		// Positions never put in the array report false.
		return selection.indexOfKey(position) >= 0 ? selection.get(position) : false;
	}

	public int[] getSelectedItems() {
		// setSelected stores only true values and deletes the rest, so every slot of the array
		// receives a selected position.
		int[] items = new int[selection.size()];
		for(int i = 0; i < selection.size(); i++) {
			if(selection.valueAt(i)) {
				items[i] = selection.keyAt(i);
			}
		}
		return items;
	}
	
	public ScreenController getState(int position) {
		// Example: with startIndex 16, position 3 asks the provider for item 19.
		int startPos = (startIndex >= 0) ? position + startIndex : position;
		return stateProvider.getState(viewType, startPos);
	}

	@Override
	public int getCount() {
		int itemRangeSize;
		if(startIndex >= 0 && endIndex >= 0) {
			// Example: a window from 16 to 20 gives 4, which is then capped by the real item
			// count.
			itemRangeSize = endIndex - startIndex;
		}
		else {
			// With no window, min() returns the data source's count unchanged.
			itemRangeSize = Integer.MAX_VALUE;
		}
		int itemCount = dataSource.getCount(viewType, dataKey);
		return Math.min(itemCount, itemRangeSize);
	}

	@Override
	public Object getItem(int position) {
		int startPos = (startIndex >= 0) ? position + startIndex : position;
		return dataSource.getItem(viewType, startPos, dataKey);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions relative to the window, not data indices.
		return position;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
