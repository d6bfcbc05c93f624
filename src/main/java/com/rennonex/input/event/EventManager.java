package com.rennonex.input.event;

/**
 * The definition of an abstraction layer for events. The basic
 * operations to register and remove interest to events and to deliver events.
 */
public interface EventManager
{
	/**
	 * Method to release all listeners and clear the manager.
	 *
	 */
	void clear();
	/**
	 * Registers interest for an event
	 *
	 * @param eventCode
	 * @param listener
	 */
	void register(int eventCode, Listener listener);
	/**
	 * Registers interest for an event
	 *
	 * @param eventCode
	 * @param handlerKey
	 * @param listener
	 * @param priority
	 */
	void register(int eventCode, Object handlerKey, Listener listener, int priority);
	/**
	 * Removes the interest to all events.
	 *
	 * @param listener The listener to remove.
	 */
	void unregister(Listener listener);
	/**
	 * Registers interest to a group of events.
	 *
	 * @param eventCodes
	 * @param listener
	 */
	void registerAll(int[] eventCodes, Listener listener);
	/**
	 * Delivers an event without pushing it into the event queue.
	 *
	 * @param event
	 */
	boolean dispatch(Event event);
}
