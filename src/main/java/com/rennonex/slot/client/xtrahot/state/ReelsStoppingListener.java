/*
 * Listens to each reel as it stops and plays that reel's sound, but only while every reel checked
 * so far has shown the target symbol in all its visible cells.
 */
package com.rennonex.slot.client.xtrahot.state;

import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.ReelListener;
import com.rennonex.ui.widget.Sound;

class ReelsStoppingListener implements ReelListener
	{
		XtraHotReelsStoppingState owner;
		private int targetCount;
		public ReelsStoppingListener(XtraHotReelsStoppingState owner,int targetCount)
		{
			this.owner=owner;
			this.targetCount=targetCount;
		}
		
		@Override
		public void onSpinEnd(AbstractReel reel){}

		@Override
		public void onSpinStart(AbstractReel reel){}
		
		@Override
		public void onSymbol(AbstractReel reel, char symbol, int index)
		{
			if(owner.isAllMatching())
			{
				// Only the symbol at the last visible index counts, for example index 2 when
				// targetCount is 3.
				if(index == targetCount-1)
				{
					if(owner.reelMatches(reel.getReelIndex()))
					{
						Sound sound = owner.loadWinAnimation(reel.getReelIndex());
						owner.getGui().getSettings().getSoundPlayer().play(sound);
					}
				}
			}
		}
	}
