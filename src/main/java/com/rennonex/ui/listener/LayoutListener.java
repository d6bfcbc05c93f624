/*
 * Callbacks receiving a Widget, one also getting its new x and y.
 */
package com.rennonex.ui.listener;

import com.rennonex.ui.widget.Widget;

public interface LayoutListener {
	public void onLayoutChanged(Widget target);

	public void onPositionChanged(Widget target, int x, int y);
}
