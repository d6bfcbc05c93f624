/*
 * Runs when the reels finish and leads into the superclass's paytable-opening behaviour. It resets
 * the button panel and clears symbol highlighting. It then removes any goldTag tile from the
 * container found by the showMaxWinDialog() id and empties the container found by the
 * formatSessionSummary() id. Last, it adds a fresh gold layer tile when the middle row of both
 * reel 0 and reel 1 shows N or M.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.fairyqueen.FairyQueenSlotApplet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;

public class GuiStateReelsEnd extends PaytableOpeningState {
    public GuiStateReelsEnd(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        getGui().getButtonPanel().refreshItem(AnimationType.STATE_DEFAULT);
		((FairyQueenScreen)getGui()).highlightReelSymbols(getGui(), false);
		
		Container cont = (Container)getGui().getComponents().findById(FairyQueenSlotApplet.showMaxWinDialog());
		if(cont!=null&&cont.findById(GuiStateWinAnimations.goldTag)!=null)
			cont.findById(GuiStateWinAnimations.goldTag).removeFromParent();
		
		Container sEnd = (Container)getGui().getComponents().findById(FairyQueenSlotApplet.formatSessionSummary());
		if(sEnd!=null){
			sEnd.removeAll();
		}
		
		// The gold tile is considered only when the accumulator has lines and not all of them are
		// winning.
		boolean showReels = getSlot().getAccumulator().hasLines()
                && !getSlot().getAccumulator().isAllWinning();
		if (showReels) {
			ReelSet set = getSlot().getReelSet();
			int[] pos = getSlot().getReelStops();
			if(set!=null&&pos!=null){
				// The offset +1 picks the middle of three rows, wrapping by reel length; a stop of
				// 19 on a 20-symbol reel reads index 0.
				char s0 = set.symbolAt(0, (pos[0]+0+1) % set.reelLength(0));
				char s1 = set.symbolAt(1, (pos[1]+0+1) % set.reelLength(1));	
				
				if(cont!=null&&(s0=='N'||s0=='M')&&(s1=='N'||s1=='M')){
					int y = getGui().getSkin().getReelsY()-4;
					int xR = getGui().getSkin().getReelsX()-7;
					// The goldTag tag lets the next entry into this state, or into the selection
					// states, find and remove this tile.
					new ImageTile(cont, xR, y, ((FairyQueenScreen)getGui()).getLayerTexture(true)).setTag(GuiStateWinAnimations.goldTag);
				}
			}
				
		}
        super.onEnter(event);
    }
}
