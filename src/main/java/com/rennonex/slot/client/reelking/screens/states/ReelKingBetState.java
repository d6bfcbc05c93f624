/*
 * Before-spin state that resets the win label to one symbol per active line on entry. It then
 * either presents the current non-wild wins or skips a running reel animation. It refreshes the
 * display, console, spin controls and meter, and posts the state event.
 */
package com.rennonex.slot.client.reelking.screens.states;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.state.BeforeSpinState;
import com.rennonex.slot.client.reelking.ReelKingReelManager;

public class ReelKingBetState extends BeforeSpinState {
	public ReelKingBetState(GameView _sg) {
		super(_sg);
	}
	
	@Override
	protected void onEnter(SlotEvent _event) {
		SpinState2 slot = getGui().getGameState();
		
		AbstractLineContainer lineWinContainer = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
		// Hides all symbols first so that only indexes 0 to getLineCount()-1 end up visible; with
		// 3 lines, symbols 0, 1 and 2 show.
		lineWinContainer.setAllSymbolsVisible(false);
		for (int i=0; i<slot.getLineCount(); i++) {
			lineWinContainer.setSymbolVisible(i, true);
		}

		if (ReelKingReelManager.getInstance().hasNonWildSymbols() == true) {
			// Presentation starts only when symbols are active and the reel controller is idle, so
			// an animation already running is not started again.
			if (slot.getActiveSymbolCount() > 0 && getGui().getReelController().isRunning() == false) {
				getGui().updateCounters();
				
				// Without a wild symbol the view only animates; with one, the non-wild patterns go
				// to startWinPresentation with true.
				if (ReelKingReelManager.getInstance().hasWildSymbol() == false) {
					(getGui()).setAnimating(true);
				} else {
					ReelPattern[] patterns = ReelKingReelManager.getInstance().getNonWildSymbols();
					(getGui()).startWinPresentation(patterns, true);
				}
			}
		} else {
			if ((getGui()).getReelController().isRunning() == true) {
				(getGui()).getReelController().skipWins();
			}
		}
		getGui().refreshDisplay();;
		
		//update important console bits
		updateConsoleText(getGui());
		updateSpinControls(getGui());
		//update meter
		getGui().updateMeter();
		// Advances the state chain after all display, console and meter updates above have been
		// issued.
		postStateEvent();
	}

}
