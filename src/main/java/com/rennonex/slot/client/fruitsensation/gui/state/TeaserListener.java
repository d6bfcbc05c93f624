/*
 * Reel listener that plays teaser sounds for one reel during the stopping state, using the win
 * checks and teaser fields of the ReelsStoppingState that created it. Its sound field holds the
 * per-reel extra teaser, and teaserSound holds the spin teaser.
 */
package com.rennonex.slot.client.fruitsensation.gui.state;

import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.ReelListener;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

class TeaserListener implements ReelListener{
	
	Sound sound;
	ReelsStoppingState state;
	SoundPlayer player;
	Sound teaserSound;

	public TeaserListener(ReelsStoppingState state, SoundPlayer player, Sound teaserSound) {
		this.state = state;
		this.player = player;
		this.teaserSound = teaserSound;
	}

	public void setSound(Sound sound) {
		this.sound = sound;
	}
	
	@Override
	public void onSpinStart(AbstractReel reel) {
	}

	@Override
	public void onSymbol(AbstractReel reel, char symbol, int symbolIndex) {
		boolean doit = true;
		// Plays only on symbol index 0 of reel 3 or 4, and only when an extra sound is set, a win
		// is longer than the reel index and the matching teaser field is non-null.
		if (state.hasSymbolCountAbove(reel.getReelIndex()) && symbolIndex == 0 && sound != null){ 
			if (reel.getReelIndex() == 3) {
				doit = state.getFirstTeaser() != null;
			} else if (reel.getReelIndex()==4) {
				doit = state.getSecondTeaser() != null;
			} else {
				doit = false;
			}
			if (doit) {
				player.playOnce(teaserSound);
				player.play(sound);
			}
		}		
	}

	@Override
	public void onSpinEnd(AbstractReel reel) {
		// Checks for a win of reel index + 1: reel 2 stopping needs a three-count win and reel 3 a
		// four-count win, while other reels never match.
		if (state.hasSymbolCount(reel.getReelIndex()+1)) {
			if (reel.getReelIndex() == 2 && state.getFirstTeaser() != null){
				player.play(this.teaserSound);
			} else if (reel.getReelIndex() == 3 && state.getSecondTeaser() != null){
				player.play(this.teaserSound);
			}
		}
	}
}
