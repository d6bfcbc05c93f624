/*
 * Turns a card by swapping two sprites over a fixed duration: the outgoing sprite's first
 * setOffset value falls from 1 to 0 in the first half, then the incoming sprite's rises from 0 to
 * 1.
 */
package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.animation2.Animator2;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.TiledImageNode;
import com.rennonex.ui.widget.TransformNode;

class TurnAnimation extends Animator2
{
	TiledImageNode fromSprite;
	TiledImageNode toSprite;
	int duration;
	int startTime8;

	TurnAnimation
	(
		TimedTaskQueue scheduler,
		TiledImageNode fromSprite,
		TiledImageNode toSprite,
		int duration)
	{
		super(scheduler, 10, false);
		this.fromSprite = fromSprite;
		this.toSprite = toSprite;
		this.duration = duration;
		startTime8 = 0;
		// The target sprite stays hidden until the second half of the turn.
		toSprite.setHidden(true);
	}
	
	/**
	 * Called on each tick, return true if the animation
	 * is still running or false if finished.
	 */
	@Override
	protected boolean tick(int currentTime)
	{
		boolean isRunning = false;
		// If either sprite is detached, tick returns false and the animation ends.
		if (fromSprite.isAttached() && toSprite.isAttached())
		{
			// Zero marks an unset start, so the first tick's time becomes the origin.
			if (this.startTime8 == 0)
				startTime8 = currentTime;
			
			int elapsed = currentTime - startTime8; 
			int acceleration = duration / 2;
			if (elapsed >= duration) // the animation's over
			{
				fromSprite.setHidden(true);
				toSprite.setHidden(false);
				((TransformNode) toSprite).setOffset(1, 1);
			}
			else
			{				
				// With duration 400 the midpoint is 200: at elapsed 50 the outgoing value is 0.75,
				// and at elapsed 300 the incoming value is 0.5.
				if (elapsed < acceleration) // first half: shrink the from sprite
				{
					fromSprite.setHidden(false);
					toSprite.setHidden(true);
					((TransformNode) fromSprite).setOffset(1d * (acceleration - elapsed) / acceleration, 1);					
				}
				else
				{
					fromSprite.setHidden(true);
					toSprite.setHidden(false);
					((TransformNode) toSprite).setOffset(1d * (elapsed - acceleration) / acceleration, 1);					
				}
				isRunning = true;
			}
		}
		
		return isRunning;
	}

}
