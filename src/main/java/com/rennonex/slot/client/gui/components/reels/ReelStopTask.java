package com.rennonex.slot.client.gui.components.reels;

/**
 * Used to schedule a reel stop while still spinning ...
 */
class ReelStopTask implements Runnable
{
	SpinReel reel;
	
	public ReelStopTask(SpinReel reel)
	{
		this.reel = reel;
	}
	
	@Override
	public void run()
	{
		// set the SpinReel to stop at the next possible period
		if (reel != null && reel.isAttached())
			reel.finishSpin();
	}
}
