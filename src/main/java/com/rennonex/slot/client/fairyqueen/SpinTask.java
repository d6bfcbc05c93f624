/*
 * Wraps one reel animation as a Runnable that can run at once or be queued on a task queue with a
 * delay. The constructor picks one of two mechanisms depending on whether a texture is given. The
 * listener and run methods then route to whichever one was built, and the other field stays null.
 */
package com.rennonex.slot.client.fairyqueen;

import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimelineNode;

public class SpinTask implements Runnable {
	
	private KeyframeAnimator listeners;
	private TimelineNode reelRunner;

	public SpinTask(Container reelContainer, int width, int height,
			int i, int length, Action action, 
			Texture reelTexture, TimedTaskQueue taskQueue,
			int firstIndex, int lastIndex) {
		
		// With a texture, the reel becomes an image tile that starts at value 0, driven by a
		// keyframe animator on the task queue. In this mode action, firstIndex and lastIndex are
		// not used.
		if (reelTexture != null) {
		
			ImageTile reel = new ImageTile(reelContainer, width, height, 
					i, length, reelTexture, 0, 0);			
			reel.setValue(0);
			this.listeners = new KeyframeAnimator(
					taskQueue,
					reel, false, 0, 1000, 0, -1);

		} else {
		
			this.reelRunner = new TimelineNode(reelContainer, width, height, i, length, 
					action, firstIndex, lastIndex, 0, 0);

		}
	}
	
	public void runImmediately() {
		run();
	}
	
	/**
	 * Queues this task on the given queue, so run() is called after the given time.
	 */
	public void scheduleOn(TimedTaskQueue waitBySlowMotion, int time) {
		waitBySlowMotion.scheduleAfter(this, time);
	}

	public void addStartListener(Runnable startSoundOrNull) {
		if (this.listeners != null) {
			this.listeners.addStartListener(startSoundOrNull);
		} else if (this.reelRunner != null) {
			this.reelRunner.addStartAction(startSoundOrNull);
		}
	}

	public void addEndListener(Runnable stopSoundOrNull) {
		if (this.listeners != null) {
			this.listeners.addEndListener(stopSoundOrNull);
		} else if (this.reelRunner != null) {
			this.reelRunner.addEndAction(stopSoundOrNull);
		}
	}

	@Override
	public void run() {
		if (this.listeners != null) {
			this.listeners.start();
		} else if (this.reelRunner != null && 
				this.reelRunner.isAttached()) {
			this.reelRunner.play();
		}
	}

}
