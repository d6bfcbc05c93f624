package com.rennonex.ui.widget;

/**
 * The DefaultTooltipStyle is a SharedContext that defines the basic tooltip values.
 */
public class DefaultTooltipStyle implements SharedContext
{

	/** Returns the width of the padding. */
	@Override
	public int getPadding()
	{
		// All values are constants. A subclass can override a single getter and keep the other
		// settings.
		return 15;
	}

	/** Returns the maximum width. */
	@Override
	public int getMaxWidth()
	{
		return 100;
	}

	/** Returns the maximum height. */
	@Override
	public int getMaxHeight()
	{
		return 150;
	}

	/** Returns the width of the margin. */
	@Override
	public int getMargin()
	{
		return 20;
	}

	/** Returns the long delay in milliseconds. */
	@Override
	public int getLongDelay()
	{
		// Delays are in milliseconds. The long delay is four times the short one.
		return 2000;
	}

	/** Returns the short delay in milliseconds. */
	@Override
	public int getShortDelay()
	{
		return 500;
	}

	/** Returns the fade duration in milliseconds. */
	@Override
	public int getFadeDuration()
	{
		return 180;
	}

	/** Returns the retry delay in milliseconds. */
	@Override
	public int getRetryDelay()
	{
		return 300;
	}

	/** Returns the offset. */
	@Override
	public int getOffset()
	{
		return 0;
	}

}
