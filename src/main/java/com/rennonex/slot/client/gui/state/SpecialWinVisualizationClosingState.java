/*
 * Closes the special win visualization. On entry the big win flag of the button panel is cleared
 * and the container with id nineteen slides upward with a PositionAnimator, whose end listener
 * finishes the state. If that container is not alive, the state event is posted at once. On exit
 * the container is destroyed and the big win flag is set again from the visibility of the reel
 * engine, so the flag is off only while the screen closes.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

/**
 * Close the SpecialWinVisualizationClosing screen.
 */
public class SpecialWinVisualizationClosingState extends GuiState
{

    /**
     * State id for SpecialWinVisualizationClosing state.
     */
    public static final int stateId = GuiStateManager.newStateId();


    /**
     * Constructor of {@link SpecialWinVisualizationClosingState}.
     * 
     * @param xOwner
     *             reference to the guiView
     */
    public SpecialWinVisualizationClosingState(GameView xOwner)
    {
	super(xOwner);
    }


    @Override
    protected void onEnter(SlotEvent xEvent)
    {
	getGui().getButtonPanel().setBigWinFlag(false);

	Container specialWinVisualizationContainer = (Container) getGui().getComponents()
	                                                                 .findById(GameView.componentIdNineteen);

	if (Widget.isAlive(specialWinVisualizationContainer))
	{
	    // The target puts the bottom edge above zero: y 100 and height 300 give endY -400, so the
	    // bottom edge ends at -100.
	    int endY = (-specialWinVisualizationContainer.getY() - specialWinVisualizationContainer.getHeight());
	    PositionAnimator specialWinVisualizationClose = new PositionAnimator(getGui().getDisplay(),
	                                                                         specialWinVisualizationContainer,
	                                                                         specialWinVisualizationContainer.getX(),
	                                                                         endY,
	                                                                         500,
	                                                                         false);

	    // The state is finished by the animation's end listener, not by a direct post in this
	    // branch.
	    specialWinVisualizationClose.addEndListener(new StateDoneRunner(this));
	    specialWinVisualizationClose.start();
	} else
	{
	    // With no live container there is nothing to animate, so the event is posted here and the
	    // state does not wait for an animation that never starts.
	    postStateEvent();
	}
    }


    /**
     * Delete SpecialWin Visualization Container and update buttons.
     */
    @Override
    protected void onExit()
    {
	// This runs whichever branch onEnter took, so the lookup is repeated here rather than kept
	// from entry.
	Widget.destroy((Container) getGui().getComponents()
	                                      .findById(GameView.componentIdNineteen));

	getGui().getButtonPanel()
	        .setBigWinFlag(getGui().getGameState()
	                               .getReelEngine()
	                               .isVisible());
    }


    @Override
    public int getStateId()
    {
	return stateId;
    }


    @Override
    public String getName()
    {
	return "SpecialWinVisualizationClosing";
    }


    @Override
    public String toString()
    {
	return "GuiStateSpecialWinVisualizationClosing" + " (" + getStateId() + ")";
    }
}
