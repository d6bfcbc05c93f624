/*
 * Gamble-decision state that selects the free-spins or standard win animation on entry. It starts
 * or skips the win presentation depending on the manager's balance and animates the total payout
 * into the console. It sets the playing flag for free spins when the autoplay container exists and
 * the reels are idle, then posts the state event.
 */
package com.rennonex.slot.client.reelking.screens.states;

import com.rennonex.ui.widget.Container;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.state.DecideGambleState;
import com.rennonex.slot.client.reelking.ReelKingReelManager;

public class ReelKingWinState extends DecideGambleState {
	public ReelKingWinState(GameView _sg) {
		super(_sg);
	}
	
	@Override
	protected void onEnter(SlotEvent _event) {
		if (getGui().getGameState().getExtraWins().hasFreeSpins()) {
			getGui().getButtonPanel().refreshItem(AnimationType.WIN_FREE_SPINS);
		} else {
			getGui().getButtonPanel().refreshItem(AnimationType.WIN_STANDARD);
		}
		
		SpinState2 slot = getGui().getGameState();
		// Unlike the bet and spin states this branch tests hasBalance, not hasNonWildSymbols; the
		// wild check still picks between animating and presenting.
		if (ReelKingReelManager.getInstance().hasBalance() == true) {
			if (slot.getActiveSymbolCount() > 0 && getGui().getReelController().isRunning() == false) {
				getGui().updateCounters();
				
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
		
		// The payout from getTotalPayout(true) is animated into the console total.
		getGui().getButtonPanel().setTotalWinAnimated(getGui().getGameState().getTotalPayout(true), true);
		
		if (getGui().getGameState().getExtraWins().hasFreeSpins()) {
			Container container = (Container) getGui().getComponents().findById(ConsolePanel.slotIdAutoplay);
			// The flag is set only when the autoplay container is present and the reels are not
			// spinning.
			if (container != null && !getGui().getStatusController().isReelSpinning())
	         	getGui().getButtonPanel().setPlayingFlag(true);
		}
		
		postStateEvent();
	}	
}
