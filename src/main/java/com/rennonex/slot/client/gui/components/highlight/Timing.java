package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.ui.widget.TimelineNode;

import java.util.Vector;

/**
 * End action of a tracked node: when it runs, every node of the same list that is still
 * attached jumps back to its own start frame, so the nodes of one group loop in step.
 */
class Timing implements Runnable {
	private final TimelineNode node;
	private final int startFrame;
	private final Vector group;

	Timing(TimelineNode node, int startFrame, Vector group) {
		this.node = node;
		this.startFrame = startFrame;
		this.group = group;
	}

	@Override
	public void run() {
		for (int i = 0; i < group.size(); i++) {
			Timing t = (Timing) group.elementAt(i);
			if (t.node.isAttached()) {
				t.node.setPosition(t.startFrame);
			}
		}
	}
}
