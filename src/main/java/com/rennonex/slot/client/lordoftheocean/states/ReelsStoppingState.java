/*
 * Extends the generic reel-stopping state. On entry it highlights the spin's wins, runs the action
 * returned by findStopSound once for each win on symbol 'B', registers an end listener on the
 * reels and starts them. On exit it removes that listener and hides the reels and every child of
 * the componentIdSix container. It then asks the game view to play its next win and shows the
 * counters grid.
 */
package com.rennonex.slot.client.lordoftheocean.states;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.StateEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.highlight.HighlightGroup;
import com.rennonex.slot.client.gui.components.highlight.HighlightLabel;
import com.rennonex.slot.client.gui.components.highlight.SymbolGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.lordoftheocean.gui.LordOfTheOceanReelGame;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

public class ReelsStoppingState extends com.rennonex.slot.client.gui.state.ReelsStoppingState {

    private Runnable stopTask;

    public ReelsStoppingState(GameView client) {
        super(client);
    }
    
    // Returns the action of the first 'B' symbol definition found in the highlight groups.
    private Action findStopSound(AbstractGrid grid) {
    	// Searches depth first. Within a group, a SymbolGrid child that has a definition with a
    	// stage returns it, and nested groups are searched in child order. Any grid that is not a
    	// HighlightGroup gives null.
    	if(grid instanceof HighlightGroup) {
    		for(int i = 0; i < ((HighlightGroup)grid).getChildCount(); i++) {
    			Widget child = ((HighlightGroup)grid).getChild(i);
    			if(child instanceof SymbolGrid) {
    				HighlightLabel scatterDef = ((SymbolGrid)child).getSymbolDef('B', 6);
    				if(scatterDef != null && scatterDef.stage != null) {
    					return scatterDef.stage;
    				}
    			}
    			else if(child instanceof HighlightGroup) {
    				Action found = findStopSound((HighlightGroup)child);
    				if(found != null) return found;
    			}
    		}
    	}
    	return null;
    }

    @Override
    protected void onEnter(SlotEvent event) {
        ReelPattern[] wins = getSlot().getWinArray();
        getGui().highlightWins(wins);
        if(wins.length > 0) {
			AbstractGrid reels = (AbstractGrid)getGui().getComponents().findById(GameView.componentIdReelBoard);
	        // The search runs once per matching win, so two 'B' wins execute the action twice.
	        for(int i=0; i<wins.length; i++)
	            if (wins[i].symbol == 'B') {
	            	Action stopSound = findStopSound(reels);
	            	if(stopSound!=null) stopSound.execute();
	            }
        }
        // The task is kept in a field so that onExit can remove the same listener.
        stopTask = createTask(this);
        getReels().addEndListener(stopTask);

        startReels();
        getGui().getButtonPanel().setCreditsAnimated(getSlot().getElapsed(), true);
    }

    @Override
    protected void onExit() {
        MeterComponent reels = getReels();
        // The reels must still be attached, because the listener is removed from them next.
        Check.check(reels.isAttached(), "Reels were destroyed while stopping");
        reels.removeEndListener(stopTask);
        stopTask = null;
        reels.setHidden(true);

        // Null children are skipped, and every other child is hidden.
        Container container6 = (Container) getGui().getComponents().findById(GameView.componentIdSix);
        for (int i = 0; i < container6.getChildCount(); i++) {
            if (container6.getChild(i) != null) {
                container6.getChild(i).setHidden(true);
            }
        }

        getOceanState().playNextWin(true);
        ReelGrid counters = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
        counters.setHidden(false);
    }
    
    /**
     * Assumes the game view is a LordOfTheOceanReelGame; any other view fails this cast.
     */
    LordOfTheOceanReelGame getOceanState() {
    	return (LordOfTheOceanReelGame)getGui();
    }

    @Override
    public String toString() {
        return "LordOfTheOceanGuiStateReelsStopping (" + getStateId() + ")";
    }
}
