package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.supergame.AbstractSuperGame;
import com.rennonex.ui.widget.Container;

/**
 * This state is active while the super game wheel stops spinning.
 */
public class SuperGameWheelStoppingState extends GuiState
{

    /**
     * State id for SuperGameWheelStoppingState state. The id is nessecary to
     * keep track of the current state and perform actions requiring the current
     * state.
     */
    public static final int stateId = GuiStateManager.newStateId();

    /**
     * Holds the referenc to the stop listener.
     */
    private WheelStopListener listener;


    /**
     * Constructor for {@link SuperGameWheelStoppingState}.
     * 
     * @param xOwner
     *             reference to the guiView
     */
    public SuperGameWheelStoppingState(GameView xOwner)
    {
	super(xOwner);
    }


    /**
     * Register a wheelStopListener and update the spin.
     */
    @Override
    protected void onEnter(SlotEvent skip)
    {

	Container superGameContainer = (Container) getGui().getComponents()
	                                                   .findById(GameView.componentIdEighteen);

	Check.check(superGameContainer instanceof AbstractSuperGame,
	            "gui container is no supergame screen");

	AbstractSuperGame superGame = (AbstractSuperGame) superGameContainer;

	// The game state and text provider are set before the spin is updated.
	superGame.setGameState(getSlot().getWinStats());
	superGame.setRenderer(getGui().getTextProvider());

	// A new listener is created on each entry. It is kept so onExit removes the same instance.
	listener = new WheelStopListener(this);
	// The listener is in place before updateSpin runs.
	superGame.addListener(listener);
	superGame.updateSpin();
	superGame.setWinAmount(getSlot().getElapsed());
	superGame.setHighlight(getSlot().isFastMode());
    }


    /**
     * Clean-up all listeners.
     */
    @Override
    protected void onExit()
    {
	// The screen is looked up again by id. This removes the listener added in onEnter.
	AbstractSuperGame superGame = (AbstractSuperGame) getGui().getComponents()
	                                                          .findById(GameView.componentIdEighteen);

	superGame.removeListener(listener);
	listener = null;

	// The credits jump to the game state's win value without animation.
	getGui().getButtonPanel()
	        .setCreditsAnimated(getGui().getGameState().getElapsed(), false);
    }


    /**
     * Sets the superGame running and refreshes the button panel on an unpaused
     * or continued event, then stops the game counters of the button panel.
     * 
     * @param xEvent
     *             the dispatched event
     */
    @Override
    protected void onSlotEvent(SlotEvent xEvent)
    {
	if (xEvent != null
	    && (xEvent.getEventId() == SlotEvent.VISUALIZATION_STEP
	        || xEvent.getEventId() == SlotEvent.VISUALIZATION_STEP))
	{
	    AbstractSuperGame superGame = (AbstractSuperGame) getGui().getComponents()
	                                                              .findById(GameView.componentIdEighteen);

	    // The panel is refreshed only when the screen is found and attached.
	    if (superGame != null && superGame.isAttached())
	    {
		superGame.setRunning(true);
		getGui().getButtonPanel().refreshState();
	    }
	}
	// The game counters are stopped on every event, including null.
	getGui().getButtonPanel().stopGameCounters();
    }


    /**
     * Passes the active flag of the guiView on to the superGame.
     */
    @Override
    protected void onFlagChanged(boolean skip)
    {
	AbstractSuperGame superGame = (AbstractSuperGame) getGui().getComponents()
	                                                          .findById(GameView.componentIdEighteen);

	// The screen may be gone, so it is updated only when found and attached.
	if (superGame != null && superGame.isAttached())
	    superGame.setTurbo(getGui().isActive());
    }


    /**
     * Returns the {@linkplain #stateId} of the object.
     */
    @Override
    public int getStateId()
    {
	return stateId;
    }


    /**
     * Returns the state name.
     */
    @Override
    public String getName()
    {
	return "SuperGameWheelStopping";
    }


    /**
     * String representation of a superGameWheelStopping.
     */
    @Override
    public String toString()
    {
	return "GuiStateSuperGameWheelStopping" + " (" + getStateId() + ")";
    }
}
