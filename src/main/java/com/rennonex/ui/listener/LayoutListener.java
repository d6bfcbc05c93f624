package com.rennonex.ui.listener;

import com.rennonex.ui.widget.GuiObject;

/**
 * Receives layout changes and new positions of a GUI object.
 */
public interface LayoutListener {
	public void onLayoutChanged(GuiObject target);

	public void onPositionChanged(GuiObject target, int x, int y);
}
