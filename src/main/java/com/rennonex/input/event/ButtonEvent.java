/*
 * Button input event that carries an event code and an arbitrary data object. DefaultEventManager
 * calls acceptsListener before dispatch, so only ButtonListener handlers reach the cast in
 * dispatch, which forwards to onButton and returns its processed flag.
 */
package com.rennonex.input.event;

import com.rennonex.core2.MiscUtil;

/**
 * Button Event
 */
public class ButtonEvent
extends Event
{
	/* constant */
	public static final int				TYPE_1				= MiscUtil.nextId();
	public static final int				TYPE_2				= MiscUtil.nextId();
	public static final int				TYPE_3				= MiscUtil.nextId();
	public static final int				TYPE_4				= MiscUtil.nextId();
	public static final int				TYPE_5				= MiscUtil.nextId();
	public static final int				TYPE_6				= MiscUtil.nextId();

	/**
	 * eventCode is normally one of the TYPE constants, which are set from MiscUtil.nextId in
	 * declaration order when the class initializes. DefaultEventManager compares data against each
	 * registration's handler key.
	 */
	public ButtonEvent(int eventCode, Object data)
	{
		super(eventCode, data);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#dispatch(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean dispatch(Listener listener)
	{
		return ((ButtonListener)listener).onButton(this);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#acceptsListener(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean acceptsListener(Listener listener)
	{
		return (listener instanceof ButtonListener);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#toString()
	 */
	@Override
	public String toString()
	{
		return "ButtonEvent[" + code + "]";
	}
}
