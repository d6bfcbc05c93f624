package com.rennonex.ui.widget;

/**
 * The DefaultTooltipStyle is a SharedContext that defines the basic gesture values.
 */
public class DefaultTooltipStyle implements SharedContext
{

	/** Returns the touch slop in pixels. */
	@Override
	public int getTouchSlop()
	{
		// All values are constants. A subclass can override a single getter and keep the other
		// settings.
		return 15;
	}

	/** Returns the scroll slop in pixels. */
	@Override
	public int getScrollSlop()
	{
		return 100;
	}

	/** Returns the double tap slop in pixels. */
	@Override
	public int getDoubleTapSlop()
	{
		return 150;
	}

	/** Returns the minimum fling velocity. */
	@Override
	public int getMinFlingVelocity()
	{
		return 20;
	}

	/** Returns the maximum fling velocity. */
	@Override
	public int getMaxFlingVelocity()
	{
		return 2000;
	}

	/** Returns the long press delay in milliseconds. */
	@Override
	public int getLongPressDelay()
	{
		return 500;
	}

	/** Returns the show press delay in milliseconds. */
	@Override
	public int getShowPressDelay()
	{
		return 180;
	}

	/** Returns the double tap timeout in milliseconds. */
	@Override
	public int getDoubleTapTimeout()
	{
		return 300;
	}

	/** Returns the minimum scroll interval. */
	@Override
	public int getMinScrollInterval()
	{
		return 0;
	}

}
