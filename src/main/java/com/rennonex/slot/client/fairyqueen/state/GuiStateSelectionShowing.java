/*
 * Runs as the spinning state starts. It first removes any goldTag tile from the container found by
 * the showMaxWinDialog() id. When the accumulator has lines that are not all winning, it clears
 * the container found by the showAutoRebuy() id and builds a selection frame there with a layer
 * tile and a frame image. It then spins the counters grid with the slot's stops, reel set and
 * positions. onExit empties that container again before the superclass exits.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.fairyqueen.FairyQueenSlotApplet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;

public final class GuiStateSelectionShowing extends ReelsSpinningState {

    public GuiStateSelectionShowing(GameView gameView) {
        super(gameView);
    }

    @Override
    protected void onEnter(SlotEvent event) {
    	Container cont = (Container)getGui().getComponents().findById(FairyQueenSlotApplet.showMaxWinDialog());
		if(cont!=null&&cont.findById(GuiStateWinAnimations.goldTag)!=null)
			cont.findById(GuiStateWinAnimations.goldTag).removeFromParent();
		
        boolean showReels = getSlot().getAccumulator().hasLines() 
        		&& !getSlot().getAccumulator().isAllWinning();
        if (showReels) {
        	// The container is emptied first so repeated entries do not stack overlays.
        	Container scr = (Container)getGui().getComponents().findById(FairyQueenSlotApplet.showAutoRebuy());
			scr.removeAll();
			if(selectionFrame!=null) selectionFrame.removeAll();
			
			int y = getGui().getSkin().getReelsY()-4;
	    	int xR = getGui().getSkin().getReelsX()-7;

			// Same geometry as the stopping state: one reel height left of the reel x offset, 22
			// pixels above, reelHeight + 1209 wide and 700 tall.
			selectionFrame = new Container(scr, xR-((FairyQueenScreen)getGui()).getReelHeight(), y-22, ((FairyQueenScreen)getGui()).getReelHeight()+1209, 700);
			new ImageTile(selectionFrame, ((FairyQueenScreen)getGui()).getReelHeight(), ((FairyQueenScreen)getGui()).getReelWidth(), ((FairyQueenScreen)getGui()).getLayerTexture(false));
	    	new ImageTile(selectionFrame, -2, 142, getGui().getSettings().getResourceManager().getLoadedImage("game/selection_frame.png"));
        	
        	
			((ReelGrid)getGui().getComponents().findById(GameView.componentIdCounters)).spin(getSlot().getReelStops(), 
        			getSlot().getReelSet(), getSlot().getPositions());
        }
        // The superclass enters after the frame and spin are set up, whether or not reels were
        // shown.
        super.onEnter(event);
    }

    /**
     * Each instance keeps its own frame, separate from the one in the stopping state.
     */
    private Container selectionFrame;
    
    @Override
    protected void onExit() {
    	((Container)getGui().getComponents().findById(FairyQueenSlotApplet.showAutoRebuy())).removeAll();
		super.onExit();
    }
    
}
