/*
 * Pointer event that carries a position and a button number and is delivered to
 * MouseListener.onMouse. The five MOUSE constants are the codes it is dispatched under. No data
 * object is passed, so getData returns null for every mouse event.
 */
package com.rennonex.input.event;

import com.rennonex.core2.MiscUtil;

/**
 * MouseEvent
 */
public class MouseEvent
extends Event
{
	/* constant */
	public static final int				MOUSE_DOWN		= MiscUtil.nextId();
	public static final int				MOUSE_UP		= MiscUtil.nextId();
	public static final int				MOUSE_CLICK		= MiscUtil.nextId();
	public static final int				MOUSE_MOVE		= MiscUtil.nextId();
	public static final int				MOUSE_DRAG		= MiscUtil.nextId();
	/* data */
	int									posX				= 0;
	int									posY				= 0;
	int									button;

	/**
	 * x and y are stored in posX and posY and read back through getX and getY. MouseWheelEvent
	 * passes 0 as the button.
	 */
	public MouseEvent(int eventCode, int x, int y, int button)
	{
		super(eventCode);
		this.posX = x;
		this.posY = y;
		this.button = button;
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#dispatch(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean dispatch(Listener listener)
	{
		return ((MouseListener)listener).onMouse(this);
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#acceptsListener(com.rennonex.input.event.Listener)
	 */
	@Override
	protected boolean acceptsListener(Listener listener)
	{
		return (listener instanceof MouseListener);
	}

	public int getX()
	{
		return posX;
	}

	public int getY()
	{
		return posY;
	}

	public int getButton()
	{
		return button;
	}
	/* (non-Javadoc)
	 * @see com.rennonex.input.event.Event#toString()
	 */
	@Override
	public String toString()
	{
		return "MouseEvent[" + code + "]";
	}
}
