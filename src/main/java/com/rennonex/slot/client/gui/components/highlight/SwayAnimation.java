/*
 * Animator that swings a widget's scalar value along a sine wave of the given amplitude and
 * period, timed from its first tick.
 */
package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.animation2.Animator2;
import com.rennonex.ui.widget.ScalarTarget;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

class SwayAnimation extends Animator2 {
	
	Widget symbol;
	double amplitude;
	int period;
	int startTime;
	
	
	
	SwayAnimation(TimedTaskQueue clock, Widget symbol, double maxDegree, int periodMs) {
		super(clock, 50, false);
		this.symbol = symbol;
		amplitude = maxDegree;
		period = periodMs;
		startTime = 0;
	}
	
	
	
	/**
	 * Returns false once the widget is detached. For example, with a period of 1000 and 250 ms
	 * since the first tick, phase 0.25 gives sin(π/2) = 1, the full amplitude.
	 */
	@Override
	protected boolean tick(int now) {
		double temp, value;
		if ( !symbol.isAttached() )
			return false;
		
		if ( startTime == 0 )
			startTime = now;
		
		temp = (now - startTime) % period;
		temp = temp / period;
		
		if ( symbol instanceof ScalarTarget ) {
			value = Math.sin(temp * 2 * Math.PI);
			value = amplitude * value;
			((ScalarTarget) symbol).setValue(value);
		}
		
		return true;
	}
	
}
