/*
 * Notified with an item id and its new boolean state.
 */
package com.rennonex.mvc.panel;

public interface ToggleListener {
	abstract void onToggle(int item_id, boolean state);
}
