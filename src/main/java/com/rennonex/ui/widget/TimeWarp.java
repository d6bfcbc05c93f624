package com.rennonex.ui.widget;

/**
 * Maps the time of a TimedTaskQueue to a warped time. A class deriving from TimeWarp may be used
 * to speed up or slow down game actions.
 */
public abstract class TimeWarp
{

	/**
	 * Called by TimedTaskQueue.tick() with the current time before it gets warped.
	 * @param time	the time passed as a parameter
	 */
	public void notifyTime(int time)
	{
	}

	/**
	 * Returns the warped time corresponding to the given time.
	 * @param time	the time passed as a parameter
	 * @return		the warped time
	 */
	public int warp(int time)
	{
		// Identity by default, so a queue using this base class behaves as if no warp were set.
		return time; // no time warp by default
	}

}
