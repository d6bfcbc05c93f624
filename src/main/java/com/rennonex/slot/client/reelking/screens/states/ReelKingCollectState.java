/*
 * Closing state of the special win visualization. On entry it skips running reel wins, stores
 * non-empty labels as the paytable, registers itself as the manager's bonus listener and reports
 * the finished spin. The manager later calls onPresentationDone, which posts the state event. On
 * exit it plays the large win-text frame sound, clears the console message and resets the manager
 * after the inherited exit.
 */
package com.rennonex.slot.client.reelking.screens.states;

import com.rennonex.ui.widget.Sound;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationClosingState;
import com.rennonex.slot.client.reelking.ReelKingGameState;
import com.rennonex.slot.client.reelking.ReelKingReelManager;
import com.rennonex.slot.client.reelking.skin.ReelKingSkin;

public class ReelKingCollectState extends SpecialWinVisualizationClosingState {
	public ReelKingCollectState(GameView _sg) {
		super(_sg);
	}
	
	@Override
	protected void onEnter(SlotEvent _event) {
		if (getGui().getReelController() != null && getGui().getReelController().isRunning() == true) {
			(getGui()).getReelController().skipWins();
		}
		
		//paytable will be saved in the gamestate
		String[] paytable = getGui().getGameState().getLabels();
		// A null or empty label array leaves the previously stored paytable in place.
		if (paytable != null && paytable.length > 0)
			((ReelKingGameState) getGui().getGameState()).setPaytable(paytable);
		
		// Registered before onSpinFinished so that any callback the manager raises already reaches
		// this state.
		ReelKingReelManager.getInstance().setBonusListener(this);
		ReelKingReelManager.getInstance().onSpinFinished(
				((ReelKingGameState) getGui().getGameState()).hasFeatureWin(),
				true);
	}
	
	@Override
	protected void onExit() {
		Sound sound = ((ReelKingSkin) getGui().getSkin()).buildWinTextFrameLarge().createSound(getGui().getSettings());
		// createSound may return null, in which case no sound is played.
		if (sound != null) {
			getGui().getSettings().getSoundPlayer().play(sound);
		}		
		getGui().getButtonPanel().setMessage("");
		
		super.onExit();

		// The manager is reset only after the inherited exit has run.
		ReelKingReelManager.getInstance().onReset();
	}

	/**
	 * Called back by the reel manager; moves on to the next state.
	 */
	public void onPresentationDone() {
		postStateEvent();
	}
	
}
