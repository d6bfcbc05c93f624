/*
 * Shared by a stepper's two buttons. On each click it first forwards the item to the stepper's
 * listener vector and then moves the stepper one step: the first child advances and the second
 * retreats. The other events are ignored.
 */
package com.rennonex.ui.widget;

import com.rennonex.ui.listener.ActionListener;
import com.rennonex.ui.listener.ItemEventListener;
import java.util.Vector;

class StepperListener implements ItemEventListener {

	private Stepper owner;
	private Vector neighbours;
	
	StepperListener(Stepper owner, Vector neighbours) {
		this.owner = owner;
		this.neighbours = neighbours;
	}
	
	public void clear() {
		this.owner = null;
		this.neighbours = null;
	}
	
	@Override
	public void onAttached(StatefulGroup item) {
	}
	
	@Override
	public void onDetached(StatefulGroup item) {
	}
	
	@Override
	public void onShown(StatefulGroup item) {
	}
	
	@Override
	public void onHidden(StatefulGroup item) {
	}
	
	@Override
	public void onFocusGained(StatefulGroup item) {
	}
	
	@Override
	public void onItemClicked(StatefulGroup item) {
		// Iterates over a copy, so listeners may add or remove entries during the callback without
		// disturbing the loop.
		Vector clone = (Vector) neighbours.clone();
		
		for (int i = 0; i < clone.size(); i++) {
			ActionListener l = (ActionListener) clone.elementAt(i);
			l.handleItem(item);
		}
		
		if (item == owner.getPrevious())
			owner.advanceIndex();
		else
			if (item == owner.getNext())
				owner.retreatIndex();
	}
}
