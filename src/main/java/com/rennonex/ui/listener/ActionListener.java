/*
 * Callback contract with one method taking a SoundChannel and another taking a StatefulGroup.
 */
package com.rennonex.ui.listener;

import com.rennonex.ui.widget.SoundChannel;
import com.rennonex.ui.widget.StatefulGroup;

public interface ActionListener {
	public void handleAction(SoundChannel action);

	public void handleItem(StatefulGroup item);
}
