/*
 * Callback that SlotEventDispatcher calls directly, once per dispatched event, on the dispatching
 * thread.
 */
package com.rennonex.slot.client.event;

public interface SlotEventListener {

	public void onEvent(SlotEvent anEvent);

}
