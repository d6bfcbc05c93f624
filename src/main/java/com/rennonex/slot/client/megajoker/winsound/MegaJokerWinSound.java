/*
 * Game view that, after the base class chooses a final win sound, replaces it with one picked by
 * the winning symbol and its count when there are at most two coverage entries. Sounds are fetched
 * by file name from the resource manager. Each of these files is among those that
 * MegaJokerClient.preloadSounds requests.
 */
package com.rennonex.slot.client.megajoker.winsound;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;

public class MegaJokerWinSound extends GameView {

	public MegaJokerWinSound(SpinState2 spinState, HandlerChain decorator, Container container, TimedTaskQueue taskQueue, GuiStateManager guiStateManager, SlotEventDispatcher eventDispatcher, PlaybackContext playback, NumberFormatter formatter) {
		super(spinState, decorator, container, taskQueue, guiStateManager, eventDispatcher, playback, formatter);
	}

	@Override
	protected Sound getCoverageAt(ReelPattern[] coverage, int i) {
		// The base result gates everything: when it is null nothing is replaced, so no sound is
		// ever added where the base chose none.
		Sound s = super.getCoverageAt(coverage, i);
		// determine symbol
		if (s != null && coverage.length<=2) {
			Check.debug((Object) ("Determining a symbol specific final win sound because " + coverage.length + "<=2"));
			// Only the first coverage entry decides; with two entries, the second has no
			// influence. A count other than 3, 4 or 5, or a symbol with no case, keeps the base
			// sound.
			int cnt = coverage[0].count;
			switch (coverage[0].symbol) {			
			// Scatter: count 5 gives win_scatter, 4 gives win_6_huge and 3 gives win_4_big.
			case '#':
				if (cnt==5)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_scatter.mp3");
				else if (cnt==4)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_6_huge.mp3");
				else if (cnt==3)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_4_big.mp3");
				break;
			// Example: coverage[0] with symbol 'J' and count 4 yields win_5_large, one tier below
			// the superhuge sound used for 5.
			case 'J': 
				if (cnt==5)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_7_superhuge.mp3");
				else if (cnt==4)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_5_large.mp3");
				else if (cnt==3)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_2_small.mp3");
				break;
			case 'R': 
			case 'Y':				
				if (cnt==5)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_6_huge.mp3");
				else if (cnt==4)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_3_medium.mp3");
				else if (cnt==3)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_2_small.mp3");
				break;				
			case 'E': 
			case 'S':				
				if (cnt==5)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_5_large.mp3");
				else if (cnt==4)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_3_medium.mp3");
				else if (cnt==3)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_2_small.mp3");
				break;				
			case 'G':
			case 'M':
			case 'O':
			case 'P':
			case 'L':
			case 'C':
				// Lowest tier: five of these symbols give win_4_big, four give win_2_small and
				// three give win_1_tiny_v2.
				if (cnt==5)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_4_big.mp3");
				else if (cnt==4)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_2_small.mp3");
				else if (cnt==3)
					s = getSettings().getResourceManager().getLoadedSound("audio/win_1_tiny_v2.mp3");
				break;				
			}
		}
		return s;
	}
}
