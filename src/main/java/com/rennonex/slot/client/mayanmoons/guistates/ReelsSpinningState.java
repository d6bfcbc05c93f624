/*
 * Resets the moon feature's screen and model before the base reel spin begins, but only when the
 * accumulated spin state has lines. Overlays, moon layers and gamble layers are hidden and the
 * model is marked transformed with retrigger off. An all-winning state also clears grids and bonus
 * layers. On exit, the transformed flag is cleared again.
 */
package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

public class ReelsSpinningState
extends com.rennonex.slot.client.gui.state.ReelsSpinningState
{

	public ReelsSpinningState(GameView gui)
	{
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent e)
	{
		SpinState spinState = getSlot().getAccumulator();
		if ( spinState.hasLines() )
		{
			getMoonsScreen().getSecondOverlay().setHidden(true);
			getMoonsScreen().getFirstMoonLayer().setHidden(true);
			getMoonsScreen().getSecondMoonLayer().setHidden(true);
			getMoonsScreen().clearGambleLayers();
			getMoonsScreen().setGambleLayersHidden(true);
			getMoonsModel().setMoonsTransformed(true);
			getMoonsModel().setAllowRetrigger(false);
			// Only an all-winning accumulator wipes the grids and bonus layers; other winning
			// states keep them.
			if ( spinState.isAllWinning() )
			{
				getMoonsModel().clearGrids();
				getMoonsScreen().clearBonusLayers();
			}
		}
		
		
		// Called last so the base spin logic runs after the feature layers are hidden.
		super.onEnter(e);

	}
	
	@Override
	protected void onExit()
	{
		// Paired with the true set in onEnter, so the transformed flag only holds while this state
		// is active.
		getMoonsModel().setMoonsTransformed(false);
		super.onExit();
	}
	
	MayanMoonsFeatureScreen getMoonsScreen()
	{
		return (MayanMoonsFeatureScreen) getGui();
	}
	
	MayanMoonsSlotLogic getMoonsModel()
	{
		return (MayanMoonsSlotLogic) getSlot();
	}
	
	
	@Override
	public String toString()
	{
		return "MayanMoonsGuiStateReelsSpinning (" + getStateId() + ")";
	}
}
