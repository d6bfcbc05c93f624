/*
 * Paired callbacks for a RangeSlider becoming selected or deselected.
 */
package com.rennonex.ui.listener;

import com.rennonex.ui.widget.RangeSlider;

public  interface  SelectionListener {
	void onSelected(RangeSlider slider);

	void onDeselected(RangeSlider slider);
}
