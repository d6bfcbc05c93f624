/*
 * Closes the super game screen. On entry the display is refreshed, the big win flag is cleared and
 * the container with id eighteen is checked to be an AbstractSuperGame. It is then passed to
 * closeSuperGame, which plays its stop sound if it has one and slides it upward with a
 * PositionAnimator whose end listener finishes the state. On exit the container is destroyed and
 * the big win flag is restored from the visibility of the reel engine. Subclasses can override
 * closeSuperGame to change the closing sequence, but they must still finish the state or it stays
 * current.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.supergame.AbstractSuperGame;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

/**
 * Close the superGame screen.
 */
public class SuperGameClosingState extends GuiState
{

    /**
     * State id for SuperGameClosing state.
     */
    public static final int stateId = GuiStateManager.newStateId();


    /**
     * Constructor for {@link SuperGameClosingState}.
     * 
     * @param gview
     *             reference to the guiView
     */
    public SuperGameClosingState(GameView gview)
    {
	super(gview);
    }


    @Override
    protected void onEnter(SlotEvent xEvent)
    {
	getGui().refreshDisplay();
	getGui().getButtonPanel().setBigWinFlag(false);

	Container superGameContainer = (Container) getGui().getComponents()
	                                                   .findById(GameView.componentIdEighteen);

	// The check comes before the cast so that a wrong component type is reported with this
	// message.
	Check.check(superGameContainer instanceof AbstractSuperGame,
	            "GUI container is no superGame screen");

	AbstractSuperGame superGame = (AbstractSuperGame) superGameContainer;

	closeSuperGame(superGame);
    }


    /**
     * Move the superGame screen out of view.
     * 
     * @param superGame
     *             {@link AbstractSuperGame}
     */
    protected void closeSuperGame(AbstractSuperGame superGame)
    {
	// A super game without a stop sound closes silently.
	if (superGame.getStopSound() != null)
	{
	    getGui().getSettings().getSoundPlayer().play(superGame.getStopSound());
	}

	// Unlike the special win close, y is not subtracted: height 400 gives endY -400, so the bottom
	// edge ends at zero.
	int endY = (-superGame.getHeight());

	PositionAnimator superGameClose = new PositionAnimator(getGui().getDisplay(),
	                                                       superGame,
	                                                       superGame.getX(),
	                                                       endY,
	                                                       500,
	                                                       false);

	superGameClose.addEndListener(new StateDoneRunner(this));
	superGameClose.start();
    }


    /**
     * Delete superGame Container and update buttons.
     */
    @Override
    protected void onExit()
    {
	// The container is looked up again on exit instead of being kept in a field.
	Widget.destroy((Container) getGui().getComponents()
	                                      .findById(GameView.componentIdEighteen));

	getGui().getButtonPanel()
	        .setBigWinFlag(getSlot().getReelEngine().isVisible());
    }


    @Override
    public int getStateId()
    {
	return stateId;
    }


    @Override
    public String getName()
    {
	return "SuperGameClosing";
    }


    @Override
    public String toString()
    {
	return "GuiStateSuperGameClosing" + " (" + getStateId() + ")";
    }
}
