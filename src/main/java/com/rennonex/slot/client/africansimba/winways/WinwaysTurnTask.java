package com.rennonex.slot.client.africansimba.winways;

import com.rennonex.animation2.BlinkAnimator;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Handles the turning of the reels and blinking of the golden and silver counters.
 * 
 * Schedule with the TimedTaskQueue to turn the reels continuously.
 */
class WinwaysTurnTask implements Runnable
{
	private WinwaysFeature feature;
	private TimedTaskQueue scheduler;
	private ImageTile[] reels;
	private int position;
	private boolean forward;
	
	/**
	 * Creates an instance of the WinwaysTurnTask with the given feature and given start position
	 * @param feature that created this reel turn
	 * @param position to start with
	 * @param scheduler that runs the animations and the next turn
	 */
	public WinwaysTurnTask(WinwaysFeature feature, int position, TimedTaskQueue scheduler)
	{
		this.feature = feature;
		this.position = position;
		this.scheduler = scheduler;
		
		initReels(position);
		// Starting at the last index, the turn goes backwards first. From any other position it
		// moves up.
		forward = position != WinwaysFeature.getLastReelIndex();
	}
	
	private void initReels(int position)
	{
		int[] x = { 467,569,670,771 };
		
		reels = new ImageTile[feature.symbols.length];
		for(int i=0; i<reels.length; ++i)
		{
			// Reels past the four known x positions fall back to x 100.
			reels[i] = new ImageTile(
				feature.turnReel.getParent(),
				i < x.length ? x[i] : 100,
				270,
				feature.symbols[i]);
		}
		
		updateReels(position);
	}
	
	private void playTurnAnimation(TimedTaskQueue scheduler, Widget[] animateThese)
	{
		if(animateThese.length > 0) new BlinkAnimator(scheduler, animateThese, 250, 250, 4).start();
	}
	
	/**
	 * Hides every reel image left of the position. For example, position 2 hides reels 0 and 1 and
	 * shows reel 2 onwards.
	 */
	private void updateReels(int position)
	{
		for(int i=0; i<reels.length; ++i) 
		{
			reels[i].setHidden(position > i);
		}
	}
	
	public final void dispose()
	{
		for (int i = 0; i < reels.length; i++) {
			Widget.destroy(reels[i]);
		}
	}
	
	@Override
	public void run()
	{
		// Stop once the reels have been disposed
		if(feature.areReelsAlive())
		{
			// Set up reels
			int oldPosition = position;
			
			// The position ping-pongs between 0 and the last index. With last index 4, a start at
			// 3 runs 4, 3, 2, 1, 0, 1.
			this.position += forward ? 1 : -1;
			
			if(this.position == WinwaysFeature.getLastReelIndex())
			{
				forward = false;
			}
			
			else if(this.position == 0) forward = true;
			updateReels(position);
			
			feature.turnReel.highlightReel(position, oldPosition, false, true);
			feature.infoReel.highlightReel(position, oldPosition, false, true);

			// Animate
			Widget[] animateThese = new Widget[] {
				feature.turnReel.getReel(position), 
				feature.infoReel.getReel(position) 
			};
			
			// Blinks both reels' frames with the same 250, 250, 4 settings as
			// WinwaysFeature.startSpinner.
			playTurnAnimation(scheduler, animateThese);
		
			// Schedule next event
			scheduler.scheduleAfter(this, 2000);
		}
	}
}
