package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.supergame.AbstractSuperGame;
import com.rennonex.ui.widget.Container;

/**
 * Visualize the spinning super game wheel.
 */
public class SuperGameWheelSpinningState extends GuiState
{

    /**
     * State id for superGameWheelSpinning state. The id is nessecary to keep
     * track of the current state and perform actions requiring the current
     * state.
     */
    public static final int stateId = GuiStateManager.newStateId();


    /**
     * Constructor for {@link SuperGameWheelSpinningState}.
     * 
     * @param xOwner
     *             reference to the guiView
     */
    public SuperGameWheelSpinningState(GameView xOwner)
    {
	super(xOwner);
    }


    /**
     * Prepare the button panel and the superGame for the spinning wheel, then
     * post the state event.
     */
    @Override
    protected void onEnter(SlotEvent skip)
    {

	Container superGameContainer = (Container) getGui().getComponents()
	                                                   .findById(GameView.componentIdEighteen);

	// A missing component also fails here, because instanceof is false for null.
	Check.check(superGameContainer instanceof AbstractSuperGame,
	            "gui container is no supergame screen");

	AbstractSuperGame superGame = (AbstractSuperGame) superGameContainer;

	getGui().refreshDisplay();

	ConsolePanel hud = getGui().getButtonPanel();

	// Fast mode shows SPIN_NORMAL. Otherwise the animation is IDLE.
	if (getSlot().isFastMode())
	    hud.setAnimation(AnimationType.SPIN_NORMAL);
	else
	    hud.setAnimation(AnimationType.IDLE);

	// The big-win flag is on only when there is a super game and turbo is set.
	hud.setBigWinFlag(getSlot().getReelEngine().isAutoStart()
	                  && getSlot().getReelEngine().isVisible());
	hud.setMessage(getGui().getSettings()
	                       .expand("${console_whilespintext}"));
	hud.setTotalWinAnimated(0.0, true);

	WinStats gameState = getSlot().getWinStats();

	// Example: a win count of 3 gives index 2. A count of 0 gives -1, which is passed on
	// unchanged.
	int index = gameState.getWinCount() - 1;

	hud.setBetAmount(index, gameState.getTier(), true);

	superGame.setFastMode(getSlot().isFastMode());
	superGame.setSoundOn(!getGui().getButtonPanel().isMuted());
	superGame.setGameState(getSlot().getWinStats());
	superGame.setRenderer(getGui().getTextProvider());
	superGame.setHighlight(getSlot().isFastMode());
	// The game is held not running with the spin stopped. onSlotEvent sets it running on an
	// unpause or continued event.
	superGame.setRunning(false);
	superGame.stopSpin();
	// The state advances right after setup. It does not wait for the wheel.
	postStateEvent();
    }


    /**
     * Sets the superGame running on an unpaused or continued event and stops
     * the game counters of the button panel.
     * 
     * @param xEvent
     *             the dispatched event
     */
    @Override
    protected void onSlotEvent(SlotEvent xEvent)
    {
	// A null event is tolerated. Only unpause and continued set the game running.
	if (xEvent != null
	    && (xEvent.getEventId() == SlotEvent.VISUALIZATION_STEP
	        || xEvent.getEventId() == SlotEvent.VISUALIZATION_STEP))
	{
	    AbstractSuperGame superGame = (AbstractSuperGame) getGui().getComponents()
	                                                              .findById(GameView.componentIdEighteen);

	    // The screen may be gone, so it is touched only when found and attached.
	    if (superGame != null && superGame.isAttached())
	    {
		superGame.setRunning(true);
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
	return "SuperGameWheelSpinning";
    }


    /**
     * String representation of a superGameWheelSpinning.
     */
    @Override
    public String toString()
    {
	return "GuiStateSuperGameWheelSpinning" + " (" + getStateId() + ")";
    }
}
