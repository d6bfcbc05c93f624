/*
 * A free-games start state that rebuilds the wild layout and then prepares the screen for free
 * play: counters, the extra background, a wild feature video and the button panel. It then either
 * posts the next state event at once or goes through routeState with the status controller.
 * routeState starts a looped wait sound and stores it in waitSound, and onExit plays that stored
 * sound once before the base exit, so the field links the two calls across the state's lifetime.
 */
package com.rennonex.slot.client.rumpelwildspins.view.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelStopController;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.slot.client.rumpelwildspins.RumpelWildspinsState;
import com.rennonex.slot.client.rumpelwildspins.view.RumpelWildspinsScreen;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Sound;

/**
 * Handle the free games case of rumpelwildspins layered over the
 * freegamesstart state.
 */
public class RumpelWildspinsFreeGamesStartState extends GuiStateFreeGamesStart
{
    /**
     * Stays null until routeState has run; onExit only plays it when it is non-null.
     */
    private Sound waitSound;

    public RumpelWildspinsFreeGamesStartState (GameView gui)
    {
        super (gui);
    }

    @Override
    protected void onEnter (SlotEvent event)
    {
        RumpelWildspinsState slot = (RumpelWildspinsState)getSlot ();
        RumpelWildspinsScreen screen = (RumpelWildspinsScreen)getGui ();
        
        // The button panel item for the free-games animation is refreshed before the wild rebuild.
        getGui ().getButtonPanel ().refreshItem (AnimationType.FREE_GAMES);

        // rebuild model to show new wild reel positions
        slot.resetAll ();
        // The wilds are re-applied after resetAll, and the screen's views and new wild tiles
        // follow from that rebuilt state.
        slot.applyWilds (true, getGui ().getLayout ());
        screen.refreshViews ();
        screen.addWildTiles (slot.getNewWildCells ());
        
        // Counters are updated and animating is set only when wild cells exist and the reel
        // controller is not running.
        if (slot.getWildCells ().size () > 0 && !getGui ().getReelController ().isRunning ())
        {
            getGui ().updateCounters ();
            getGui ().setAnimating (true);
        }
        
        Container feat2 = (Container) getGui ().getComponents ().findById (GameView.componentIdThree);
        // The component under componentIdThree is emptied before the skin's extra background
        // element is created in it, so repeated entries do not pile up backgrounds.
        feat2.removeAll ();
        
        getGui ().getSkin ().getExtraBackground ().createElement (feat2, getGui ().getSettings ());
        
        Action wildBackground = getGui ().getSettings ().getResourceManager ().getLoadedVideo ("videos/wild_feature_2f1d.flv");
        // The loaded video action is executed straight away and is not tied to any node here.
        wildBackground.execute ();
        
        getGui ().getButtonPanel ().setEnabledState (true);
        // The total win shows 0.0 with animation on, and the credits field receives the slot
        // multiplier.
        getGui ().getButtonPanel ().setTotalWinAnimated (0.0, true);
        getGui ().getButtonPanel ().setMessage (getGui ().getSettings ().expand ("${console_supergamestart}"));
        getGui ().getButtonPanel ().setCredits (getSlot ().getMultiplier ());
        
        // More than zero winning lines posts the state event directly; zero lines goes through
        // routeState, which also starts the wait loop.
        if (getGui ().getGameState ().getAccumulator ().getWinningLines () > 0)
        {
            postStateEvent ();
        }
        else
        {
            routeState (getGui ().getStatusController ());
        }
    }
    
    @Override
    protected void routeState (ReelStopController reelp)
    {
        // The sound is fetched and stored before the base routing, so onExit can reach it later.
        waitSound = getGui ().getSettings ().getResourceManager ().getLoadedSound ("sounds/feat_wait.mp3");
        getGui ().getSettings ().getSoundPlayer ().playLooped (waitSound);
        super.routeState (reelp);
    }
    
    @Override
    protected void onExit ()
    {
        if (waitSound != null)
        {
            getGui ().getSettings ().getSoundPlayer ().playOnce (waitSound);
        }
        super.onExit ();
    }
    
    @Override
    public String toString ()
    {
        return "RumpelWildspinsGuiStateFreeGamesStart (" + getStateId () + ")";
    }

}
