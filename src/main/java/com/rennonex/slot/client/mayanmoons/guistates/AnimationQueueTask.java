/*
 * Reveals a reel's hidden children one at a time while running their queued keyframe animations,
 * then flushes whatever is left all at once. The owner queues animators and sets a threshold; each
 * run() call either starts one animation (revealing child index and advancing it) or, once index
 * reaches the threshold, starts all remaining ones together. Each batch registers this task as an
 * end listener, so it can be run again once that animation ends. A run() with nothing pending
 * marks the task finished and notifies a MoonTransformationState owner.
 */
package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.e.a.actions.DrawTask;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Sound;
import com.rennonex.slot.client.gui.state.GuiState;

import java.util.Vector;

class AnimationQueueTask
implements Runnable
{
	final GuiState owner;
	
	Container reel;
	int threshold;
	Vector pending;
	boolean finished;
	int index;
	
	public AnimationQueueTask(GuiState owner, Container reel)
	{
		this.owner = owner;
		
		this.reel = reel;
		pending = new Vector();
		finished = false;
		index = 0;
	}
	
	public void setThreshold(int t)
	{
		threshold = t;
	}
	
	public void queueAnimation(KeyframeAnimator action)
	{
		pending.add(action);
	}
	
	public boolean isFinished()
	{
		// True as soon as the queue is empty, so a task with nothing queued yet already counts as
		// finished.
		return (!reel.isAttached()) || finished || (pending.isEmpty());
	}
	
	public void run()
	{
		// A detached or empty reel makes run() a no-op, leaving finished untouched.
		if (!reel.isAttached() || reel.getChildCount() == 0)
			return;
	
		if (pending.isEmpty())
		{
			finished = true;
			
			if (owner instanceof MoonTransformationState)
				((MoonTransformationState)owner).onFinish();
		}
		// Threshold not reached yet, only 1 animation
		else if (index < threshold)
		{
			// Example with threshold 2 and five animators queued: two calls reveal children 0 and
			// 1 one by one, the third reveals children 2 to 4 together.
			Sound moonSound = owner.getGui().getSettings().getResourceManager().getSound("audio/feature_moon.mp3");
			reel.getChild(index++).setHidden(false);
			// Animators run in queue order, and the reel child at index is revealed alongside each
			// one.
			KeyframeAnimator animator = (KeyframeAnimator) pending.firstElement();
			animator.addStartListener(new DrawTask(owner.getGui().getSettings().getSoundPlayer(), moonSound));
			animator.addEndListener(this);
			animator.start();
			// Removed only after start(), so the queue shrinks by exactly one per single-step
			// call.
			pending.removeElement(animator);
		}
		// SYMBOLS, play ALL at once
		else
		{
			for (int i = 0; i < pending.size(); ++i)
			{
				reel.getChild(index++).setHidden(false);
				KeyframeAnimator animator = (KeyframeAnimator) pending.elementAt(i);
				// Only the last animator of the batch gets the end listener, so the batch as a
				// whole triggers one follow-up run.
				if (animator == pending.lastElement())
				{
					animator.addEndListener(this);
				}
				animator.start();
			}
			// Emptying the queue makes the next run() take the finish branch.
			pending.clear();
		}
	}
}
