package com.rennonex.slot.client.theroyals.gui.winpresentation;

import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.winpresentation.WinPresentation;

/**
 * The Royals specific implementation of win presentation.
 * 
 * @see com.rennonex.slot.client.gui.winpresentation.WinPresentation
 *
 */
public class WinPresenter extends WinPresentation {
	
	private final int delay;
	private double startTime, amount;
	private boolean stopped, animated;
	private int step, lineIndex;
	private CellPositions winData;
	private WinStep pending;
	private Sound startSound, loopSound;
	private SoundPlayer soundPlayer;
	private ReelGrid panel;
	private NumberFormatter layout;
	private TimedTaskQueue clock;
	private AbstractGrid animator;
	private AbstractLineContainer display;
	
	/**
	 * Creates a new object.
	 * 
	 * @param clock The clock to use for the animations.
	 * @param delay The delay between symbols.
	 * @param display The display object.
	 * @param panel The panel with the symbols.
	 * @param animator The win animator.
	 * @param layout The number formatter.
	 * @param animated Whether the win animation is on.
	 * @param player The sound player.
	 * @param winSound The sound played on each step.
	 * @param nextSound The loop sound started with the first step.
	 */
	public WinPresenter(TimedTaskQueue clock, int delay, AbstractLineContainer display, 
		ReelGrid panel, AbstractGrid animator, NumberFormatter layout,
		boolean animated, SoundPlayer player, Sound winSound, Sound nextSound) {
		super(clock, -1, display, layout);
		this.delay = delay;
		this.display = display;
		this.panel = panel;
		this.animator = animator;
		this.layout = layout;
		this.animated = animated;
		this.startSound = winSound;
		this.soundPlayer = player;
		this.loopSound = nextSound;
		this.pending = null;
		this.clock = clock;
	}
	
	/**
	 * Payline wins use their reelIndex as the line to show, and any other result uses -1. The cash
	 * amount and cell list are kept for start and advance.
	 */
	private void setResult(ReelPattern result, CellPositions data) {
		if (result instanceof PaylineWin) {
			lineIndex = ((PaylineWin) result).reelIndex;
		} else {
			lineIndex = -1;
		}
		amount = result.cash;
		winData = data;
	}
	
	/**
	 * Handles one cell of winData per call: it animates that cell and queues a WinStep to call
	 * this again. The other branch ends the presentation: it hides the line win, disables the
	 * panel, resets the animator and calls finish.
	 */
	void advance() {
		if (step >= winData.size() || !isFinished()) {
			if (display != null && display.isAttached()) {
				display.setLineWinVisible(lineIndex, false);
			}
			if (!stopped) {
				display.setSymbolVisible(lineIndex, false);
			}
			panel.setAllEnabled(false);
			animator.reset();
			notifyListeners();
		} else {
			if (animated && step < winData.size() && (pending == null || !pending.isCancelled())) {
				// The loop sound and startTime are only handled on the first step. The last step's
				// delay is measured from startTime.
				if (soundPlayer != null && loopSound != null && step == 0) {
					soundPlayer.playOnce(loopSound);
					soundPlayer.play(loopSound);
					startTime = clock.currentTime();
				}
				if (soundPlayer != null && startSound != null) {
					soundPlayer.play(startSound);
				}
				animator.placeSymbolAt(
					winData.getColumn(step), winData.getRow(step), winData.size(), 1);
			}
			// step advances even with the animation off, so the run still ends after
			// winData.size() steps.
			step++;
			// Only the newest step is kept, so stop cancels just the one still queued.
			pending = new WinStep(this);
			int delay = this.delay;
			if (animated && soundPlayer != null && loopSound != null && step >= winData.size()) {
				// With delay 300 and 600 ms since the loop sound started, d is 1598 and the last
				// step waits that long. If d is 300 or less, the normal delay stays.
				double d = 2198d - (clock.currentTime() - startTime);
				if (d > this.delay) {
					// the last step lasts until 2198 ms after the loop sound started
					delay = (int) d;
				}
			}
			getContext().scheduleAfter(pending, delay);
		}
	}
	
	@Override
	public void start(ReelPattern result, CellPositions data) {
		setResult(result, data);
		// A zero amount passes null instead of formatted text.
		display.showLineWin(lineIndex, data, amount == 0d ? null : layout.format(amount));
		display.setLineWinVisible(lineIndex, true);
		// When the line is already visible, symbol visibility is left alone here and in advance.
		stopped = display.isLineVisible(lineIndex);
		if (!stopped) {
			display.setSymbolVisible(lineIndex, true);
		}
		step = 0;
		animator.setEnabled(false);
		super.start(result, data);
		// The first step runs at once. Later ones come from the queued WinStep.
		advance();
	}
	
	@Override
	protected void stop(boolean silent) {
		super.stop(silent);
		// Cancelling the queued step keeps it from calling advance after stop.
		if (pending != null) {
			pending.cancel();
		}
		if (soundPlayer != null) {
			if (loopSound != null) {
				soundPlayer.playOnce(loopSound);
			}
			if (startSound != null) {
				soundPlayer.playOnce(startSound);
			}
		}
	}
	
	@Override
	public boolean isFinished() {
		// The animator is only waited on while the animation is on.
		return display.isAttached() && panel.isAttached() && (animator.isAttached() || !animated);
	}
	
}
