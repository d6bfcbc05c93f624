/*
 * Touch event that carries a position, a pointer id and a pressure value and is delivered to
 * TouchListener.onTouch. It is dispatched under one of the four TOUCH_TYPE codes and carries no
 * data object, so getData returns null.
 */
package com.rennonex.input.event;

import com.rennonex.core2.MiscUtil;

/**
 * TouchEvent
 */
public class TouchEvent
extends Event
{
	/* constant */
	public static final int				TOUCH_TYPE_1		= MiscUtil.nextId();
	public static final int				TOUCH_TYPE_2		= MiscUtil.nextId();
	public static final int				TOUCH_TYPE_3		= MiscUtil.nextId();
	public static final int				TOUCH_TYPE_4		= MiscUtil.nextId();
	/* data */
	private int							touchX;
	private int							touchY;
	private int							pointerId;
	private int							pressure;

	/**
	 * The four values are stored unchanged as ints and exposed through matching getters. The event
	 * code decides which handler list DefaultEventManager walks.
	 */
	public TouchEvent(int eventCode, int touchX, int touchY, int pointerId, int pressure)
	{
		super(eventCode);
		this.touchX = touchX;
		this.touchY = touchY;
		this.pointerId = pointerId;
		this.pressure = pressure;
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#dispatch(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean dispatch(Listener listener)
	{
		return ((TouchListener)listener).onTouch(this);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#acceptsListener(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean acceptsListener(Listener listener)
	{
		// DefaultEventManager checks this before calling dispatch, which is why dispatch can cast
		// without testing.
		return (listener instanceof TouchListener);
	}

	public int getTouchX()
	{
		return touchX;
	}

	public int getTouchY()
	{
		return touchY;
	}

	public int getPointerId()
	{
		return pointerId;
	}

	public int getPressure()
	{
		return pressure;
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#toString()
	 */
	@Override
	public String toString()
	{
		return "TouchEvent[" + code + "]";
	}
}
