/*
 * Opening state of the special win visualization. On entry it skips running reel wins, stores the
 * labels as the paytable, registers itself as the manager's state listener, pauses the manager and
 * reports the finished spin. The manager's call to onPresentationDone then posts the state event.
 */
package com.rennonex.slot.client.reelking.screens.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationOpeningState;
import com.rennonex.slot.client.reelking.ReelKingGameState;
import com.rennonex.slot.client.reelking.ReelKingReelManager;

public class ReelKingStartState extends SpecialWinVisualizationOpeningState {
	public ReelKingStartState(GameView _sg) {
		super(_sg);
	}
	
	@Override
	protected void onEnter(SlotEvent _event) {
		if (getGui().getReelController() != null && getGui().getReelController().isRunning() == true) {
			(getGui()).getReelController().skipWins();
		}
		
		//paytable will be saved in the gamestate
		String[] paytable = getGui().getGameState().getLabels();
		((ReelKingGameState) getGui().getGameState()).setPaytable(paytable);
		
		// Listener and pause are set before onSpinFinished, so both are in place when the manager
		// handles the report.
		ReelKingReelManager.getInstance().setStateListener(this);
		ReelKingReelManager.getInstance().setPaused(true);
		ReelKingReelManager.getInstance().onSpinFinished(
				((ReelKingGameState) getGui().getGameState()).hasFeatureWin(),
				true);
	}
	
	/**
	 * Called back by the reel manager; moves on to the next state.
	 */
	public void onPresentationDone() {
		postStateEvent();
	}
	
}
