/*
 * Base win step that shows a payline or scatter win on the line container and ends itself by
 * running a CancellableWinStart, which calls stop. When winIndex is zero or more it is the delay
 * for scheduling that task; otherwise, with a sound, the task runs when the sound ends; with
 * neither, the step ends only when stop is called. stop hides what start showed, cancels the
 * pending task and notifies the listeners, which WinSwitcher uses to move on.
 */
package com.rennonex.slot.client.gui.winpresentation;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

/**
 * Presents a win on the line container, optionally with a sound, and ends the
 * step after a delay or when the sound has finished.
 */
public class WinPresentation extends WinStep {
	private final TimedTaskQueue context;
	
	/**
	 * Delay in queue units before the step ends on its own; a negative value means no timed end.
	 */
	private final int winIndex;
	private final AbstractLineContainer display;
	private final Sound sound;
	private final SoundPlayer soundPlayer;
	/**
	 * Together with soundOffset it selects the timed playWithEndAction call only when both are at
	 * least 0; -1 marks them as unset.
	 */
	private final double soundDuration;
	private final double soundOffset;
	
	/**
	 * Package-visible so GambleInfoPresenter can create and clear it; non-null only between start
	 * and stop.
	 */
	CancellableWinStart stepTask;
	private ReelPattern currentWin;
	/**
	 * Payline index of the shown win, -1 for a scatter win; stop hides that line again.
	 */
	private int soundIndex;
	/**
	 * True when the line was already visible before start, in which case stop leaves its symbol
	 * shown.
	 */
	private boolean soundPlaying;
	private WinStats symbolInfo;
	
	public WinPresentation (TimedTaskQueue ctx, int winIndex, AbstractLineContainer display, NumberFormatter numberFormatter) {
		super(numberFormatter);

		context = ctx;
		this.winIndex = winIndex;
		this.display = display;
		sound = null;
		soundPlayer = null;
		soundDuration = -1;
		soundOffset = -1;
	}
	
	public WinPresentation (TimedTaskQueue ctx, AbstractLineContainer display, Sound sound, double duration, double offset, int winIndex, SoundPlayer player, NumberFormatter numberFormatter) {
		super(numberFormatter);
		
		context = ctx;
		this.display = display;
		
		Check.check(sound != null, "Sound is null");
		Check.check(player != null, "SoundPlayer is null");
		this.sound = sound;
		soundDuration = duration;
		soundOffset = offset;
		this.winIndex = winIndex;
		this.soundPlayer = player;
	}
	
	public WinPresentation (TimedTaskQueue ctx, AbstractLineContainer display, Sound sound, SoundPlayer player, int winIndex, NumberFormatter numberFormatter) {
		// Passing -1 for duration and offset makes scheduleSound use the untimed
		// playWithEndAction.
		this (ctx, display, sound, -1, -1, winIndex, player, numberFormatter);
	}
	
	public WinPresentation (TimedTaskQueue ctx, AbstractLineContainer display, Sound sound, SoundPlayer player, NumberFormatter numberFormatter) {
		// With winIndex -1 as well, the step ends when the sound finishes.
		this (ctx, display, sound, -1, -1, -1, player, numberFormatter);
	}
	
	protected final String getWinText(ReelPattern win) {
		return formatValue (win.cash);
	}
	
	@Override
	public void start (ReelPattern win, CellPositions positions) {
		Check.check(stepTask == null, "call stop before calling start again");
		currentWin = win;

		String text = getWinText (win);

		// Appends the free game count and tier only when setSymbolInfo was called; a win with
		// games 5 gets " + 5 " followed by the tier.
		if (win.games != 0 && symbolInfo != null)
			text += " + " + win.games + " " + symbolInfo.getTier();

		if (Widget.isAlive (display)) {
			if (win instanceof PaylineWin){
				soundIndex = ((PaylineWin) win).reelIndex;
				if (soundIndex != -1) {
					display.showLineWin (soundIndex, positions, text);
					display.setLineWinVisible (soundIndex, true);
					soundPlaying = display.isLineVisible (soundIndex);
					if (!soundPlaying)
						display.setSymbolVisible (soundIndex, true);
				}
			} else if (win instanceof SpecialSymbol){
				soundIndex = -1;
				display.showScatterWin(positions, text);
				display.setScatterWinsShown(true);
			}
		}

		// A timed step gets flag true, so its end calls stop(true) and skips the closing sound; a
		// step ended by the sound gets stop(false).
		stepTask = new CancellableWinStart (this, winIndex >= 0);

		if (soundPlayer != null && sound != null) {
			CancellableWinStart startTask = null;
			
			// With a delay the sound plays without an end action and the timer ends the step;
			// without one the step task becomes the sound's end action.
			if (winIndex >= 0)
				context.scheduleAfter (stepTask, winIndex);
			else
				startTask = stepTask;
			
			scheduleSound(startTask);
		} else if (winIndex >= 0) {
			context.scheduleAfter (stepTask, winIndex);
		}
	}

	protected void stop (boolean forceComplete) {
		// Plays the closing sound on every non-forced stop, including one run at the end of the
		// step's own sound.
		if (soundPlayer != null && sound != null && ! forceComplete) {
			soundPlayer.playOnce (sound, 150);
		}
		
		// Clearing the task lets start run again and keeps an already scheduled end from stopping
		// the step a second time.
		if (stepTask != null) {
			stepTask.cancel();
			stepTask = null;
		}
		
		if (Widget.isAlive (display)) {
			if (!soundPlaying && soundIndex != -1)
				display.setSymbolVisible (soundIndex, false);

			if (currentWin instanceof PaylineWin)
				display.setLineWinVisible (soundIndex, false);
			else if (currentWin instanceof SpecialSymbol)
				display.setScatterWinsShown(false);
		}

		notifyListeners();
	}
	
	public final void setSymbolInfo(WinStats stats) {
		symbolInfo = stats;
	}

	protected final void scheduleSound(Runnable finishedAction) {
		// With duration 2.0 and offset 0.5 the player gets 2.0 and 2.5.
		if (soundDuration >= 0 && soundOffset >= 0)
			soundPlayer.playWithEndAction (sound, finishedAction, soundDuration, soundDuration + soundOffset);
		else
			soundPlayer.playWithEndAction (sound, finishedAction);
	}
	
	@Override
	public boolean isFinished() {
		// Returns true when there is no display or the display is attached; WinSwitcher starts a
		// presenter only when this holds.
		return display == null || display.isAttached();
	}
	
	@Override
	public void stop() {
		// An outside stop goes through endStep to stop(false), so it plays the closing sound;
		// subclasses can override endStep.
		endStep();
	}

	protected void endStep() {
		stop (false);
	}
	
	protected final TimedTaskQueue getContext() {
		return context;
	}
	
	protected final Sound getSound() {
		return sound;
	}

	protected final SoundPlayer getSoundPlayer() {
		return soundPlayer;
	}

	protected final AbstractLineContainer getDisplay() {
		return display;
	}
}
