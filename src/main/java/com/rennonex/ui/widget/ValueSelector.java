/*
 * Holds an int array and the index of its selected entry; getPosition exposes the selected value,
 * getChannels the index and getLength the array length. Subclasses change the index through
 * selectValue, select, advance and retreat and then call notifyListeners, which passes this
 * selector to handleAction on each ActionListener. Listeners are cleared on removal, and the
 * selector starts with the single value 0 selected.
 */
package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;
import com.rennonex.ui.listener.ActionListener;
import java.util.Vector;

/**
 * A container that selects one value out of an int array and notifies its listeners.
 */
public abstract class ValueSelector extends Container implements SoundChannel {

	private final Vector listeners = new Vector();
	private int selectedIndex = 0;
	private int[] values = new int[] { 0 };
	
	protected ValueSelector(Container parent, int x, int y, int pw, int ph) {
		super(parent, x, y, pw, ph);
	}
	
	@Override
	protected void removeAt(final int idx, final boolean unhook) {
		super.removeAt(idx, unhook);
		listeners.setSize(0);
	}
	
	@Override
	public void addEffect(ActionListener listener) {
		// Adding a listener that is already present has no effect.
		if (!listeners.contains(listener))
			listeners.addElement(listener);
	}
	
	protected int selectValue(int[] values, int value) {
		boolean selected = false;
		
		int temp = getPosition();
		
		// The index is reset before the search, so with duplicate values the first match wins, and
		// an absent value leaves index 0; the new array is stored only after the check.
		selectedIndex = 0;
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) {
				selectedIndex = i;
				selected = true;
				break;
			}
		}
		
		Check.check(selected, "Value not part of the array " + value);
		this.values = values;
		
		// Returns the value selected before the call, read from the old array.
		return temp;
	}
	
	protected boolean advance(boolean wrapping) {
		// Example: with three values and index 2, no wrapping returns false and stays put, while
		// wrapping moves to 0 and returns true.
		boolean result = selectedIndex < values.length - 1 || wrapping;
		
		if (selectedIndex < values.length - 1)
			selectedIndex += 1;
		else if (wrapping)
			selectedIndex = 0;
		
		return result;
	}

	protected boolean retreat(boolean wrapping) {
		boolean result = selectedIndex > 0 || wrapping;
		
		if (selectedIndex > 0)
			selectedIndex -= 1;
		else if (wrapping)
			selectedIndex = values.length - 1;
		
		return result;
	}
	
	protected void notifyListeners() {
		// Iterates over a copy, so a listener may change the list during the callback.
		Vector clone = (Vector) listeners.clone();
		
		for (int i = 0; i < clone.size(); i++) {
			ActionListener l = (ActionListener) clone.elementAt(i);
			l.handleAction(this);
		}
	}
	
	protected final Vector getListeners() {
		return listeners;
	}
	
	protected final int[] getValues() {
		return values;
	}
	
	@Override
	public int getPosition() {
		return values[selectedIndex];
	}
	
	protected int select(int value) {
		boolean selected = false;
		int temp = getPosition();
		
		// If the value is already selected, nothing changes and it is returned.
		if (values[selectedIndex] == value)
			return temp;
		
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) {
				selectedIndex = i;
				selected = true;
				break;
			}
		}
		
		Check.check(selected, "Value " + value + " not found");
		
		return temp;
	}
	
	@Override
	public int getLength() {
		return values.length;
	}

	@Override
	public int getChannels() {
		return selectedIndex;
	}
}
