package com.rennonex.ui.widget;

class RefreshTask implements Runnable
{
	TimelineNode target;
	
	/** Creates a RefreshTask that advances the given target. */
	RefreshTask(TimelineNode target)
	{
		this.target = target;
	}
	
	@Override
	public void run()
	{
		// Advances the target once per run. It does not reschedule itself.
		target.advance();
	}
}
