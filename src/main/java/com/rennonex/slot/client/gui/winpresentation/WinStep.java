/*
 * Abstract base for one win presentation step: subclasses implement start, stop and isFinished and
 * call notifyListeners when the step is done, while formatValue turns a cash amount into display
 * text.
 */
package com.rennonex.slot.client.gui.winpresentation;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.ui.loader.NumberFormatter;

import java.util.Vector;

// presents a ReelPattern
public abstract class WinStep {
	private final NumberFormatter viewport;
	private final Vector listeners;
	private int volume;
	
	public WinStep (NumberFormatter viewport) {
		this.viewport = viewport;
		
		listeners = new Vector();
		// The default format policy handed to MoneyFormat until setVolume changes it.
		volume = MoneyFormat.POLICY_SHOW;
	}
	
	public abstract void start (ReelPattern win, CellPositions positions);

	public final void addListener (Runnable listener) {
		// The same listener object is stored at most once.
		if (! listeners.contains (listener))
			listeners.addElement (listener);
	}
	
	public final void removeListener (Runnable listener) {
		listeners.removeElement (listener);
	}

	protected final void notifyListeners() {
		// Iterating over a copy lets a listener remove itself while it is being run, as
		// WinSwitcher does with its next-win callback.
		Vector listenerVector = (Vector) listeners.clone();
		for (int i = 0, l = listenerVector.size(); i < l; i++)
			((Runnable) listenerVector.elementAt (i)).run();
	}
	
	public final void setVolume (int v) {
		volume = v;
	}

	public abstract boolean isFinished();
	public abstract void stop(); 
	
	protected final String formatValue (double val) {
		// A zero amount gives null, so callers get null text for a win without cash.
		if (val == 0)
			return null;

		// A MoneyFormat receives the policy held in volume; any other formatter formats the value
		// alone.
		if (viewport instanceof MoneyFormat)
			return ((MoneyFormat) viewport).format (val, volume);

		return viewport.format (val);
	}
}
