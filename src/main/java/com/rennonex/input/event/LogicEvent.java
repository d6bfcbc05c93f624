/*
 * Higher-level event that carries only a code. KeyboardEventRouter creates one with LOGIC_TYPE_1
 * for a backspace or KEY_TYPE_1 key and with LOGIC_TYPE_2 for KEY_TYPE_2, then dispatches it, so
 * handlers registered under those codes receive it through onLogic.
 */
package com.rennonex.input.event;

import com.rennonex.core2.MiscUtil;

/**
 * LogicEvent
 */
public class LogicEvent
extends Event
{
	/* constant */
	public static final int				LOGIC_TYPE_1				= MiscUtil.nextId();
	public static final int				LOGIC_TYPE_2				= MiscUtil.nextId();

	public LogicEvent(int eventCode)
	{
		super(eventCode);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#dispatch(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean dispatch(Listener listener)
	{
		return ((LogicListener)listener).onLogic(this);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#acceptsListener(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean acceptsListener(Listener listener)
	{
		return (listener instanceof LogicListener);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#toString()
	 */
	@Override
	public String toString()
	{
		return "LogicEvent type[" + code + "]";
	}

}
