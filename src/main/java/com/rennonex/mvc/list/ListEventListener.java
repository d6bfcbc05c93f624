/*
 * Callback interface, which is also a FlagStore, told when a view's data, item state provider or
 * selection changes.
 */
package com.rennonex.mvc.list;

import com.rennonex.mvc.FlagStore;

public interface ListEventListener extends FlagStore {

	void onDataChanged(int viewFlag, String key);

	void onStateChanged(int viewFlag, StateProvider items);

	void onSelectionChanged(int viewFlag, SelectionListener items);

}
