/*
 * Queued sound trigger bound to one symbol that fires at most once per reel index in a row, and
 * only for reel indexes below a threshold; reset clears the last fired index so the same reel can
 * fire again.
 */
package com.rennonex.slot.client.reelking.screens.symbols;

import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.QueuedSoundTrigger;

public class ReelKingSymbolField extends QueuedSoundTrigger {
	private char symbol;
	private int threshold = 0;
	/**
	 * -1 means no reel has fired since the last reset.
	 */
	private int lastValue = -1;

	public ReelKingSymbolField(String _id, Sound[] _sounds,
			SoundPlayer _player) {
		super(_id, _sounds, _player);
	}

	@Override
	public void reset() {
		super.reset();
		lastValue = -1;
	}

	public void setSymbol(char _c) {
		symbol = _c;
	}
	
	public char getSymbol() {
		return symbol;
	}

	@Override
	protected boolean matches(AbstractReel _reel, char _c, int _i) {
		super.matches(_reel, _c, _i);
		int value = _reel.getReelIndex();

		// triggers only once per reel index and only below the threshold
		if (threshold > value && lastValue != value) {
			lastValue = value;
			return true;
		}
		return false;
	}

	public void setThreshold(int _position) {
		threshold = _position;
	}

}
