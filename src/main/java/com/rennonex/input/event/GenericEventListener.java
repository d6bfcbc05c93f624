package com.rennonex.input.event;

/**
 * By default all events can be processed by this event listener
 */
public interface GenericEventListener
	extends Listener
{
	/**
	 * @param event
	 * @return true if event got processed.
	 */
	boolean onEvent(Event event);
}
