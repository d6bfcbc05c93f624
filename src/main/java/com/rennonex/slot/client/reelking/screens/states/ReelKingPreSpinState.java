/*
 * Collect-win state whose inherited entry runs only when the stored paytable is empty and the
 * manager reports a balance; in every other case it posts the state event at once and the
 * collection is skipped.
 */
package com.rennonex.slot.client.reelking.screens.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.CollectWinState;
import com.rennonex.slot.client.reelking.ReelKingGameState;
import com.rennonex.slot.client.reelking.ReelKingReelManager;

public class ReelKingPreSpinState extends CollectWinState {
	public ReelKingPreSpinState(GameView _sg) {
		super(_sg);
	}
	
	@Override
	protected void onEnter(SlotEvent _event) {
		String[] paytable = getGui().getGameState().getLabels();
		((ReelKingGameState) getGui().getGameState()).setPaytable(paytable);
		if (((ReelKingGameState) getGui().getGameState()).getPaytableSize() <= 0 && ReelKingReelManager.getInstance().hasBalance() == true) {
			super.onEnter(_event);
		} else {
			postStateEvent();
		}
	}

}
