package com.rennonex.slot.client.gui.components.supergame;

import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TextHolder;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Counts the shown value one step per run() toward target, updating the label and console. It
 * calls finish() on arrival.
 */
class WinCountAnimator implements Runnable {

	private int target;
	private int current;
	private SuperGameDefault owner;
	private TimedTaskQueue timer;
	private TextHolder label;
	private boolean instant;
	private Sound winSound;
	private SoundPlayer soundPlayer;
	private int step;
	private boolean cancelled;

	WinCountAnimator(SuperGameDefault owner) {
		this.owner = owner;
		// Built from the owner's constructor, when centerLabel is still null. reset() re-reads the
		// label, timer and flags before counting.
		this.timer = owner.getContext().getTimer();
		this.label = owner.getCenterLabel();
		this.instant = owner.isInstant();
		this.winSound = owner.getContext().getResourceManager().getSound("/com/rennonex/slot/client/res/supergame/supergamewon.mp3");
		this.soundPlayer = owner.getContext().getSoundPlayer();
		this.step = 0;
		this.cancelled = false;
	}

	public void reset() {
		this.step = 0;
		this.cancelled = false;
		this.timer = owner.getContext().getTimer();
		this.label = owner.getCenterLabel();
		// Counting starts at spins left minus remaining spins. Example: 10 left with 3 remaining
		// counts from 7 up to 10.
		this.current = owner.getSpinsLeft() - owner.getRemainingSpins();
		this.target = owner.getSpinsLeft();
		this.instant = owner.isInstant();
		this.winSound = owner.getContext().getResourceManager().getSound("/com/rennonex/slot/client/res/supergame/supergamewon.mp3");
		this.soundPlayer = owner.getContext().getSoundPlayer();
	}

	public void finish() {
		cancelled = true;
		owner.setSpeed(current);
	}

	@Override
	public void run() {
		if (!cancelled) { 
			if (target > current) {
				++current;
			} else if (target < current) {
				--current;
			}
			if (label != null) {
				label.setText("" + current);
				owner.getComponent().setBetAmount(current, owner.getLabel(), true);
				owner.getComponent().setGamesCount(target - current, owner.getLabel(), true);
				if (winSound != null && soundPlayer != null) {
					soundPlayer.play(winSound);
				}
			}
			if (current != target) {
				double delay;
				// accelerates: the delay between updates halves every two steps
				delay = instant ? 0 : 400 * Math.exp(step * Math.log(0.5) / 2);
				delay += 100;
				++step;
				timer.scheduleAfter(this, (int)Math.round(delay));
			} else {
				// Cancels further runs and hands current to owner.setSpeed, which handles the end
				// once current equals spins left.
				finish();
			}
			if (label != null && label instanceof Widget) {
				((Widget)label).setHidden(current == 0);
			}
		}
	}
}
