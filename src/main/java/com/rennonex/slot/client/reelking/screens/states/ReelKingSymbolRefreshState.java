/*
 * Reels-stopping state that, before the reels start, sets the threshold of the first sound trigger
 * to the largest count among win patterns for that trigger's symbol.
 */
package com.rennonex.slot.client.reelking.screens.states;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ReelsStoppingState;
import com.rennonex.slot.client.reelking.screens.symbols.ReelKingSymbolField;

public class ReelKingSymbolRefreshState extends ReelsStoppingState {
	public ReelKingSymbolRefreshState(GameView _sg) {
		super(_sg);
	}

	@Override
	protected int startReels() {
		// the threshold is the longest winning pattern of the field's symbol
		if (getReels().getSoundTrigger(0) != null) {
			// The trigger at index 0 must be a ReelKingSymbolField, or the cast throws.
			ReelKingSymbolField soundObj = (ReelKingSymbolField) getReels().getSoundTrigger(0);
			char c = soundObj.getSymbol();
			ReelPattern[] patterns = getSlot().getWinArray();
			int largestLength = 0;
			for (int i=0; i<patterns.length; i++) {
				if (patterns[i].symbol == c && patterns[i].count > largestLength) {
					largestLength = patterns[i].count;
				}
			}
			soundObj.setThreshold(largestLength);
		}
		
		return super.startReels();
	}

	
}
