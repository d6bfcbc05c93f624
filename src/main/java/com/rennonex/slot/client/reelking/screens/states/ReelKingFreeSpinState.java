/*
 * Win-animation state that presents the non-wild wins of a spin and finishes when the reel
 * animations stop. On entry it stores the labels as the paytable and records whether any win
 * exists. With no non-wild symbols it marks a queued stop and posts the state event at once.
 * Otherwise it clears the console win, starts animating or presenting, and registers a
 * StateDoneRunner as stop listener. onExit uses the two flags to sum pattern cash into the total
 * win, and onLeave removes the listener, skips wins and posts the event.
 */
package com.rennonex.slot.client.reelking.screens.states;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.gui.state.WinAnimationsState;
import com.rennonex.slot.client.reelking.ReelKingGameState;
import com.rennonex.slot.client.reelking.ReelKingReelManager;

public class ReelKingFreeSpinState extends WinAnimationsState {
	/**
	 * Set only in the presenting branch of onEnter and nulled in onExit, so it is null after the
	 * queued-stop branch.
	 */
	private StateDoneRunner listener;
	private boolean hasWin;
	private boolean stopQueued;

	public ReelKingFreeSpinState(GameView _sg) {
		super(_sg);
	}

	@Override
	protected void onEnter(SlotEvent _event) {
		//paytable will be saved in the gamestate
		String[] paytable = getGui().getGameState().getLabels();
		((ReelKingGameState) getGui().getGameState()).setPaytable(paytable);
		// True when the stored paytable has at least one entry.
		this.hasWin = (((ReelKingGameState) getGui().getGameState()).getPaytableSize() > 0);
		
		if (ReelKingReelManager.getInstance().hasNonWildSymbols() == false) {
			stopQueued = true;
			postStateEvent();
		} else {
			stopQueued = false;
			((AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel)).setHidden(false);
			(getGui()).getButtonPanel().setMessage("");
			(getGui()).getButtonPanel().setTotalWinAnimated(0d, true);
			
			if (ReelKingReelManager.getInstance().hasWildSymbol() == false) {
				(getGui()).setAnimating(false);
			} else {
				ReelPattern[] patterns = ReelKingReelManager.getInstance().getNonWildSymbols();
				(getGui()).startWinPresentation(patterns, false);
			}
			
			// finishes this state once the reel animations are done
			listener = new StateDoneRunner(this);
			getGui().getReelController().addStopListener(listener);
							
			getGui().getButtonPanel().refreshItem(pickWinImage(getGui()));
			
			// start anim
			getGui().getStatusController().setFastMode(true);
		}
	}
	
	@Override
	protected void onExit() {
		double totalWin = 0d;
		// Copied before the flags are cleared below, because the total-win step depends on the
		// value from onEnter.
		boolean wasQueued = stopQueued;
		// After a win or a queued stop, the total is zeroed and both flags are cleared.
		if (hasWin == true || stopQueued == true) {
			getGui().getButtonPanel().setTotalWinAnimated(0d, true);
			if (stopQueued == true && getGui().getReelController().isRunning() == true) {
				(getGui()).getReelController().skipWins();
			}
			stopQueued = false;
			hasWin = false;
		}
		
		if (wasQueued == false) {
			ReelPattern[] patterns = ReelKingReelManager.getInstance().getNonWildSymbols();
			// Sums the cash of every non-wild pattern; patterns worth 2.0 and 0.5 make the console
			// show 2.5.
			for (int i=0; i<patterns.length; i++) {
				totalWin += patterns[i].cash;
			}
			getGui().getButtonPanel().setTotalWinAnimated(totalWin, true);
		}
		
		// Removes the runner registered in onEnter before the reference is dropped.
		getGui().getReelController().removeStopListener(listener);
		listener = null;
		
		// Fast mode is switched off on every exit, including after the queued-stop branch that
		// never switched it on.
		getGui().getStatusController().setFastMode(false);
	}
	
	@Override
	protected void onLeave() {
		getGui().getReelController().removeStopListener(listener);
		(getGui()).getReelController().skipWins();
		postStateEvent();
	}
}
