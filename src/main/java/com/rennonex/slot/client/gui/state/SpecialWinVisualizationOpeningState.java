package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;

/**
 * Open the SpecialWinVisualization screen.
 */
public class SpecialWinVisualizationOpeningState extends GuiState
{

    /**
     * State id for SpecialWinVisualizationOpen state. The id is nessecary to
     * keep track of the current state and perform actions requiring the current
     * state.
     */
    public static final int stateId = GuiStateManager.newStateId();


    /**
     * Constructor of {@link SpecialWinVisualizationOpeningState}.
     * 
     * @param xOwner
     *             reference to the guiView
     */
    public SpecialWinVisualizationOpeningState(GameView xOwner)
    {
	super(xOwner);
    }


    /**
     * No opening animation is run here.
     */
    @Override
    protected void onEnter(SlotEvent skip)
    {
	// The state advances as soon as it is entered.
	postStateEvent();
    }


    @Override
    public int getStateId()
    {
	// The value is fixed at class initialization.
	return stateId;
    }


    @Override
    public String getName()
    {
	return "SpecialWinVisualizationOpening";
    }


    @Override
    public String toString()
    {
	return "GuiStateSpecialWinVisualizationOpening" + " (" + getStateId() + ")";
    }
}
