/*
 * While the reels stop, tracks whether every reel shows one target symbol in all its visible
 * cells. One listener is attached per reel; it asks this state to check its reel and plays that
 * reel's sound while the run of matches holds. The flag is reset on each entry and cleared by a
 * failing check.
 */
package com.rennonex.slot.client.xtrahot.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.state.ReelsStoppingState;
import com.rennonex.slot.client.xtrahot.assets.ReelAssets;
import com.rennonex.ui.widget.Sound;

import java.util.Vector;

/**
 * State for reels stopping
 */
public class XtraHotReelsStoppingState extends ReelsStoppingState
{

	private char targetSymbol;
	private boolean allMatch;
	public XtraHotReelsStoppingState(GameView gui)
	{
		super(gui);		
	}
	
	@Override
	protected void onEnter(SlotEvent event2)
	{
        super.onEnter(event2);
        // Each entry starts a fresh run: the flag is set and the target is the symbol at reel 0's
        // stop position.
        allMatch=true;
        targetSymbol = getSlot().getReelSet().symbolAt(0, getSlot().getReelStops()[0]);
        for (int i = 0; i < getReels().getChildCount(); i++) {
            AbstractReel reel = (AbstractReel) getReels().getChild(i);
            boolean hasStoppingListener = false;
            // add the stopping listener only once per reel
            Vector listeners = reel.getListeners();
            for (int l = 0; l < listeners.size(); l++) {
                if (listeners.get(l) instanceof ReelsStoppingListener) {
                    hasStoppingListener = true;
                    break;
                }
            }
            if (!hasStoppingListener) {
                ReelsStoppingListener reelsSpinningListener = new ReelsStoppingListener(this, getGui().getLayout().step);
                reel.addListener(reelsSpinningListener);
            }
        }
    }
	
	/**
	 * Checks whether all visible symbols of the reel are the target symbol;
	 * clears the all-matching flag otherwise.
	 */
	public boolean reelMatches(int reelIndex)
	{
	    int startPos = getSlot().getReelStops()[reelIndex];
	    for (int i = 0; i < getGui().getLayout().step; i++) 
	    {
	        // Positions wrap at the reel end: with stop 30, length 32 and step 3, the cells
	        // checked are 30, 31 and 0.
	        int position = (startPos + i) % getSlot().getReelSet().reelLength(reelIndex);
	        if(getSlot().getReelSet().symbolAt(reelIndex, position) != targetSymbol)
	        {
	        	allMatch=false;
	        	return false;
	        }
	    }
	    
	    return true;
	    
	}
	
	protected Sound loadWinAnimation(int reelIndex) {
        return getGui().getSettings().getResourceManager().getLoadedSound( ReelAssets.teaserAudio[reelIndex] );
    }
	
	public boolean isAllMatching()
	{
		return allMatch;
	}

	@Override
	public String toString()
	{
		return "XtraHotGuiStateReelsStopping (" + getStateId() + ")";
	}

}
