package com.rennonex.input.event;

/**
 * Object containing the handler and its priority.
 * Smaller numbers are prioritized.
 */
public class HandlerRegistration {

	/**
	 * Null handler means every event of the code; otherwise it must equal the event data.
	 */
	public Object handler;
	/**
	 * The manager compares listeners by identity.
	 */
	public Listener listener;
	public int priority;

	public HandlerRegistration(Object handler, Listener listener, int priority)	{
		this.handler = handler;
		this.listener = listener;
		this.priority = priority;
	}
}
