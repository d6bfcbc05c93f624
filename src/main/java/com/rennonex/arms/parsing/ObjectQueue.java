/*
 * First-in-first-out queue over a Vector: push appends, and poll removes from the front, returning
 * null when the queue is empty.
 */
package com.rennonex.arms.parsing;

import java.util.Vector;

public class ObjectQueue {

	
	private Vector items;
	

	public ObjectQueue() {
		
		this.items = new Vector();
		
	}
	
	public Object poll() {
		
		if(this.items.size() == 0) {
			return null;
		}
		
		Object ret = this.items.elementAt(0);
		
		this.items.removeElementAt(0);
		
		return ret;
		
	}
	
	public void push(final Object o) {
		this.items.addElement(o);
	}
	
}
