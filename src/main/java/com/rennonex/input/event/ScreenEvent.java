/*
 * Screen event delivered to ScreenListener.onScreen, with width, height and depth readable through
 * getters. The protected constructor fixes the code at 0, so DefaultEventManager looks up its
 * handlers under the key "0" unless a subclass changes the protected code field.
 */
package com.rennonex.input.event;

import com.rennonex.core2.MiscUtil;

/**
 * ScreenEvent.
 */
public class ScreenEvent
	extends Event
{
	public static final int		SCREEN_TYPE_1= MiscUtil.nextId();
	public static final int		SCREEN_TYPE_2= MiscUtil.nextId();
	public static final int		SCREEN_TYPE_3= MiscUtil.nextId();

	protected ScreenEvent()
	{
		super(0);
	}

	@Override
	protected boolean dispatch(Listener listener)
	{
		return ((ScreenListener)listener).onScreen(this);
	}

	@Override
	protected boolean acceptsListener(Listener listener)
	{
		return (listener instanceof ScreenListener);
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public int getDepth()
	{
		return depth;
	}

	@Override
	public String toString()
	{
		return "ScreenEvent[" + code + "]";
	}
	private int width;
	private int height;
	private int depth;
}
