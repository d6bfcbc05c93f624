package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.animation2.GuiObjectAnimator;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * An animation that allows for non-lineair movements of a reel.
 */
class SpinAnimation extends GuiObjectAnimator
{
	// stop position recorded once the reel is finishing, -1 before that
	private int startIndex;
	/**
	 * The offset is a time offset, for the non-lineair movements the speedFactor might
	 *	vary over time. This parameter allows to move the animation a bit forwards or
	 * backwards in time: it is subtracted from the elapsed time, so positive values
	 * move backwards, negative forwards.
	 */
	private int offset;
	/**
	 * Creates a 'spin animation'; as a last non-lineair phase the animation is able
	 * to slow down the spin with a damped swing, and finally stop.
	 */
	SpinAnimation(TimedTaskQueue scheduler, SpinReel reel)
	{
		super(scheduler, reel, 1, false);
		setUpdateEveryFrame(true);
		
		// start immediately
		setActive(true);

		// -1 until the reel starts finishing. After that, tick switches to the damped phase.
		startIndex = -1;
	}

	/**
	 * Returns the swing in pixels for a distance past the stop position. The swing is
	 * e^(-1.6t)·sin(1.2t), with t in symbol heights, scaled by symbol height and reel speed. At t
	 * = 1 that is about 0.19. -1000000 marks the end: a negative distance, or more than 3 symbol
	 * heights.
	 */
	private int dampedOffset(int index)
	{
		int result = -1000000;
		
		SpinReel reel = reel();
		if (index >= 0)
		{
			// distance since the spinning has finished, in symbols
			double time = 1d * index / reel.getLayout().margin;
			if (!(time > 3))
			{
				double b = Math.exp(-time * 1.6); 
				double y = b * Math.sin(time * 1.2);
				
				double speed = reel.getSpeed();				
				result = (int)(reel.getLayout().margin * speed * y);
			}
		}
		
		return result;
	}
	
	private SpinReel reel()
	{
		return (SpinReel) getGuiObject();
	}
	
	/**
	 * Spins the reel with a backwards motion and fade out.
	 */
	@Override
	protected boolean tick(int index)
	{
		SpinReel reel = reel();
		int result = step();
		
		// Once finishing, the raw step only measures distance past the stop. The shown position is
		// the stop plus the swing.
		if (startIndex != -1)
		{
			int mark = dampedOffset(result - startIndex);
			// stop the animation
			if (mark <= -1000000)
			{
				int lastIndex = startIndex;
				reel.resetSymbols();				

				return false;
			}
			else
				result= mark + startIndex;
		}
		
		reel.layoutSymbols(result);
		// The stop position is captured once, on the first tick that sees the reel finishing.
		if (reel.isFinishing() && startIndex == -1)
		{
			startIndex = reel.getStopPixelPosition();
		}
		
		return true;
	}
	
	/**
	 * Calculates a new current position for the animation.
	 */
	public int step()
	{
		SpinReel reel = reel();		
		int speed = reel.getLayout().margin;
		int spinOffset = getCurrentTime() - getStartTime() - offset;
		
		// With a speed profile, each interval adds speed times its time. Time before the reel's
		// start time runs at the speed factor, and the last speed continues after the final
		// interval. Example: speeds {2,4}, durations {100,100}, 250 since spin gives 200+400+200 =
		// 800, then 800 × symbolHeight / 1000.
		if (reel.getSpeeds() != null && getCurrentTime() >= reel.getStartTime())
		{
			int timeSinceSpin = getCurrentTime() - reel.getStartTime() - offset;
			int[] speeds = reel.getSpeeds();
			int[] durations = reel.getDurations();	
			
			int s = reel.getSpeedFactor();
			spinOffset = Math.max(0, spinOffset - timeSinceSpin);
			int offset = (spinOffset * reel.getSpeedFactor());
			
			for (int i = 0; i < speeds.length; i++)
			{
				int t = Math.min(timeSinceSpin, durations[i]);
				timeSinceSpin -= durations[i];
				// When the time is used up, timeSinceSpin turns negative, the loop stops and the
				// tail below adds nothing.
				if (t < 0) // an interval might be skipped
					break;
									
				offset += speeds[i] * t;
				s = speeds[i];
			}
			
			// we're out of known time
			if (timeSinceSpin > 0)
				offset += (s * timeSinceSpin);
			
			return offset * speed/1000;
		}
		else
		{
			// Constant speed. For example, factor 3, elapsed 1000, symbol height 100 gives 300
			// pixels.
			return (spinOffset * speed * reel.getSpeedFactor())/1000;
		}
	}
	
	public void scheduleStep(int offset)
	{
		this.offset = offset;
	}
}
