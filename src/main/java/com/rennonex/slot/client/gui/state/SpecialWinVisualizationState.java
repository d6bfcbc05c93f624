package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;

/**
 * Visualize the special win.
 */
public class SpecialWinVisualizationState extends GuiState
{

    /**
     * State id for SpecialWinVisualization state. The id is nessecary to keep
     * track of the current state and perform actions requiring the current
     * state.
     */
    public static final int stateId = GuiStateManager.newStateId();


    /**
     * Constructor of {@link SpecialWinVisualizationState}.
     * 
     * @param xOwner
     *             reference to the guiView
     */
    public SpecialWinVisualizationState(GameView xOwner)
    {
	super(xOwner);
    }


    /**
     * Performs actions necessary for entering the state
     * {@link SpecialWinVisualizationState}.
     * 
     * @param xEvent
     *             the triggering event
     */
    @Override
    protected void onEnter(SlotEvent xEvent)
    {
	// This state shows nothing itself. It advances as soon as it is entered.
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
	return "SpecialWinVisualization";
    }


    @Override
    public String toString()
    {
	// This embeds the numeric state id, not the name from getName.
	return "GuiStateSpecialWinVisualization" + " (" + getStateId() + ")";
    }
}
