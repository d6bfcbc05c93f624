package com.rennonex.slot.client.africansimba.states;

import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.africansimba.winways.WinwaysFeature;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;

/**
 * African simba implementation of free games start state.
 */
public class AfricanSimbaGuiStateFreeGamesStart extends GuiStateFreeGamesStart
{
	// =====================================================================================
	// Construction
	// =====================================================================================
	
	/**
	 * Create a new free games start state.
	 * 
	 * @param gui the gui.
	 */
	public AfricanSimbaGuiStateFreeGamesStart(GameView gui)
	{
		// Only passes the view to the base state; getGame casts it to ReelBoardScreen.
		super(gui);
	}
	
	// =====================================================================================
	// State handling
	// =====================================================================================
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onEnter(SlotEvent event)
	{
		// Dispose reels for gold and silver
		WinwaysFeature info = getGame().getInfoPanel();
		// Requires an info panel, since it is used without a null check. Gold and silver reels are
		// removed before the base state starts the free games.
		info.disposeReels(getGui().getDisplay());
		info.disposeSilverReel();
		
		// Runs after the reels are disposed, so free games start without them.
		super.onEnter(event);
		
	}

	/**
	 * Get reference to the game object.
	 * 
	 * @return Reference to the game object
	 */
	ReelBoardScreen getGame()
	{
		return (ReelBoardScreen)getGui();
	}
	
	// =====================================================================================
	// Object extensions
	// =====================================================================================

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return "AfricanSimbaGuiStateFreeGamesStart (" + getStateId() + ")";
	}
}
