/*
 * Mouse wheel event that adds three scroll amounts to the inherited position. It overrides
 * acceptsListener to admit only MouseWheelListener, so DefaultEventManager skips a plain
 * MouseListener registered for the same code rather than calling its onMouse.
 */
package com.rennonex.input.event;

import com.rennonex.core2.MiscUtil;

/**
 * MouseWheelEvent
 */
public class MouseWheelEvent
extends MouseEvent
{
	/* constant */
	public static final int				WHEEL_TYPE			= MiscUtil.nextId();
	/* data */
	int									scrollX				= 0;
	int									scrollY				= 0;
	int									scrollZ				= 0;

	/**
	 * The inherited button is always 0. The scroll values are stored unchanged and read back
	 * through the matching getScroll methods.
	 */
	public MouseWheelEvent(int eventCode, int x, int y, int scrollX, int scrollY, int scrollZ)
	{
		super(eventCode, x, y, 0);
		this.scrollX = scrollX;
		this.scrollY = scrollY;
		this.scrollZ = scrollZ;
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#dispatch(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean dispatch(Listener listener)
	{
		return ((MouseWheelListener)listener).onMouseWheel(this);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#acceptsListener(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean acceptsListener(Listener listener)
	{
		return (listener instanceof MouseWheelListener);
	}

	public int getScrollX()
	{
		return scrollX;
	}

	public int getScrollY()
	{
		return scrollY;
	}

	public int getScrollZ()
	{
		return scrollZ;
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#toString()
	 */
	@Override
	public String toString()
	{
		return "MouseWheelEvent[" + code + "]";
	}
}
