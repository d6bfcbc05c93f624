package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.gui.components.supergame.UpdateListener;

/** 
 * This Listener will be notified when the wheels are stopped.
 */
class WheelStopListener implements UpdateListener
{

    /**
     * This reference belongs to the guiState and will be used to
     * {@linkplain GuiState#postStateEvent() post a statEvent}.
     */
    private final SuperGameWheelStoppingState state;


    /**
     * Constructor of the WheelStopListener.
     * 
     * @param xState
     *             reference to the guiState
     */
    public WheelStopListener(SuperGameWheelStoppingState xState)
    {
	// Fixed for the listener's lifetime.
	state = xState;
    }


    /**
     * Method which is called when the wheels are stopped. It is nessecary to
     * to enter the next state.
     */
    @Override
    public void tick()
    {
	// Every tick posts a state event while the listener is registered.
	// SuperGameWheelStoppingState.onExit removes it.
	state.postStateEvent();
    }

}
