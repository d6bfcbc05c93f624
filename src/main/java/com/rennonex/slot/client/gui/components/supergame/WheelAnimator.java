package com.rennonex.slot.client.gui.components.supergame;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;

/**
 * Advances the wheel one slot per tick and shows only the child at position. It calls
 * owner.onSpinFinished once the target is reached.
 */
class WheelAnimator implements Callback {

	private static final Logger log = Check.getChannel("slot.client");
	boolean paused;
	SuperGameDefault owner;
	PlaybackContext context;
	Container group;
	int position;
	int symbolCount;
	int targetPosition;
	boolean fastSpin;
	boolean hitTarget;
	boolean skipTargetOnce;
	Sound stopSound;
	int tickId;

	WheelAnimator(SuperGameDefault owner, PlaybackContext context, 
			Container group, int symbolCount,  int position, Sound stopSound) {
		this.owner = owner;
		this.context = context;
		this.group = group;
		this.position = position;
		this.symbolCount = symbolCount;
		this.targetPosition = -1;
		this.fastSpin = true;
		this.hitTarget = false;
		this.skipTargetOnce = false;
		this.stopSound = stopSound;
		this.tickId = 0;
		updateSymbols();
	}

	/**
	 * Returns steps to target plus one, or symbolCount without a target. Example: 8 symbols,
	 * position 6, target 1 gives 4.
	 */
	private int distanceToTarget() {
		int d = 0;
		for (int i = 0; i < symbolCount; ++i) {
			if ((position + i) % symbolCount == targetPosition) {
				++d;
				break;
			}
			++d;
		}
		return d;
	}

	public int getPosition() {
		return position;
	}

	public void setTarget(int target) {
		targetPosition = target;
		hitTarget = false;
		fastSpin = false;
		scheduleTick();
	}

	@Override
	public void deliver(Object arg) {
		// Ticks are ignored once the group is detached by a rebuild. Ticks whose id is not the
		// latest tickId are also ignored.
		if (group.isAttached() && (!(arg instanceof Integer) || ((Integer)arg).intValue() == tickId)) {
			step();
			updateSymbols();
		}
	}

	void setSkipTargetOnce(boolean b) {
		this.skipTargetOnce = b;
	}

	public int getSymbolCount() {
		return symbolCount;
	}

	public void setPaused(boolean b) {
		paused = b;
	}

	void scheduleTick() {
		// Bumping the id makes every older pending tick stale, so only the newest chain keeps
		// stepping.
		++tickId;
		context.getTimer().scheduleAfter(new CallbackRunner(this, Integer.valueOf(tickId)),
				getTickDelay());
	}

	void step() {
		if (!hitTarget) {
			if (fastSpin) {
				context.getSoundPlayer().play(stopSound);
			}
			// In instant mode with a target, the wheel jumps straight to it.
			if (owner.isInstant() && (hasTarget() || fastSpin)) {
				if (hasTarget()) {
					position = targetPosition;
				} else if (fastSpin) {
					position = (position + 1) % symbolCount;
				}
			} else {
				position = (position + 1) % symbolCount;
			}
			if (position == targetPosition) {
				// With skipTargetOnce set, the wheel passes the target once and lands on the next
				// lap.
				if (!skipTargetOnce) {
					hitTarget = true;
					owner.onSpinFinished();
				} else {
					skipTargetOnce = false;
					if (log.logInfo) {
						log.verbose("[WheelAnimator] Doing an extra lap due to skipTargetOnce");
					}
				}
			} else if (hasTarget()) {
				int distance = distanceToTarget();
				// Within half a wheel, the spin sound fades over the remaining ticks. Example:
				// distance 4 at 25 ms gives a 100 ms fade.
				if (!skipTargetOnce && distance < symbolCount / 2) {
					owner.fadeSpinSound(getTickDelay() * distance);
				}
				if (log.logInfo) {
					log.verbose("[WheelAnimator] Position is " + this.position 
						+ ", target position is " + this.targetPosition 
						+ " and distance is " + distance + " (of " + this.symbolCount + ")");
				}
			}
			// The wheel reschedules itself until hitTarget. Without a target it keeps spinning.
			context.getTimer().scheduleAfter(new CallbackRunner(this, Integer.valueOf(tickId)), 
					getTickDelay());
		}
	}

	void updateSymbols() {
		int s = group.getChildCount();
		for (int i = 0; i < s; ++i) {
			Widget symbol = group.getChild(i);
			// The group's children are indexed like wheel slots, and only the one at position is
			// visible.
			symbol.setHidden(position != i);
		}
	}

	public boolean hasTarget() {
		return targetPosition >= 0;
	}

	public void stop() {
		// Clearing the target keeps the wheel turning without landing until setTarget.
		targetPosition = -1;
		hitTarget = false;
		fastSpin = false;
		scheduleTick();
	}

	int getTickDelay() {
		// Delays in ms: 150 or 15 when instant, 300 or 25 otherwise. The larger value is used
		// while fastSpin is set.
		return owner.isInstant() ? (fastSpin ? 150 : 15) : (fastSpin ? 300 : 25);
	}
}
