package com.rennonex.slot.client.africansimba.states;

import com.rennonex.ui.widget.Sound;
import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;

/**
 * Reels spinning state for african simba.
 * 
 * - Default behavior of core's reels spinning state.
 */
public class AfricanSimbaGuiStateReelsSpinning extends ReelsSpinningState
{
	// =====================================================================================
	// Construction
	// =====================================================================================
	
	/**
	 * Constructor.
	 */
	public AfricanSimbaGuiStateReelsSpinning(GameView game)
	{
		super(game);
	}
	
	/**
	 * Get the game.
	 * 
	 * @return the game.
	 */
	ReelBoardScreen getGame()
	{
		return (ReelBoardScreen)getGui();
	}
	
	// =====================================================================================
	// Core state interface
	// =====================================================================================
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onEnter(SlotEvent event)
	{
		// clear layers
		getGame().getReelsLayer().removeAll();
		// All three layers are emptied before updateCells, so no symbols or lines from the last
		// round remain.
		getGame().getWinLayer().removeAll();
		getGame().getLinesLayer().removeAll();

		getGame().updateCells();

		// Remove possible paylines
		getGame().getPaylinesView().disableButtons();

		// play lion roar sound
		final Sound sound = getGui().getSettings().getResourceManager().getSound(AfricanSimbaGuiStateWinAnimations.substituteLionRoar);
		// playOnce is given the sound and the value 100.
		getGui().getSettings().getSoundPlayer().playOnce(sound, 100);

		// The base spinning logic starts only after the board is cleared and the sound is
		// requested.
		super.onEnter(event);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return "AfricanSimbaGuiStateReelsSpinning (" + getStateId() + ")";
	}
}
