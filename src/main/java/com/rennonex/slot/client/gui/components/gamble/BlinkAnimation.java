package com.rennonex.slot.client.gui.components.gamble;

import com.rennonex.animation2.Animator2;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Simple animation class to blink the color of an UI node.
 * clock and interval are passed on to Animator2; target is the node whose color blinks.
 * The last three parameters define the blink behaviour:
 * -onTicks: How many ticks the background color stays visible between blinks;
 * -offTicks: How many ticks the blinking color stays visible; if not positive, the animation ends with the first blink;
 * -initialDelay: How many extra ticks the background color is visible at the beginning of the animation.
 *
 */
class BlinkAnimation extends Animator2 {
	
	Container target;
	int countdown, onTicks, offTicks;
	ColorTransform blinkValue;
	boolean toggled;
	
	BlinkAnimation(TimedTaskQueue clock, Container target, int interval) {
		// Defaults: one tick per phase and no initial delay.
		this(clock, target, interval, 1, 1, 0);
	}
	
	public BlinkAnimation(TimedTaskQueue clock, Container target, int interval, int onTicks, int offTicks,
			int initialDelay) {
		this (clock, target, interval, onTicks, offTicks, initialDelay, new ColorTransform(50));
	}
	
	public BlinkAnimation(TimedTaskQueue clock, Container target, int interval, int onTicks, int offTicks,
			int initialDelay, ColorTransform blinkValue) {
		super(clock, interval, false);
		
		this.target = target;
		// With onTicks 1 and initialDelay 0, the first animate call already applies the blink
		// color.
		this.countdown = onTicks+initialDelay;
		this.onTicks = onTicks;
		this.offTicks = offTicks;
		this.blinkValue = blinkValue;
	}
	
	@Override
	protected boolean tick(int time) {
		if (this.target == null || !this.target.isAttached()) {
			return false;
		}
		// Each call uses up one tick. When the count runs out, the state flips and the count
		// reloads from onTicks or offTicks.
		this.countdown--;
		if (this.countdown <= 0) {
			if (this.toggled) {
				// A null background removes the blink color.
				this.target.setBackground((ColorTransform) null);
				this.toggled = false;
				this.countdown = this.onTicks;
			}
			else {
				this.target.setBackground(this.blinkValue);
				this.toggled = true;
				this.countdown = this.offTicks;
				// The blink color stays applied when the animation ends here.
				if (this.offTicks <= 0) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Applies the given background only while the target is attached. Clearing target makes every
	 * later animate call return false.
	 */
	protected void stop(ColorTransform background) {
		if (this.target != null && this.target.isAttached()) {
			this.target.setBackground(background);
		}
		this.target = null;
	}
	
}
