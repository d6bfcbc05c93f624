/*
 * Plays the cherub animation after a spin when the cherub controller reports a heart symbol, and
 * otherwise passes straight on by posting the state event. On entry it clears the game's
 * cherubs-running flag. On exit it sets the hearts-respin flag, tears down the animation and
 * updates the counters. The CherubSequence receives this state, and onLeave posts the state event
 * to move on.
 */
package com.rennonex.slot.client.queenofheartsdeluxe.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.queenofheartsdeluxe.QueenOfHeartsDeluxeGrid;
import com.rennonex.slot.client.queenofheartsdeluxe.gui.QueenOfHeartsDeluxeCherubController;
import com.rennonex.slot.client.queenofheartsdeluxe.gui.cherubs.CherubSequence;
import com.rennonex.ui.widget.Widget;

public class CherubsFlyingState extends GuiState
{
	public static final int stateId = GuiStateManager.newStateId();
	CherubSequence cherubsAnimation;
	public CherubsFlyingState(GameView gui)
	{
		super(gui);
	}
	@Override
	protected void onEnter(SlotEvent ev)
	{
		getGame().setCherubsRunning(false);
		// Buttons are enabled only if the reel engine is both enabled and visible, and are shown
		// highlighted when computeMaxBet returns true. Both steps happen before the sequence
		// starts with the gui's active state.
		if (getMainState().hasHeartSymbol())
		{
			getGui().getButtonPanel().setEnabledState(getSlot().getReelEngine().isEnabled() && getSlot().getReelEngine().isVisible());
			getGui().getButtonPanel().refreshItem(getSlot().computeMaxBet() ? AnimationType.HIGHLIGHTED : AnimationType.NORMAL);
			cherubsAnimation = new CherubSequence(getMainState().getCherubGroup(), this);
			cherubsAnimation.start(getGui().isActive());
		}
		else
			postStateEvent();
	}
	@Override
	protected void onExit()
	{
		getGame().setHeartsRespin(true);
		// The animation is stopped and destroyed only while it is still running. The reference is
		// cleared in both cases, so a second exit skips this block.
		if (cherubsAnimation != null)
		{
			if (cherubsAnimation.isRunning())
			{
				cherubsAnimation.stop();
				Widget.destroy(cherubsAnimation);
			}
			cherubsAnimation = null;
		}
		getGui().updateCounters();
	}
	@Override
	protected void onFlagChanged(boolean fla)
	{
		super.onFlagChanged(fla);
		if (cherubsAnimation != null && cherubsAnimation.isRunning())
			cherubsAnimation.playSound(fla);
	}
	QueenOfHeartsDeluxeCherubController getMainState()
	{
		return (QueenOfHeartsDeluxeCherubController) getGui();
	}
	QueenOfHeartsDeluxeGrid getGame()
	{
		return (QueenOfHeartsDeluxeGrid) getSlot();
	}
	@Override
	public int getStateId()
	{
		return stateId;
	}
	@Override
	protected void onLeave()
	{
		postStateEvent();
	}
	@Override
	public String toString()
	{
		return "QueenOfHeartsDeluxeGuiStateCherubsFlying (" + getStateId() + ")";
	}
}
