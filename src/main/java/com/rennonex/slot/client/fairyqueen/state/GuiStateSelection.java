/*
 * On entering, removes any goldTag tile from the container found by the showMaxWinDialog() id.
 * When that container exists and the accumulator has lines that are not all winning, it re-adds
 * the gold layer tile if the middle rows of reels 0 and 1 both show N or M. It updates the
 * counters only when total payout and hits are both zero, then clears highlighting and resets the
 * button panel before the superclass enters.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.fairyqueen.FairyQueenSlotApplet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.GuiStateGambleScreenClosing;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;

public class GuiStateSelection extends GuiStateGambleScreenClosing {
    public GuiStateSelection(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
    	Container cont = null;
    	if(getGui().getComponents().findById(FairyQueenSlotApplet.showMaxWinDialog())!=null){
    		cont = (Container)getGui().getComponents().findById(FairyQueenSlotApplet.showMaxWinDialog());
    		if(cont.findById(GuiStateWinAnimations.goldTag)!=null)
    			cont.findById(GuiStateWinAnimations.goldTag).removeFromParent();
    	}
    		
		// A missing container disables the gold tile, since there would be nothing to attach it
		// to.
		boolean showReels = cont!=null&&
				getSlot().getAccumulator().hasLines() && !getSlot().getAccumulator().isAllWinning();
		if (showReels) {
			ReelSet set = getSlot().getReelSet();
			int[] pos = getSlot().getReelStops();
			if(set!=null&&pos!=null){
				// The offset +1 reads the wrapped middle row of each reel.
				char s0 = set.symbolAt(0, (pos[0]+0+1) % set.reelLength(0));
				char s1 = set.symbolAt(1, (pos[1]+0+1) % set.reelLength(1));	
				
				if((s0=='N'||s0=='M')&&(s1=='N'||s1=='M')){
					int y = getGui().getSkin().getReelsY()-4;
					int xR = getGui().getSkin().getReelsX()-7;
					new ImageTile(cont, xR, y, ((FairyQueenScreen)getGui()).getLayerTexture(true)).setTag(GuiStateWinAnimations.goldTag);
				}
			}
				
		}
		
        // Counters are refreshed only when both totals are zero; any payout or hit leaves them as
        // they are.
        if (getGui().getGameState().getTotalPayout(true) == 0
                && getGui().getGameState().getTotalHits(true) == 0) {
            getGui().updateCounters();
        }
        ((FairyQueenScreen)getGui()).highlightReelSymbols(getGui(), false);
        getGui().getButtonPanel().refreshItem(AnimationType.STATE_DEFAULT);
        // The superclass runs last, after the tile and counter changes.
        super.onEnter(event);
    }
}
