/*
 * Presents a gamble win step: it puts the top-won text in the info panel, optionally shows the
 * payline or scatter win on the display, and drives a chain of tick sounds. start schedules a
 * first CancellableTick on the queue. Each tick replays the sound and hands the player either a
 * new CancellableTick or the step's CancellableWinStart as the end action, so the step ends
 * through stop(true) once the counted ticks run out. The setters feed values that tick reads, so
 * they apply if set before the ticks run. stop cancels both pending tasks, clears the text, hides
 * what start showed and notifies the step listeners.
 */
package com.rennonex.slot.client.gui.winpresentation;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

/**
 * Presents a win in an info panel.
 */
public class GambleInfoPresenter extends WinPresentation {
	/**
	 * Passed as the first numeric argument of playWithEndAction when tick runs with shudder true,
	 * which is only the first tick that start schedules.
	 */
	private double gambleValue;
	private double totalValue;
	private double wonValue;

	private final ConsolePanel infoPanel;
	private final String topWonText;
	private int winLines;
	private int tickCount;
	/**
	 * Payline index of the shown win, or -1 for a scatter win; stop uses it to hide the same line
	 * and symbol again.
	 */
	private int winIndex2;
	/**
	 * True when the line was already visible before start; stop then leaves the symbol visible
	 * instead of hiding it.
	 */
	private boolean winIsLinked;
	/**
	 * When above zero, tick ends the step on the next sound instead of counting down winLines.
	 */
	private double delayFactor;
	private ReelPattern winSymbol;
	private CancellableTick tickTask;
	private boolean showWinInfo;
	
	public GambleInfoPresenter (
		TimedTaskQueue ctx,
		AbstractLineContainer display,
		Sound sound,
		SoundPlayer soundPlayer,
		NumberFormatter numberFormatter,
		ConsolePanel infoPanel,
		PlaybackContext playbackContext
	) {
		super (ctx, display, sound, soundPlayer, numberFormatter);

		this.infoPanel = infoPanel;
		// The text is expanded once here, and every start shows the same string.
		topWonText = playbackContext.expand ("${gamble_info_topwon0}");

		winLines = 0;
		tickCount = 0;
		delayFactor = 0.0;
		tickTask = null;
		showWinInfo = true;
	}

	/**
	 * Does nothing without a panel; s must be non-null because equals is called on it. An empty
	 * string only clears the message, while any other text also resets the animated total to 0.0.
	 */
	private void showText (String s) {
		if (infoPanel != null){
			infoPanel.setMessage(s);
			if (!s.equals(""))
				infoPanel.setTotalWinAnimated(0.0, true);
		}
	}

	public void setDelayFactor (double rate) {
		delayFactor = rate;
	}

	public void setWinLines (int winLines) {
		this.winLines = winLines;
	}

	@Override
	public void start (ReelPattern win, CellPositions positions) {
		// stepTask is non-null from start until stop, so a second start without stop fails this
		// check.
		Check.check(stepTask == null, "call stop before calling start again");
		// Created with flag true, so when it runs as a sound end action it calls stop(true), which
		// skips the closing sound.
		stepTask = new CancellableWinStart (this, true);
		
		// WinSwitcher passes null for both when it presents the summed unlinked wins; the step
		// then shows only the text and the ticks.
		if (win != null && positions != null){
			winSymbol = win;
	
			if (Widget.isAlive (getDisplay()) && showWinInfo) {
				String text = getWinText (win);

				if (win instanceof PaylineWin){
					winIndex2 = ((PaylineWin) win).reelIndex;
					// A reelIndex of -1 means the payline win has no line to draw.
					if (winIndex2 != -1) {
						// show line win animation
						getDisplay().showLineWin (winIndex2, positions, text);
						getDisplay().setLineWinVisible (winIndex2, true);
		
						// show symbol on win line if it is not visible already
						winIsLinked = getDisplay().isLineVisible (winIndex2);
						if (!winIsLinked)
							getDisplay().setSymbolVisible (winIndex2, true);
					}
				} else if (win instanceof SpecialSymbol){
					// Set to -1 so stop skips hiding a payline symbol for a scatter win.
					winIndex2 = -1;
					// highlight scatters
					getDisplay().showScatterWin (positions, text);
					getDisplay().setScatterWinsShown (true);
				}
			}
		}
		
		showText (topWonText);

		// start tick effect
		tickTask = new CancellableTick (this, true);
		// Only the first tick goes through the queue, 10 units after start; later ticks come from
		// the sound player's end actions.
		getContext().scheduleAfter (tickTask, 10);
	}

	@Override
	protected void stop (boolean forceComplete) {
		// The closing sound plays only on a stop(false), such as the public stop; the step's own
		// end through stepTask passes true.
		if (getSoundPlayer() != null && getSound() != null && ! forceComplete) {
			getSoundPlayer().playOnce (getSound(), 150);
		}
		// Cancelling both tasks keeps a tick or step end that is already scheduled from acting
		// after stop; clearing stepTask lets start run again.
		if (stepTask != null){
			stepTask.cancel();
			stepTask = null;
		}
		if (tickTask != null){
			tickTask.cancel();
			tickTask = null;
		}

		showText ("");
		// winSymbol is only set by a start that got a win, so a step started with null hides
		// nothing.
		if (Widget.isAlive (getDisplay()) && winSymbol != null && showWinInfo) {
			if (!winIsLinked && winIndex2 != -1)
				getDisplay().setSymbolVisible (winIndex2, false);

			if (winSymbol instanceof PaylineWin)
				getDisplay().setLineWinVisible (winIndex2, false);
			else if (winSymbol instanceof SpecialSymbol)
				getDisplay().setScatterWinsShown (false);
		}

		notifyListeners();
	}
	
	public void setHoldValue (double value) {
		gambleValue = value;
	}
	
	public void setTickCount (int ticks) {
		tickCount = ticks;
	}
	
	public void setShowWinInfo (boolean info) {
		showWinInfo = info;
	}

	public void setWonValue (double value) {
		wonValue = value;
	}
	
	// cancels the pending tick and plays the tick sound again, ending either with
	// the next tick or with the end of the step
	public void tick (boolean shudder) {
		// Cancels the tick queued by the previous call, so only the task created below can fire
		// next.
		if (tickTask != null)
			tickTask.cancel();
		
		// Without a sound player no end action is set, and the step ends only when stop is called
		// from outside.
		if (getSoundPlayer() != null) {
			getSoundPlayer().playOnce (getSound());
			// Uses up all remaining lines at once and ends the step after this sound; with
			// tickCount 10, winLines 4 and delayFactor 0.5 the value passed is (10 - 4) * 0.5 =
			// 3.0.
			if (delayFactor > 0.0) {
				int ticks = winLines;
				winLines = 0;
				
				getSoundPlayer().playWithEndAction (getSound(), stepTask, (tickCount - ticks) * delayFactor, 0.0);
			} else if (--winLines > 0) {
				// winLines is decremented before the test, so winLines 3 gives three ticks: the
				// first uses gambleValue, the second wonValue and queues another tick, and the
				// third ends the step; with 0 or 1 the first tick ends it.
				tickTask = new CancellableTick (this, false);
				getSoundPlayer().playWithEndAction (getSound(), tickTask, shudder ? gambleValue : wonValue, totalValue);
			} else {
				getSoundPlayer().playWithEndAction (getSound(), stepTask, shudder ? gambleValue : wonValue, 0.0);
			}
		}
	}

	public void setTotalValue (double value) {
		totalValue = value;
	}
}
