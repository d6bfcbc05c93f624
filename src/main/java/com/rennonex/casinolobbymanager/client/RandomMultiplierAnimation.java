/*
 * Keeps every SpinDescriptor in the shared vector at a random multiplier and scrolls its cell's
 * scroller to its height times that multiplier. tick applies the chance rule every 500 ms, while
 * step changes every enabled cell at once. Both use the same pick-and-adjust rule.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.animation2.Animator2;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.core.random.ThrottleTimer;

import java.util.Vector;

/**
 * Infinite periodic pseudo-random multiplier change.
 * Every 500ms each cell has a 1/10 chance to change, cells showing 2 or 4
 * always change.
 */
class RandomMultiplierAnimation extends Animator2 {
	private TableLobbyView owner;
	private Vector spins;
	private int steps;
	private ThrottleTimer random;

	RandomMultiplierAnimation(TimedTaskQueue loader,
			Vector spins, int steps, TableLobbyView lobby) {
		// 500ms interval.
		super(loader, 500, false);
		this.owner = lobby;
		this.spins = spins;
		this.random = new ThrottleTimer(loader.currentTime());
		this.steps = steps;
		for (int i = 0; i < spins.size(); i++) {
			SpinDescriptor cell = ((SpinDescriptor) spins.elementAt(i));
			cell.multiplier = random.nextBelow(steps - 1) + 1;
		}
	}

	@Override
	protected boolean tick(int currentTime) {
		// Check all cells.
		for (int i = 0; i < spins.size(); i++) {
			SpinDescriptor spin = ((SpinDescriptor) spins.elementAt(i));
			LobbyView ctr = owner.getCell(spin);
			// One cell whose scroller is no longer alive ends the whole animation; step instead
			// only skips cells with a null scroller.
			if (ctr != null && !Widget.isAlive(ctr.scroller))
				return false;
			if (ctr != null && ctr.scroller.isHidden())
				continue;
			if (spin.enabled && (random.chance(0.1) || spin.multiplier == 2 || spin.multiplier == 4)) {
				int old = random.nextBelow(steps - 1) + 1;
				// A cell showing 2 or 4 that draws 2 or 4 is bumped to 3 or 5, so it always leaves
				// those values.
				if ((spin.multiplier == 2 || spin.multiplier == 4)
						&& (old == 2 || old == 4))
					old++;
				// Alternate between 2 or 4 and the other values.
				if (spin.multiplier != 2 && spin.multiplier != 4 && old != 2
						&& old != 4)
					old--;
				// Together with the decrement above, a draw of 1 for a cell not at 2 or 4 becomes
				// 0 and then 2, while a draw of 5 becomes 4.
				if (old == 0)
					old = 2;
				// Cells with no view still get their new multiplier.
				if (ctr != null) {
					ctr.scroller.setSourcePoint(0, ctr.scroller.getHeight() * old);
				}
				spin.multiplier = old;
			}
		}
		return true;
	}

	/**
	 * Change all enabled cells, without the chance check.
	 */
	public void step() {
		// Check all cells.
		for (int i = 0; i < spins.size(); i++) {
			SpinDescriptor spin = ((SpinDescriptor) spins.elementAt(i));
			LobbyView ctr = owner.getCell(spin);
			if (ctr != null && (ctr.scroller == null || ctr.scroller.isHidden()))
				continue;
			if (spin.enabled) {
				int old = random.nextBelow(steps - 1) + 1;
				if ((spin.multiplier == 2 || spin.multiplier == 4)
						&& (old == 2 || old == 4))
					old++;
				// Alternate between 2 or 4 and the other values.
				if (spin.multiplier != 2 && spin.multiplier != 4 && old != 2
						&& old != 4)
					old--;
				if (old == 0)
					old = 2;
				if (ctr != null) {
					ctr.scroller.setSourcePoint(0, ctr.scroller.getHeight() * old);
				}
				spin.multiplier = old;
			}
		}
	}
}
