/*
 * Extends the before-spin state: on entry it asks MysticSecretsUtils to add the wild reel video if
 * the reel controller is running, and on exit it destroys the win layer so no video overlay
 * outlives this state.
 */
package com.rennonex.slot.client.mysticsecrets.game.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.BeforeSpinState;
import com.rennonex.slot.client.mysticsecrets.util.MysticSecretsUtils;

public class StateBeforeSpin extends BeforeSpinState
{
	public StateBeforeSpin(GameView gui)
	{
		super(gui);
	}
	
	@Override
	protected void onEnter(SlotEvent data)
	{
		super.onEnter(data);
		
		MysticSecretsUtils.updateWildReelState(getGui());
	}

	@Override
	protected void onExit()
	{
		super.onExit();
		
		MysticSecretsUtils.clearWinLayer(getGui());
	}

	@Override
	public String toString()
	{
		return("MysticSecretsGuiStateBeforeSpin ("+getStateId()+")");
	}
}
