/*
 * A reel-stopping state that, for a result with lines that is not only losing, stops the reels on
 * strips built by the slot state and counts wild landing animations before posting its state
 * event. Entry fixes wildSpinActive and spinInfo, runs the base entry, and then adds a
 * WildKeyListener to every reel that does not already have one. Each listener calls
 * explosionStarted when a wild lands on a wild cell, and that animation's end calls onReelsDone
 * through ReelsStoppingCallback, which either posts the event or counts one explosion down. For a
 * non-wild spin, every override falls back to the base behaviour.
 */
package com.rennonex.slot.client.rumpelwildspins.view.states;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.state.ReelsStoppingState;
import com.rennonex.slot.client.rumpelwildspins.RumpelWildspinsState;
import com.rennonex.slot.client.rumpelwildspins.view.RumpelWildspinsScreen;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ResourceProvider;

import java.util.Vector;

/**
 * The state when reels are stopping in the rumpel wildspins slot.
 */
public class RumpelWildspinsReelsStoppingState extends ReelsStoppingState
{
    /**
     * Shared log channel; its logInfo flag gates the explosion count messages.
     */
    static final Logger LOG = Check.getChannel("slot.client");

    /**
     * Strips built on entry for a wild spin; startReels and onLeave use them, and they are not
     * rebuilt otherwise.
     */
    private ReelSet spinInfo;
    /**
     * Set once per entry and read by startReels, onReelsDone and onLeave, so all three take the
     * same branch for one stop.
     */
    private boolean wildSpinActive;
    
    /**
     * Keep track of the number of explosions that are active
     */
    private int activeExplosions;

    
    public RumpelWildspinsReelsStoppingState(GameView gui)
    {
        super (gui);
    }
    
    @Override
    protected void onEnter (SlotEvent event)
    {
        // The count starts from zero on each entry.
        activeExplosions = 0;
        SpinState state = getSlot ().getAccumulator ();
        wildSpinActive = state.hasLines() && !state.isOnlyLosing();
        
        if (wildSpinActive)
        {
            // The strips are built before the base onEnter runs.
            spinInfo = getScreen().buildReelStrips (true, getGui().getLayout());
        }

        super.onEnter (event);
        
        if (wildSpinActive)
        {
            // Looked up once, so every listener created in this entry shares the same container.
            Container callbackContainer = (Container)getGui().getComponents().findById(RumpelWildspinsScreen.ACTOR_ID_E);
            
            // install a wild key listener on every reel that does not have one yet
            ResourceProvider resourceProvider = getGui().getSettings().getResourceManager();            
            // Listeners stay on the reels across entries, so the instanceof scan limits each reel
            // to one WildKeyListener, and an existing listener keeps the clip, sound and container
            // it was created with.
            for(int i=0; i<getReels().getChildCount(); i++)
            	{
            		AbstractReel reel = (AbstractReel)getReels().getChild(i);
                    Vector listeners = reel.getListeners();
                    boolean contains=false;
                    
                    for(int n=0;n<listeners.size();n++)
                        if(listeners.get(n) instanceof WildKeyListener)
                    	{
                        	contains=true;
                    	}
                    
            		if(!contains)
						{            	
		                // Constructing the listener executes the particle video action at once.
		                WildKeyListener keyListener = new WildKeyListener(this,
		                		 resourceProvider.getLoadedVideo("videos/wild_feature_particles_459.flv"),
		                		 getGui().getSettings().getSoundPlayer(),
		                		 resourceProvider.getLoadedSound("sounds/wild_land.mp3"),
		                		 callbackContainer);
		                
		                reel.addListener (keyListener);
						}
            	}
        }
    }
    
    RumpelWildspinsScreen getSlotModel () { return (RumpelWildspinsScreen) getGui (); }
    RumpelWildspinsState getScreen () { return (RumpelWildspinsState)getSlot(); }
    
    /**
     * Increment number of active explosions
     */
    protected final void explosionStarted()
    {
        // Called from WildKeyListener each time a landed wild matches a wild cell.
        activeExplosions++;
        if (LOG.logInfo)
        {
            Check.log("INCREMENTED number of active explosion players to " + activeExplosions + " at " + getGui().getDisplay().currentTime());
        }
    }
    
    /**
     * Decrement number of active explosions
     */
    protected final void explosionEnded()
    {
        // onReelsDone calls this only while the count is above zero, so it never goes below zero
        // from there.
        activeExplosions--;
        if (LOG.logInfo)
        {
            Check.log("DECREMENTED number of active explosion players to " + activeExplosions + " at " + getGui().getDisplay().currentTime());
        }
    }

    @Override
    protected int startReels ()
    {
        // The bonus branch applies the result without assigning spinId, so it returns 0.
        int spinId = 0;
        if (wildSpinActive)
        {
            if (getGui().getGameState().isBonus()) {
                getReels().applyResult(getSlot().getReelStops(), spinInfo);
            } else {
                // Outside bonus play, applyStops supplies the spin id on the prepared strips.
                spinId = getReels().applyStops(getSlot().getReelStops(), spinInfo);
            }
        }
        else
        {
            spinId = super.startReels ();
        }
        return spinId;
    }
    
    @Override
    protected void onReelsDone ()
    {
        // Runs both as the overridden hook and from each wild animation's end through
        // ReelsStoppingCallback, so it can run several times for one stop.
        if (wildSpinActive)
        {
            // remove the new wild animations
            RumpelWildspinsScreen view = (RumpelWildspinsScreen)getSlotModel ();
            // Clearing ACTOR_ID_F removes the arrival effects spawned by the spinning state.
            Container callbackContainer = (Container)getGui ().getComponents ().findById (RumpelWildspinsScreen.ACTOR_ID_F);
            view.clearContainer (callbackContainer);
        
            Container explosionContainer = (Container) getGui ().getComponents ().findById (RumpelWildspinsScreen.ACTOR_ID_G);
            // The explosion layer is unhidden only when it is alive and hidden; the spinning state
            // shows it through ShowGuiTask.
            if (Widget.isAlive (explosionContainer))
            {
                // show the explosion layer again if it is hidden
                if (explosionContainer.isHidden ())
                {
                    explosionContainer.setHidden (false);
                }
            }
            
            // Tiles are added for all wild cells here, not only the new ones.
            getSlotModel().addWildTiles(getScreen().getWildCells());

            if (getScreen().getWildCells().size() > 0)
            {
                // With no active explosions the event is posted; otherwise one explosion is
                // counted down. For example, with a count of 2, the first two calls bring it to 1
                // and then 0, and only a third call posts.
                if (activeExplosions <= 0)
                {
                    postStateEvent ();
                }
                else
                {
                    explosionEnded();
                }
            }
            else
            {
                // With no wild cells, the event is posted without touching the count.
                postStateEvent();
            }
        }
        else
        {
            postStateEvent();
        }
    }
    
    @Override
    protected void onLeave ()
    {
        if (wildSpinActive)
        {
            // For a wild spin, the result is applied on the prepared strips and the button panel
            // is refreshed instead of running the base leave handling.
            getReels().applyResult(getSlot().getReelStops(), spinInfo);
            getGui().getButtonPanel().refreshState();
        }
        else
        {
            super.onLeave();
        }
    }
    
    @Override
    public String toString ()
    {
        return "RumpelWildspinsGuiStateReelsStopping (" + getStateId () + ")";
    }

}
