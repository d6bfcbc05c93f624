/*
 * A FlagStore that takes toggle listeners and enables items by id.
 */
package com.rennonex.mvc.panel;

import com.rennonex.mvc.FlagStore;

public interface Panel extends FlagStore {
	abstract void addListener(ToggleListener listener);
	abstract void setItemEnabled(int item_id, boolean enabled);
}
