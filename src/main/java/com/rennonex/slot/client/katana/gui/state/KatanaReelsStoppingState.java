/*
 * Reels-stopping state for this game that adds a door animation over wild reels. While stopping,
 * wilds are disabled on the game so the reels land on plain symbols. Once they are done, a winning
 * result with line wins and scatter reels gets one door image per marked reel, which slides in and
 * then back out. When the first door closes, ReelsStopCallback swaps in the reel set with wilds,
 * and when the first door has slid out, the state finishes. In every other case the base
 * onReelsDone runs.
 */
package com.rennonex.slot.client.katana.gui.state;

import com.rennonex.animation2.EaseCurve;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.e.a.actions.CallbackTask;
import com.rennonex.e.a.actions.FinishGuiTask;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.ReelsStoppingState;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.katana.KatanaGame;
import com.rennonex.slot.client.katana.gui.KatanaReelsScreen;
import com.rennonex.slot.client.katana.reels.ReelPatterns;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;

public class KatanaReelsStoppingState extends ReelsStoppingState {
	
	/**
	 * One pair of tweens is kept per animated reel, in reel order. Both arrays stay null until
	 * onReelsDone animates a win, and they are not reset afterwards.
	 */
	PositionAnimator stopTweens[];
	PositionAnimator bounceTweens[];
	
	public KatanaReelsStoppingState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent event) {
		// Wilds are disabled before super.onEnter, so any reel set the base state fetches while
		// entering lacks them.
		getGame().setWildEnabled(false);
		super.onEnter(event);
	}

	@Override
	protected void onExit() {
		// Restores the wild flag and calls complete(false) on every tween that exists, in case the
		// state is left while doors are still moving.
		getGame().setWildEnabled(true);
		setTweensPaused(false);
		super.onExit();
	}
	
	void setTweensPaused(boolean paused) {
		// Does nothing until onReelsDone has created both arrays. Individual entries can be null,
		// because the arrays are sized by scatterCount rather than by the number of reels actually
		// animated.
		if (this.stopTweens==null || this.bounceTweens==null) return;
		for (int i=0;i<stopTweens.length;i++) {
			if (stopTweens[i]!=null) stopTweens[i].complete(paused);
		}
		for (int i=0;i<bounceTweens.length;i++) {
			if (bounceTweens[i]!=null) bounceTweens[i].complete(paused);
		}
	}

	KatanaReelsScreen getScreen() {
		return (KatanaReelsScreen) getGui();
	}
	
	KatanaGame getGame() {
		return (KatanaGame) getSlot();
	}
	
	void applyFinalReelPositions() {
		// Re-enables wilds first so getReelSet returns the set with wild symbols. That set and the
		// current stops are then pushed into the reels component under
		// GameView.componentIdFourteen.
		getGame().setWildEnabled(true);
		((MeterComponent) getGui().getComponents().findById(GameView.componentIdFourteen)).updateReelSet(getSlot().getReelSet(), getSlot()
				.getReelStops());
	}

	
	@Override
	protected void onReelsDone() {
		
		// The wild check runs against the configured reel set for the variant, not against
		// getReelSet.
		ReelSet fullSet = getSlot().getReelSetup().getReel(getSlot().getVariantIndex());
		boolean hasWildReels = ReelPatterns.hasScatterReels(fullSet, getSlot().getReelStops(), getSlot().getWinArray());
		
		SpinState accumulator = getSlot().getAccumulator();
		
		// A losing result, a result without line wins, or one without scatter reels falls back to
		// the base behaviour and shows no doors.
		if (accumulator.isOnlyLosing() || !accumulator.hasLines() || !hasWildReels) {
			super.onReelsDone();
			return;
		}
		
		getGui().getButtonPanel().refreshState();
		
		boolean[] scatterReels = ReelPatterns.scatterReels(getSlot().getReelSet(), getSlot().getReelStops(), getSlot().getWinArray());
		int scatterCount = ReelPatterns.countScatterReels(getSlot().getReelSetup().getReel(getSlot().getVariantIndex()), getSlot().getReelStops(), getSlot().getWinArray());

		// ctr numbers the animated reels and is capped at scatterCount, so the arrays are never
		// overrun. For example, if reels 1 and 3 are marked, they use indices 0 and 1.
		int ctr = 0;
		if (scatterCount>0) {
			stopTweens = new PositionAnimator[scatterCount];
			bounceTweens = new PositionAnimator[scatterCount];
		}
		for (int i = 0; i < scatterReels.length; i++) {
			if (scatterReels[i] && ctr<scatterCount) {
				Container clip = new Container(getScreen().getWildReel(), getGui().getLayout().getAnchor(i),
						getGui().getLayout().getBoundary(0), getGui().getLayout().offset, getGui().getLayout().margin
								* getGui().getLayout().step);
				
				// The door image starts one clip width to the right. The stop tween moves it to 0
				// to cover the reel, and the bounce tween moves it back to the clip width.
				ImageTile clipImage = new ImageTile(clip, clip.getWidth(), 0, clip.getWidth(), clip.getHeight(), getGui()
						.getSettings().getResourceManager().getLoadedImage("game/door.jpg"), 0, 0, true);
				
				stopTweens[ctr] = new PositionAnimator(getGui().getDisplay(), clipImage, 0, 0, 1000, true);
				stopTweens[ctr].setInterpolator(EaseCurve.sharpOut);
				// Only the first door's stop tween swaps in the wild reel set, and only its bounce
				// tween ends the state. Both therefore run once, however many reels animate.
				if (ctr==0)
					stopTweens[ctr].addEndListener(new ReelsStopCallback(this));
				bounceTweens[ctr] = new PositionAnimator(getGui().getDisplay(), clipImage, clip.getWidth(), 0, 1000, true);
				bounceTweens[ctr].setInterpolator(EaseCurve.sharpIn);
				bounceTweens[ctr].addEndListener(new FinishGuiTask(clipImage));
				if (ctr==0) bounceTweens[ctr].addEndListener(new StateDoneRunner(this));
				

				// When a stop tween ends, it runs its own bounce tween through CallbackTask. That
				// bounce tween then finishes the door image through FinishGuiTask.
				stopTweens[ctr].addEndListener(new CallbackTask(bounceTweens[ctr]));
				
				ctr++;
				
			
			}
		}
		// The tweens start only after all of them are built and linked, so every listener is in
		// place before any tween ends.
		for (int i=0;i<scatterCount;i++)
			if (stopTweens[i]!=null) stopTweens[i].start();
	}

	@Override
	public String toString() {
		return "KatanaGuiStateReelsStopping" + " (" + getStateId() + ")";
	}
}
