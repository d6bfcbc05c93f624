/*
 * Special-win visualization state that hands the spin result to the reel manager. On entry it
 * skips running reel wins and stores the labels as the paytable. When there is a feature win,
 * exactly one paytable entry or an all-winning accumulator, it shows the summed non-wild win, or
 * zero and a console message, then calls onSpinFinished. A SPECIAL_WIN_VISUALIZATION_READY event
 * repeats the paytable store and reports the spin with true. Flag changes switch the manager's
 * music.
 */
package com.rennonex.slot.client.reelking.screens.states;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationState;
import com.rennonex.slot.client.reelking.ReelKingGameState;
import com.rennonex.slot.client.reelking.ReelKingReelManager;

public class ReelKingPlayState extends SpecialWinVisualizationState {
	public ReelKingPlayState(GameView _sg) {
		super(_sg);
	}
	
	@Override
	protected void onEnter(SlotEvent _event) {
		double totalWin = 0d;
		if (getGui().getReelController() != null && getGui().getReelController().isRunning() == true) {
			(getGui()).getReelController().skipWins();
		}
		//paytable will be saved in the gamestate
		String[] paytable = getGui().getGameState().getLabels();
		((ReelKingGameState) getGui().getGameState()).setPaytable(paytable);
		
		// Any one of the three conditions enables the win display; otherwise onEnter only skips
		// wins and stores the paytable.
		if (((ReelKingGameState) getGui().getGameState()).hasFeatureWin() == true || 
				((ReelKingGameState) getGui().getGameState()).getPaytableSize() == 1 || 
				getGui().getGameState().getAccumulator().isAllWinning() == true) {

			if (ReelKingReelManager.getInstance().hasNonWildSymbols() == true) {
				ReelPattern[] patterns = ReelKingReelManager.getInstance().getNonWildSymbols();
				// Adds the cash of each non-wild pattern; 1.5 and 3.0 give a total of 4.5.
				for (int i=0; i<patterns.length; i++) {
					totalWin += patterns[i].cash;
				}
				getGui().getButtonPanel().setTotalWinAnimated(totalWin, true);
				getGui().getButtonPanel().setMessage("");
			} else {
				getGui().getButtonPanel().setTotalWinAnimated(0d, true);
				// The message is the expansion of the console_whilespintext setting key.
				getGui().getButtonPanel().setMessage(getGui().getSettings().expand("${console_whilespintext}"));
			}
			// The second argument is the inverse of isAllWinning: false for an all-winning
			// accumulator, true otherwise.
			ReelKingReelManager.getInstance().onSpinFinished(
					((ReelKingGameState) getGui().getGameState()).hasFeatureWin(),
						(getGui().getGameState().getAccumulator().isAllWinning() == false)?true:false);
		}		
	}

	
	@Override
	protected void onExit() {
		super.onExit();
	}
	
	@Override
	protected void onSlotEvent(SlotEvent _event) {
		// Other event ids are ignored here.
		if (_event.getEventId() == SlotEvent.SPECIAL_WIN_VISUALIZATION_READY) {
			//paytable will be saved in the gamestate
			String[] paytable = getGui().getGameState().getLabels();
			((ReelKingGameState) getGui().getGameState()).setPaytable(paytable);
			ReelKingReelManager.getInstance().onSpinFinished(
					((ReelKingGameState) getGui().getGameState()).hasFeatureWin(),
					true);
		}
	}

	@Override
	protected void onFlagChanged(boolean _val) {
		ReelKingReelManager.getInstance().setMusicPlaying(_val);
	}	
}
