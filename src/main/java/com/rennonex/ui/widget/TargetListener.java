package com.rennonex.ui.widget;

import com.rennonex.ui.loader.NumberFormatter;

/**
 * Called upon a change in a target.
 */
public interface TargetListener
{
	/**
	 * Receives a formatter on each change. Nothing here limits how often this is called.
	 */
	public void onItemChanged(NumberFormatter format);
}
