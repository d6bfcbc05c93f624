package com.rennonex.casinolobbymanager.client;

import com.rennonex.animation2.Animator2;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.core.random.ThrottleTimer;

/**
 * Every 25 to 30 seconds, moves one cell between an unflipped offset and the flipped offset 0.
 */
class PeriodicPulseAnimation extends Animator2 {
	private SpinDescriptor target;
	private int factor;
	private boolean flipped;
	private int counter;
	private int lastTick;
	/** Time passed since the last switch. 0..period */
	private int accumulated;
	private int period;
	private TableLobbyView owner;

	PeriodicPulseAnimation(TimedTaskQueue loader, ThrottleTimer random, SpinDescriptor target, int displayRows, TableLobbyView owner ) {
		// Tick every second.
		super(loader, 1000, false);
		this.flipped = random.chance(0.5);
		// The factor is always odd: a draw of 2 gives 5.
		this.factor = (random.nextBelow(displayRows / 2) * 2) + 1;
		this.target = target;
		// For every single element, throw a parameter.
		this.counter = random.nextBelow(2);
		// Switch each cell every 25..30sec.
		this.period = random.nextBelow(5000) + 25000;
		// Already past a bit of the timespan.
		this.accumulated = random.nextBelow(25000);
		this.owner = owner;
	}

	@Override
	public void start() {
		step();
		// lastTick is taken after the first step, so the first tick measures from start().
		this.lastTick = this.getCurrentTime();
		super.start();
	}

	@Override
	protected boolean tick(int currentTime) {
		int passedTime = currentTime - lastTick;
		lastTick = currentTime;
		LobbyView ctr = owner.getCell(target);
		// A cell without a scroller stops the animation. A hidden cell keeps it running, but no
		// time accumulates.
		if (ctr != null && ctr.scroller == null)
			return false;
		if (ctr != null && Widget.isAlive(ctr.scroller)
				&& ctr.scroller.isHidden())
			return true;
		// Only active cells switch.
		if (!target.active)
			return true;
		// Update by how much time is over. For every expiry, switch.
		accumulated = passedTime + accumulated;
		// Only one period is subtracted, so any surplus stays: 60000 with a period of 25000 leaves
		// 35000, which switches again on the next tick.
		if (accumulated < period)
			return true;
		// Multiple expiries at the same time are not relevant.
		accumulated -= period;
		// Stay flipped for two periods, then unflipped for one.
		if (flipped) {
			// Flipped lasts two expiries and unflipped lasts one.
			counter++;
			if (counter == 2) {
				flipped = false;
				counter = 0;
			}
		} else {
			flipped = true;
		}
		step();
		return true;
	}

	public void step() {
		LobbyView ctr = owner.getCell(target);
		if (ctr != null && Widget.isAlive(ctr.scroller)) {
			// Flipped scrolls by 0; unflipped scrolls by the height times the factor.
			ctr.scroller.setSourcePoint(0, flipped ? 0 : ctr.scroller.getHeight() * factor);
		}
	}
}
