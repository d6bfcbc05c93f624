/*
 * Runs the reel-stopping phase with teaser effects. When the win array holds a '7', 'B' or 'M' win
 * of three or more, startReels delays the last reels and creates teaser markers. The
 * TeaserListener attached in onEnter to the last three reels then plays teaser sounds as they
 * stop. The firstTeaser and secondTeaser fields are shared with those listeners, which check them
 * for null before playing. releaseTeasers clears both fields on exit, on leave and on bonus spins,
 * and onExit also clears the custom reel offsets.
 */
package com.rennonex.slot.client.fruitsensation.gui.state;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.e.a.actions.DrawTask;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

import java.util.Vector;

public class ReelsStoppingState extends
		com.rennonex.slot.client.gui.state.ReelsStoppingState {

	DrawTask firstTeaser;
	DrawTask secondTeaser;
	
	public ReelsStoppingState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent event){
		super.onEnter(event);
		MeterComponent reels = getReels();
		// Walks only the last three child reels; with five reels these are indices 2, 3 and 4.
		for (int i = reels.getChildCount()-3; i < reels.getChildCount(); i++) {
			AbstractReel reel = (AbstractReel) reels.getChild(i);
			Vector listeners = reel.getListeners();
			// If the reel already has a TeaserListener, no second one is added, so entering the
			// state repeatedly does not stack listeners.
			boolean found = false;
			for (int j = 0; j < listeners.size(); j++) {
				if (listeners.get(j) instanceof TeaserListener) {
					found = true;
				}
			}
			if (!found) {
				SoundPlayer player = getGui().getSettings().getSoundPlayer();
				TeaserListener listener;
				listener = new TeaserListener(this, player, getSpinTeaserSound());
				// The first of the three reels gets no extra sound, the middle one gets the small
				// teaser and the last one the big teaser. With five reels, reel 3 is small and
				// reel 4 is big.
				if (i != reels.getChildCount()-3){
					listener.setSound(i != reels.getChildCount()-2? getBigTeaserSound() : getSmallTeaserSound());
				}
				reel.addListener(listener);
			}
		}
	}
	
	/**
	 * Answers only for 3 or 4. It is true for 3 when some '7', 'B' or 'M' win has a count of 3 or
	 * more, and true for 4 when one has a count of 4 or more. Any other argument gives false.
	 */
	boolean hasSymbolCount(int count) {
		boolean result = false;
		ReelPattern[] wins = getGui().getGameState().getWinArray();
		for (int i = 0; i < wins.length; i++) {
			if (wins[i].symbol == '7'|| wins[i].symbol == 'B' || wins[i].symbol == 'M'){
				if (wins[i].count >= 3) {
					if (count == 3) {
						return true;
					} else if (wins[i].count >= 4 && count == 4){
						return true;
					}
				}
			}
		}
		return result;
	}
	
	@Override
	protected void onExit() {
		super.onExit();
		// Offsets are cleared so the next start uses default stop timing unless startReels sets
		// them again.
		getReels().setCustomOffsets(null);
		releaseTeasers();
		getGui().getSettings().getSoundPlayer().playOnce(getSpinTeaserSound(), 100);
		getGui().getSettings().getSoundPlayer().playOnce(getBigTeaserSound(), 100);
		getGui().getSettings().getSoundPlayer().playOnce(getSmallTeaserSound(), 100);
	}
	
	/**
	 * True when any '7', 'B' or 'M' win has a count strictly greater than the argument; for
	 * example, an argument of 3 needs a count of at least 4.
	 */
	boolean hasSymbolCountAbove(int count) {
		boolean result = false;
		ReelPattern[] wins = getGui().getGameState().getWinArray();
		for (int i = 0; i < wins.length; i++) {
			if (wins[i].symbol == '7'|| wins[i].symbol == 'B' || wins[i].symbol == 'M'){
				if (wins[i].count > count) {
					return true;
				}
			}
		}
		return result;
	}

	/**
	 * The teaser fields are exposed to TeaserListener as Runnables, and only null checks are made
	 * on them there.
	 */
	Runnable getFirstTeaser() {
		return firstTeaser;
	}
	
	Runnable getSecondTeaser() {
		return secondTeaser;
	}

	/**
	 * These three sound getters look up files the client requests during preload.
	 */
	Sound getSpinTeaserSound() {
		return getGui().getSettings().getResourceManager().getLoadedSound("audio/spinteaser.mp3");
	}
	
	Sound getBigTeaserSound() {
		return getGui().getSettings().getResourceManager().getLoadedSound("audio/teaser_big.mp3");
	}
	
	Sound getSmallTeaserSound() {
		return getGui().getSettings().getResourceManager().getLoadedSound("audio/teaser_small.mp3");
	}
	
	@Override
	protected int startReels() {
		MeterComponent reels = getReels();
		int time;
		// Bonus spins drop any teasers and use the inherited start, but return 0 instead of its
		// result.
		if (getGui().getGameState().isBonus()) {
			releaseTeasers();
			super.startReels();
			time = 0;
		} else {
			if (hasSymbolCount(3)) {
				// This class creates the DrawTask but does not schedule it; its non-null value
				// tells TeaserListener that a first teaser applies.
				firstTeaser = new DrawTask(getGui().getSettings().getSoundPlayer(), getSpinTeaserSound());
				// Worked example with a step size of 100: first = 2750, and the offsets become
				// 100, 200, 300, 2650 and 2750, or 5000 for the last reel when a four-count win
				// also exists.
				int first = reels.getStepSize()*5+2250;
				int second = first;
				if (hasSymbolCount(4)) {
					secondTeaser = new DrawTask(getGui().getSettings().getSoundPlayer(), getSpinTeaserSound());
					second = first+2250;
				}
				reels.setCustomOffsets(new int[]{reels.getStepSize(), reels.getStepSize()*2, reels.getStepSize()*3, reels.getStepSize()*4+2250, second});
			}
			time = reels.applyStops(getSlot().getReelStops(), getSlot().getReelSet());
		}
		return time;
	}
	
	@Override
	protected void onReelsDone() {
		// Completion is delayed only when a second teaser exists and a qualifying win's count is
		// at least getLayout().count.
		if (getSecondTeaser() != null && hasSymbolCountAbove(getGui().getLayout().count-1)){
			// finish this state after 1250 ms
			getGui().getDisplay().scheduleAfter(new StateDoneRunner(this), 1250);
		} else {
			super.onReelsDone();
		}
	}

	void releaseTeasers() {
		// cancel is called even when a field is already null; both fields are then reset, so
		// listeners see no teaser.
		getGui().getDisplay().cancel(firstTeaser, false);
		firstTeaser = null;
		getGui().getDisplay().cancel(secondTeaser, false);
		secondTeaser = null;
	}

	@Override
	public int getStateId() {
		return com.rennonex.slot.client.gui.state.ReelsStoppingState.stateId;
	}

	@Override
	protected void onLeave() {
		// Teasers are released before the inherited leave handling runs.
		releaseTeasers();
		super.onLeave();
	}
	
	@Override
	public String toString() {
		return "FruitSensationGuiState"+"ReelsStopping"+" ("+getStateId()+")";
	}

}
