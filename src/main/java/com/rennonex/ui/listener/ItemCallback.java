/*
 * Single-method callback that hands a StatefulGroup to its implementer.
 */
package com.rennonex.ui.listener;

import com.rennonex.ui.widget.StatefulGroup;

public interface ItemCallback {
	void onItemReady(StatefulGroup item);
}
