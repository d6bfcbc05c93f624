/*
 * A reel listener that reacts to symbols reported during a reel stop. When a wild symbol lands on
 * a cell that the slot state lists as wild, it plays the landing clip and sound there. Each
 * animation is counted on the owning stopping state when it starts, and when it ends it calls the
 * owner's onReelsDone and then finishes its own node. Spin start and spin end are ignored.
 */
package com.rennonex.slot.client.rumpelwildspins.view.states;

import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.ReelListener;
import com.rennonex.slot.client.rumpelwildspins.view.model.CellPosition;
import com.rennonex.e.a.actions.DrawTask;
import com.rennonex.e.a.actions.FinishGuiTask;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimelineNode;

import java.util.Vector;

/**
 * while reels are spinning, listen when wild symbol stops
 * start animation
 */
class WildKeyListener implements ReelListener
{
    /**
     * These fields are set once in the constructor; owner supplies the slot state, the layout and
     * the explosion count.
     */
    RumpelWildspinsReelsStoppingState owner;
    Action     clip;
    SoundPlayer effect;
    Sound      sound;
    Container  parent;
    
    public WildKeyListener (RumpelWildspinsReelsStoppingState owner, Action clip,  SoundPlayer effect, Sound sound, Container parent)
    {
        this.owner = owner;
        this.clip = clip;
        this.effect = effect;
        this.sound = sound;
        this.parent = parent;
         
        // The clip action is executed once, when the listener is created, not on each landing.
        clip.execute ();
    }
    
    @Override
    public void onSpinStart (AbstractReel reel)
    {
        
    }
    
    @Override
    public void onSymbol (AbstractReel reel, char symbol, int line)
    {
        // Nothing happens once the parent container is no longer alive.
        if (Widget.isAlive (parent))
        {
            // The wild cells are read from the slot state on each symbol, so the list at that
            // moment decides any match.
            Vector cells = owner.getScreen ().getWildCells ();
            ReelGeometry layout = owner.getGui ().getLayout ();
            
            if (cells.size () > 0)
            {
                if (symbol == 'X') //if wild
                {
                    for (int i=0; i<cells.size (); i++)
                    {   //run for each wild symbol on screen
                        CellPosition cell = (CellPosition)cells.get (i);
                        // A match needs the cell's column to equal this reel's index and its row
                        // to equal the reported line; each matching cell gets its own node.
                        if (cell.getColumn () == reel.getReelIndex () && cell.getRow () == line)
                        {
                            // The node is 256 by 256 and sits 24 pixels up and left of the cell;
                            // for example, anchor 300 and boundary 80 place it at 276, 56.
                            TimelineNode node = new TimelineNode (
                                parent,
                                layout.getAnchor (reel.getReelIndex ()) - 24,
                                layout.getBoundary (line) - 24,
                                256, 256,
                                clip,
                                1, 0);
                                
                            node.addStartAction (new DrawTask (effect, sound));
                            // End actions are added in this order: the owner's onReelsDone first,
                            // then the node finishes itself.
                            node.addEndAction (new ReelsStoppingCallback (owner));
                            node.addEndAction (new FinishGuiTask (node));
                                
                            node.play ();
                            // The count rises after play starts, and the end action's onReelsDone
                            // depends on this count to decide when to post.
                            owner.explosionStarted ();
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public void onSpinEnd (AbstractReel reel)
    {
        
    }
}
