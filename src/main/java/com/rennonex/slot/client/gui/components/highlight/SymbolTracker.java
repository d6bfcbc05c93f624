package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.TimelineNode;

import java.util.Vector;

/**
 * Collects a Timing per newly created node, in one shared list or in per-group lists keyed by
 * stage.
 */
class SymbolTracker {
	
	// whether the shared end action has been attached (ungrouped mode)
	private boolean attached;
	// buckets for transition tracking when grouped by symbol
	private final Vector keys, buckets;
	// timings when not grouped
	private final Vector unkeyed;
	
	
	
	/**
	 * All actions of one group share one Vector, so keys and buckets have equal length and align
	 * by index.
	 */
	SymbolTracker(Action[][] groups) {
		attached = false;
		unkeyed = new Vector();
		
		if ( groups != null ) {
			keys = new Vector();
			buckets = new Vector();
			// one bucket per group, shared by all actions of that group
			Vector temp;
			for( int i=0; i<groups.length; i++ ) {
				temp = new Vector();
				for( int k=0; k<groups[i].length; k++ ) {
					keys.add( groups[i][k] );
					buckets.add( temp );
				}
			}
		}
		else {
			keys = null;
			buckets = null;
		}
	}
	
	
	
	/**
	 * Only the ungrouped list is cleared; group lists keep their entries.
	 */
	public void reset() {
		attached = false;
		unkeyed.setSize(0);
	}
	
	/**
	 * Make note of a newly created node. Without groups, only the first node gets the end action attached.
	 */
	public void track(TimelineNode symbol, int animDecrement) {
		Timing obj;
		int key;
		
		// With groups, a node whose stage is in no group is ignored; an action listed twice uses
		// its first group.
		if ( keys == null ) {
			obj = new Timing(symbol, animDecrement, unkeyed);
			if ( !attached ) {
				symbol.addEndAction(obj);
				attached = true;
			}
			unkeyed.addElement(obj);
		}
		else {
			key = keys.indexOf(symbol.getStage());
			if ( key != -1 ) {
				Vector temp = (Vector) buckets.get(key);
				obj = new Timing(symbol, animDecrement, temp);
				symbol.addEndAction(obj);
				temp.addElement(obj);
			}
		}
	}
	
}
