package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.widget.StatefulGroup;

/**
 * Runs when the slider knob's move ends: shows the knob active at the end of the track.
 */
class SliderStopListener implements Runnable {

	private final StatefulGroup knob;
	private final boolean atEnd;

	SliderStopListener(StatefulGroup knob, boolean atEnd) {
		this.knob = knob;
		this.atEnd = atEnd;
	}

	@Override
	public void run() {
		knob.setDisplayActive(atEnd);
	}
}
