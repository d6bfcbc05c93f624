/*
 * Abstract base for gesture events that keeps the code and data passed to its constructor and
 * routes delivery to GestureListener.onGesture. DefaultEventManager calls acceptsListener first,
 * so the cast in dispatch only sees GestureListener instances.
 */
package com.rennonex.input.event;

/**
 * Gesture Event
 */
public abstract class GestureEvent
extends Event
{
	public GestureEvent(int eventCode, Object data)
	{
		super(eventCode, data);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#dispatch(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean dispatch(Listener listener)
	{
		return ((GestureListener)listener).onGesture(this);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#acceptsListener(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean acceptsListener(Listener listener)
	{
		return (listener instanceof GestureListener);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#toString()
	 */
	@Override
	public String toString()
	{
		return "GestureEvent[" + code + "]";
	}
}
