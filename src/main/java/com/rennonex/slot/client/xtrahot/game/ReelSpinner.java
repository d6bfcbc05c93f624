/*
 * Runs one looping feature-reel animation over three reel views as a small message machine.
 * start(), the blink timeline's end listener and the reels' end listeners all feed string messages
 * into deliver. A cycle is "start" (show and spin the reel views), then "stop" 500 ms later (apply
 * the next stop row), then three "stopped" notifications, after which the next cycle is scheduled.
 * stepIndex walks the four stop rows and wraps. dispose must be called to detach listeners,
 * destroy the widgets and cancel whatever is still scheduled.
 */
package com.rennonex.slot.client.xtrahot.game;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.animation2.BlinkAnimator;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.TimedTaskQueue;

class ReelSpinner implements Callback{

	private BlinkAnimator timeline;
	/**
	 * Holds only the most recently posted message, because postMessage overwrites it; dispose can
	 * cancel just that one.
	 */
	private CallbackRunner pendingEvent;
	private TimedTaskQueue dispatcher;
	
	private ReelGrid[] reelSprites;
	private MeterComponent[] reelViews;
	/**
	 * Row of stopPositions used next, 0 to 3.
	 */
	private int stepIndex;
	/**
	 * Reels finished in the current cycle; reset to zero once all three have reported.
	 */
	private int stoppedCount;
	private CallbackRunner[] stopListeners;
	private int[][] stopPositions;
	private char[][][] symbolStrips;
	/**
	 * Fixed at construction; decides how each finished cycle is restarted.
	 */
	private int spinMode;
	private ImageTile scheduler;
	
	public ReelSpinner(TimedTaskQueue dispatcher, MeterComponent[] reels, ReelGrid[] reelSprites, int[][] stopPositions, char[][][] symbolStrips, int spinMode, ImageTile scheduler){
		this.dispatcher = dispatcher;
		this.reelViews = reels;
		this.reelSprites = reelSprites;
		this.stopPositions = stopPositions;
		this.symbolStrips = symbolStrips;
		this.spinMode = spinMode;
		this.scheduler = scheduler;
		
		stepIndex = 0;
		stoppedCount = 0;
		stopListeners = new CallbackRunner[reels.length];
		for (int i=0; i<reels.length; i++){
			// One runner per reel view, delivering "stopped" here when that reel's end listeners
			// fire. They are kept so dispose can remove them.
			stopListeners[i] = new CallbackRunner(this, "stopped");
			reels[i].addEndListener(stopListeners[i]);
		}
	}
	
	private void postMessage(Object message, int delay){
		pendingEvent = new CallbackRunner(this, message);
		dispatcher.scheduleAfter(pendingEvent, delay);
	}
	
	public void start(){
		if (spinMode == 1)
			startTimeline();
		else
			postMessage("start", 6*1000);
	}

	@Override
	public void deliver(Object t) {
		// Every message is dropped unless the first three reel views exist and are attached. A
		// dropped message schedules nothing, so once the views detach the loop ends by itself.
		// deliver assumes at least three reel views.
		if (t != null && reelViews != null && reelViews[0] != null && reelViews[1] != null && reelViews[2] != null && reelViews[0].isAttached() && reelViews[1].isAttached() && reelViews[2].isAttached()) {
			// Clears the handle before any new message is posted below.
			pendingEvent = null;
			if (t.equals("start")){
				reelSprites[0].setHidden(true);
				reelSprites[1].setHidden(true);
				reelSprites[2].setHidden(true);
				
				// The stop is queued before the reels start. It arrives 500 ms later, after
				// stepIndex has already advanced.
				postMessage("stop", 500);
				
				reelViews[0].setHidden(false);
				reelViews[1].setHidden(false);
				reelViews[2].setHidden(false);				
				
				// Each reel view gets its own strip set, symbolStrips[0] to [2], but all three use
				// the same stop row.
				reelViews[0].setReelSet(new ReelSet(symbolStrips[0]), stopPositions[stepIndex]);
				reelViews[1].setReelSet(new ReelSet(symbolStrips[1]), stopPositions[stepIndex]);
				reelViews[2].setReelSet(new ReelSet(symbolStrips[2]), stopPositions[stepIndex]);
				// Advances and wraps through 0, 1, 2, 3, 0. Example: with stepIndex 0 the reels
				// start from row 0, stepIndex becomes 1, and the following "stop" lands them on
				// row 1; the next cycle then starts from row 1.
				stepIndex = ++stepIndex % 4;

				reelViews[0].startAllReels();
				reelViews[1].startAllReels();
				reelViews[2].startAllReels();
			}else if (t.equals("stop")){
				// Uses the advanced row, so each cycle ends one row further on than it began.
				reelViews[0].applyStops(stopPositions[stepIndex], new ReelSet(symbolStrips[0]));
				reelViews[1].applyStops(stopPositions[stepIndex], new ReelSet(symbolStrips[1]));
				reelViews[2].applyStops(stopPositions[stepIndex], new ReelSet(symbolStrips[2]));
			}else if (t.equals("stopped")){
				stoppedCount = stoppedCount + 1;
				// Waits until each of the three reels has reported before scheduling the next
				// cycle.
				if (stoppedCount == 3){
					stoppedCount = 0;
					// Only mode 1 restarts through the blink timeline; every other mode waits 6000
					// ms before the next "start".
					if (spinMode == 1)
						startTimeline();
					else
						postMessage("start", 6*1000);
				}
			}
		}
	}

	public void dispose() {
		if (reelViews != null){
			for (int i=0; i<reelViews.length; i++){
				// End listeners are removed first so a reel finishing during teardown no longer
				// reports "stopped" here.
				reelViews[i].removeEndListener(stopListeners[i]);
				
				Widget.destroy(reelViews[i]);
			}
		}
		if (reelSprites != null){
			for (int i=0; i<reelSprites.length; i++)
				Widget.destroy(reelSprites[i]);
		}
		
		// Only the last posted message can be cancelled here.
		if (pendingEvent != null){
			dispatcher.cancel(pendingEvent, false);
			pendingEvent = null;
		}
		
		if (timeline != null)
			timeline.cancel();
	}

	protected void startTimeline(){
		// Cancels any previous timeline so only one blink animation drives the restarts.
		if (timeline != null)
			timeline.cancel();

		Widget[] scheduledObjects = new Widget[] {scheduler};
		timeline = new BlinkAnimator(dispatcher, scheduledObjects, 500, 500, 12); 

		// When the blink finishes, this listener delivers "start", which begins the next spin
		// cycle.
		timeline.addEndListener(new CallbackRunner(this, "start"));
		timeline.start();
	}
	
}
