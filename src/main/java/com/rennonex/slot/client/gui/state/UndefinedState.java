package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;

/**
 * This class simply represents a Guistate which hasn't been defined so far.
 */
public class UndefinedState extends GuiState
{

    /**
     * State id for Undefined state. The id is nessecary to keep track of the
     * current state and perform actions requiring the current state.
     */
    public static final int stateId = GuiStateManager.newStateId();


    /**
     * Constructor of the undefinedState.
     * 
     * @param xGui
     *             reference to guiView instance
     */
    public UndefinedState(GameView xGui)
    {
	// getName is not overridden, so GuiState's version applies.
	super(xGui);
    }


    /**
     * No actions are required on entering the state.
     */
    @Override
    protected void onEnter(SlotEvent xEvent)
    {}


    @Override
    public int getStateId()
    {
	// The value is fixed at class initialization. toString embeds it.
	return stateId;
    }


    /**
     * String representation of an undefined guiState.
     */
    @Override
    public String toString()
    {
	return "GuiStateUndefined (" + getStateId() + ")";
    }
}
