/*
 * Base class for all events. It holds an integer code, which DefaultEventManager turns into its
 * lookup key, and an optional data object that is matched against handler keys. Subclasses
 * override acceptsListener and dispatch to target their own listener interface.
 */
package com.rennonex.input.event;

/**
 * Events
 */
public abstract class Event
{
	/**
	 * protected for internal use only
	 */
	protected int				code;
	/* data */
	private Object				data;

	public Event(int eventCode)
	{
		this.code = eventCode;
		this.data = null;
	}

	public Event(int eventCode, Object data)
	{
		this.code = eventCode;
		this.data = data;
	}

	public int getCode()
	{
		return code;
	}

	protected boolean dispatch(Listener listener)
	{
		if (acceptsListener(listener))
		{
			return ((GenericEventListener)listener).onEvent(this);
		}
		return true;
	}

	public Object getData()
	{
		return data;
	}

	protected boolean acceptsListener(Listener listener)
	{
		return (listener instanceof GenericEventListener);
	}

	@Override
	public String toString()
	{
		return "Event[" + code + "]";
	}
}
