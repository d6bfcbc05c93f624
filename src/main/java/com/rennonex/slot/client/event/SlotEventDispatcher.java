/*
 * Keeps a list of listeners and hands each dispatched event to all of them synchronously, in
 * registration order.
 */
package com.rennonex.slot.client.event;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import java.util.Vector;

public class SlotEventDispatcher {

    static final Logger LOG = Check.getChannel("slot.client");
    private final Vector listeners = new Vector();
		
	public SlotEventDispatcher() {
	}
	
	public void dispatch(SlotEvent anEvent) {
		// The message string is built only when verbose logging is on.
		if (LOG.logVerbose)
			LOG.verbose("SlotEvent "+anEvent);
		// iterate over a copy so listeners may register while an event is dispatched
		Vector all=(Vector)listeners.clone();
		// A listener added during dispatch misses the current event, because the count comes from
		// the copy.
		int count=all.size();
		for (int i=0;i<count;i++)
			((SlotEventListener)all.elementAt(i)).onEvent(anEvent);
	}
	
	public void addListener(SlotEventListener aListener) {
		// Vector.contains compares with equals, so registering the same listener again is ignored.
		if (!listeners.contains(aListener))
			listeners.addElement(aListener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
}
