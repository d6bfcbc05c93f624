/*
 * Extends the base win presentation with an animation chain on the reels container: a countdown, a
 * keyframe fade-in, a hold countdown, then finishHighlight completes the target symbol's blinker
 * and starts a keyframe fade-out. start writes the formatted cash into a source text widget,
 * builds the chain only when the reels container is an IntProperty, and hooks a SymbolBlinker onto
 * the end of the fade-in for an attached target symbol. stop cancels whatever is still active,
 * detaches the reels container and then runs the base stop. Both constructors pass the sum of the
 * four timing values to the base class, which uses it as the delay before the step ends.
 */
package com.rennonex.slot.client.gui.winpresentation;

import com.rennonex.animation2.CountdownAnimator;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.e.a.actions.CallbackTask;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.IntProperty;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TextHolder;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

/**
 * Presents a win with keyframe animations on the reels, a win label and a
 * blinking target symbol.
 */
public class HighlightWinPresenter extends WinPresentation {

	/**
	 * Ids are drawn once when the class loads; start looks up children of the reels container
	 * under these ids.
	 */
	public static final int SOURCE_SYMBOL_ID = Widget.newId();
	public static final int TARGET_SYMBOL_ID = Widget.newId();
	private CountdownAnimator outerAnimation;
	private CountdownAnimator innerAnimation;
	private KeyframeAnimator midAnimation, finalAnimation;

	private SymbolBlinker symbolBlinker;
	private final Container reels;
	private final int peakValue, pulseValue, holdDuration, fadeInDuration, blinkCount;

	public HighlightWinPresenter(
		TimedTaskQueue ctx,
		int peakAlpha,
		int pulseHigh,
		int displayTicks,
		int fadeTicks,
		int blinks,
		AbstractLineContainer display,
		Container reels,
		NumberFormatter numberFormatter
	) {
		// The sum goes into the base class's winIndex, which is the delay before the step task
		// runs; for example 10 + 40 + 100 + 30 gives 180 queue units.
		super(ctx, fadeTicks + peakAlpha + displayTicks + pulseHigh, display, numberFormatter);

		this.reels = reels;
		peakValue = peakAlpha;
		pulseValue = pulseHigh;
		holdDuration = displayTicks;
		fadeInDuration = fadeTicks;
		blinkCount = blinks;
	}
	
	public HighlightWinPresenter(
		TimedTaskQueue ctx,
		AbstractLineContainer display,
		Container reels,
		Sound sound,
		SoundPlayer soundPlayer,
		int peakAlpha,
		int pulseHigh,
		int displayTicks,
		int fadeTicks,
		int blinks,
		NumberFormatter numberFormatter
	) {
		super(ctx, display, sound, soundPlayer, fadeTicks + peakAlpha + displayTicks + pulseHigh, numberFormatter);

		this.reels = reels;
		peakValue = peakAlpha;
		pulseValue = pulseHigh;
		holdDuration = displayTicks;
		fadeInDuration = fadeTicks;
		blinkCount = blinks;
	}

	/**
	 * Completes the blinker only when it is still playing, then drops it so a later call does
	 * nothing.
	 */
	private void stopBlinker(boolean forceComplete) {
		if (symbolBlinker != null) {
			if (symbolBlinker.isPlaying())
				symbolBlinker.setPaused(forceComplete);
			symbolBlinker = null;
		}
	}

	/**
	 * Returns the reels this presentation highlights.
	 */
	protected final Container getReels() {
		return reels;
	}

	@Override
	public void start(ReelPattern win, CellPositions positions) {
		// The base start shows the line or scatter win and schedules the step end; it also fails
		// if stop was not called after the previous start.
		super.start(win, positions);

		Widget symbol;

		// win must be non-null here; the text is set only on an attached TextHolder.
		if ((symbol = reels.findById(SOURCE_SYMBOL_ID)) != null && symbol.isAttached() && symbol instanceof TextHolder) {
			((TextHolder) symbol).setText(formatValue(win.cash));
		}



		// Without an IntProperty container no animations are built, and the step just ends after
		// the base delay.
		if (reels instanceof IntProperty) {
			((IntProperty) reels).setValue(0);

			int[][] keyframesFadeIn  = new int[][] { { peakValue, 0, 255 }, { 0, 255, 255 }, { 0, 255, 255 }};
			int[][] keyframesFadeOut = new int[][] { { 0, 255, 255 }, { 0, 255, 255 }, { pulseValue, 255, 0 }};

			outerAnimation = new CountdownAnimator(getContext(), fadeInDuration, false); 
			midAnimation = new KeyframeAnimator(getContext(), (IntProperty) reels, false, keyframesFadeIn);
			innerAnimation = new CountdownAnimator(getContext(), holdDuration, false);
			finalAnimation = new KeyframeAnimator(getContext(), (IntProperty) reels, false, keyframesFadeOut);

			// Each end listener leads on to the next stage: countdown, then fade-in, then hold
			// countdown, then HighlightCallback.
			outerAnimation.addEndListener(new CallbackTask(midAnimation));
			midAnimation.addEndListener(new CallbackTask(innerAnimation));
			innerAnimation.addEndListener(new HighlightCallback(this));
		}

		// The symbol is hidden until the blinker's start listener acts on it.
		if ((symbol = reels.findById(TARGET_SYMBOL_ID)) != null  && symbol.isAttached() && symbol instanceof IntProperty) {
			symbol.setHidden(true);

			// blinkCount must be non-zero; integer division drops the remainder, so a hold of 100
			// with 3 blinks gives 33 per blink.
			final int blinkDuration = holdDuration / blinkCount;
			symbolBlinker = new SymbolBlinker(getContext(), symbol, blinkCount, blinkDuration);

			// When no fade-in exists, the blinker is created but is never run.
			if (midAnimation != null)
				midAnimation.addEndListener(symbolBlinker);
		}

		// Only the first countdown is started here; the other stages follow through their end
		// listeners.
		if (outerAnimation != null) {
			outerAnimation.start();
		}
	}

	@Override
	protected void stop(boolean forceComplete) {
		if (outerAnimation != null) {
			if (outerAnimation.isActive())
				outerAnimation.cancel();
			outerAnimation = null;
		}

		if (midAnimation != null) {
			if (midAnimation.isActive())
				midAnimation.cancel();
			midAnimation = null;
		}

		if (innerAnimation != null) {
			if (innerAnimation.isActive())
				innerAnimation.cancel();
			innerAnimation = null;
		}

		// Passes false to the blinker's complete, where finishHighlight passes true.
		stopBlinker(false);

		if (finalAnimation != null) {
			if (finalAnimation.isActive())
				finalAnimation.cancel();
			finalAnimation = null;
		}

		// The reels container is detached on every stop, before the base stop hides the line and
		// notifies the listeners.
		reels.removeFromParent();
		super.stop(forceComplete);
	}
	
	void finishHighlight() {
		stopBlinker(true);
		
		// The fade-out starts at most once per start, and after stop the field is null, so a late
		// callback does nothing.
		if (finalAnimation != null && ! finalAnimation.isActive())
			finalAnimation.start();
	}
}
