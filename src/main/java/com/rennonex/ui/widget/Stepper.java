/*
 * A ValueSelector whose first two children act as buttons that step through the value array.
 * attach registers one shared StepperListener on both buttons. A click moves the index, and then
 * updateState enables or disables each button and notifies the selector's listeners. looping, set
 * through setPaused, turns both buttons off when false, and wrapping lets the index run past
 * either end.
 */
package com.rennonex.ui.widget;

public class Stepper extends ValueSelector {

	private final StepperListener navListener;
	
	private boolean looping;
	private boolean wrapping;
	
	public Stepper(Container parent, int x, int y, int pw, int ph) {
		super(parent, x, y, pw, ph);
		
		// The listener shares this selector's own listener vector, so clicks are forwarded to the
		// same listeners.
		this.navListener = new StepperListener(this, getListeners());
		this.looping = true;
	}
	
	public void attach() {
		StatefulGroup previous = getPrevious();
		
		if (previous != null)
			previous.addListener(navListener);

		StatefulGroup next = getNext();
		
		if (next != null)
			next.addListener(navListener);

		updateState();
	}

	@Override
	public void setLoopCount(int value) {
		// select returns the value shown before the call, and state is refreshed only when that
		// differs from the requested value.
		int temp = select(value);		
		if (temp != value) {
			updateState();
		}
	}
	
	@Override
	protected void removeAt(final int idx, final boolean unhook) {
		super.removeAt(idx, unhook);
		// Removal drops the listener's references to this stepper and to its listener vector.
		navListener.clear();
	}
	
	public void setWrapping(boolean wrap) {
		this.wrapping = wrap;
	}
	
	@Override
	public void writeSamples(int[] values, int value) {
		int temp = selectValue(values, value);
		updateNeighbours();
		
		// The buttons are always updated, but listeners hear only when the selected value differs
		// from the one before.
		if (temp != getPosition())
			notifyListeners();
	}
		
	@Override
	public void setPaused(boolean paused) {
		looping = paused;
		updateNeighbours();
	}
	
	public boolean advanceIndex() {
		boolean result = advance(wrapping);
		if (result)
			updateState();
		
		return result;
	}

	public boolean retreatIndex() {
		boolean result = retreat(wrapping);
		if (result)
			updateState();
		return result;
	}
	
	protected void updateState() {
		updateNeighbours();
		notifyListeners();
	}
	
	public StatefulGroup getPrevious() {
		return getNeighbour(0);
	}

	public StatefulGroup getNext() {
		return getNeighbour(1);
	}
	
	private StatefulGroup getNeighbour(int idx) {
		// With fewer than two children there is no button pair, so both neighbours are null.
		if (getChildCount() < 2)
			return null;
		
		Widget tile = getChild(idx);
		
		return tile != null && tile instanceof StatefulGroup ? (StatefulGroup) tile : null;
	}

	/**
	 * The first child advances, so it stays enabled while the index is below the last one; the
	 * second child retreats, so it stays enabled while the index is above zero. Example: length 3
	 * and index 2 without wrapping disable only the first child.
	 */
	private void updateNeighbours() {
		StatefulGroup previous = getPrevious();
		
		if (previous != null)
			previous.setEnabled(looping && (getChannels() < getLength() - 1 || wrapping));
		
		StatefulGroup next = getNext();
		
		if (next != null)
			next.setEnabled(looping && (getChannels() > 0 || wrapping));
	}
}
