/*
 * A before-spin state that empties the container found under ACTOR_ID_E through the screen's
 * clearContainer, but only when the accumulated result has lines and is not only losing, and then
 * runs the base before-spin handling.
 */
package com.rennonex.slot.client.rumpelwildspins.view.states;

import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.BeforeSpinState;
import com.rennonex.slot.client.rumpelwildspins.view.RumpelWildspinsScreen;
import com.rennonex.ui.widget.Container;

/**
 * Handle the get next spin state of the rumpel wildspins slot.
 */
public class RumpelWildspinsBeforeSpinState extends BeforeSpinState
{
    public RumpelWildspinsBeforeSpinState(GameView gui)
    {
        super(gui);
    }

    /**
     * Process the spin result.
     * 
     * @param event
     *            is the spin result
     */
    @Override
    protected void onEnter(SlotEvent event)
    {
        SpinState state = getSlot().getAccumulator();
        // Both tests must pass, so a losing result or one without lines leaves the container
        // untouched.
        if(!state.isOnlyLosing() && state.hasLines())
        {
            RumpelWildspinsScreen view = getSlotModel();
            Container callbackContainer = (Container)getGui().getComponents().findById(RumpelWildspinsScreen.ACTOR_ID_E);
            view.clearContainer(callbackContainer);
        }
        // The base entry runs after the clearing, whichever branch was taken.
        super.onEnter(event);
    }

    RumpelWildspinsScreen getSlotModel()
    {
        // This is an unchecked cast, so the state only works with a GameView that is a
        // RumpelWildspinsScreen.
        return (RumpelWildspinsScreen)getGui();
    }

    @Override
    public String toString()
    {
        return "RumpelWildspinsGuiStateBeforeSpin (" + getStateId() + ")";
    }
}
