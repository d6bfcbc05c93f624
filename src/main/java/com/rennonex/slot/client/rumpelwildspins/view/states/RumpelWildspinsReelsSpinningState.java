/*
 * A spinning state that rebuilds the wild layout on entry. When the result has lines and is
 * neither only losing nor all winning, it plays an arrival effect over each newly placed wild and
 * then resets the slot state's wild cells. The first new cell gets a TimelineNode that drives the
 * wild feature video, and each further cell gets an AttachedNode tied to that first node, so a
 * single playback and set of start actions covers every position.
 */
package com.rennonex.slot.client.rumpelwildspins.view.states;

import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;
import com.rennonex.slot.client.rumpelwildspins.RumpelWildspinsState;
import com.rennonex.slot.client.rumpelwildspins.view.RumpelWildspinsScreen;
import com.rennonex.slot.client.rumpelwildspins.view.model.CellPosition;
import com.rennonex.e.a.actions.DrawTask;
import com.rennonex.e.a.actions.ShowGuiTask;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.AttachedNode;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimelineNode;

import java.util.Vector;

/**
 * Handle the  rumpel wildspins state that leads to the reels stopping.
 *
 */
public class RumpelWildspinsReelsSpinningState extends ReelsSpinningState
{

    public RumpelWildspinsReelsSpinningState (GameView gui)
    {
        super (gui);
    }
    
    /**
     * Builds the effects in the ACTOR_ID_F container from the slot state's new wild cells, and
     * does nothing if there are none or the container is not alive.
     */
    private void spawnWildEffects()
    {
        Vector cells = getScreen().getNewWildCells();
        if (cells.size () > 0)
        {
            // put an animation over all the wild positions to indicate the wilds arriving
            TimelineNode parentNode = null;
            
            Container callbackContainer = (Container)getGui().getComponents().findById(RumpelWildspinsScreen.ACTOR_ID_F);
            if (Widget.isAlive (callbackContainer))
            {
                Vector effects = new Vector();
                for (int i = 0; i < cells.size (); i++)
                {
                    CellPosition cell = (CellPosition)cells.get (i);
                    // The column maps to an x anchor and the row to a y boundary through the
                    // current layout.
                    int xposition = getGui().getLayout().getAnchor(cell.getColumn());
                    int yposition = getGui().getLayout().getBoundary(cell.getRow());
                    if (parentNode == null)
                    {
                        Action clip = getGui().getSettings().getResourceManager().getLoadedVideo("videos/wild_feature_2f1d.flv");
                        // Each effect sits 46 pixels up and left of its cell and is 300 by 300;
                        // for example, anchor 200 and boundary 120 place it at 154, 74.
                        parentNode = new TimelineNode(callbackContainer, xposition - 46, yposition - 46, 300, 300, clip, 1, 0);
                        effects.add(parentNode);
                    }
                    else
                    {
                        // Later cells share the parent node's playback instead of loading the clip
                        // again.
                        effects.add(new AttachedNode(callbackContainer, xposition - 46, yposition - 46, parentNode));
                    }
                }
                
                // Start actions go only on the parent node: they show the ACTOR_ID_G widget and
                // draw the new-wild sound on the GUI channel before play starts.
                if (Widget.isAlive (parentNode))
                {
                    Widget target = getGui().getComponents().findById(RumpelWildspinsScreen.ACTOR_ID_G);
                    parentNode.addStartAction(new ShowGuiTask (target));
                    Sound wildEffect = getGui().getSettings().getResourceManager().getLoadedSound("sounds/new_wild.mp3");
                    parentNode.addStartAction(new DrawTask(getGui ().getChannel (), wildEffect));
                    parentNode.play();
                }
            }
        }
    }
    
    @Override
    protected void onEnter (SlotEvent event)
    {    
        // The accumulator is fetched once and tested both before and after the base onEnter.
        SpinState state = getSlot ().getAccumulator ();
        
        //rebuild model to show new wild reel positions
        getScreen ().resetAll();
        getScreen ().applyWilds(true, getGui ().getLayout ());
        getSlotModel ().refreshViews ();
        // Tiles for new wilds require lines and a result that is not all winning; unlike the
        // effect branch below, isOnlyLosing is not checked here.
        if (state.hasLines() && !state.isAllWinning())
            getSlotModel().addWildTiles(getScreen().getNewWildCells());
        
        // The base entry runs between tile placement and effect spawning.
        super.onEnter(event);
        
        if (state.hasLines() && !state.isOnlyLosing() && !state.isAllWinning())
        {
            spawnWildEffects ();
            // The wild cells are reset only after spawnWildEffects has read the new cells.
            getScreen().resetWildCells();
        }
    }
    
    
    /**
     * getSlotModel casts the GUI to the screen, and getScreen casts the slot to the game state.
     */
    RumpelWildspinsScreen getSlotModel () { return (RumpelWildspinsScreen) getGui (); }
    RumpelWildspinsState getScreen () { return (RumpelWildspinsState)getSlot(); }
    
    @Override
    public String toString ()
    {
        return "RumpelWildspinsGuiStateReelsSpinning (" + getStateId () + ")";
    }
}
