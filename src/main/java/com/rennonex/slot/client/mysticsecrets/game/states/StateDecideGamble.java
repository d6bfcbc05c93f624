/*
 * Extends the gamble-decision state: entry asks for the wild reel video as the before-spin state
 * does, and exit destroys the win layer only when the reel controller has stopped or the bet
 * equals 3.
 */
package com.rennonex.slot.client.mysticsecrets.game.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.DecideGambleState;
import com.rennonex.slot.client.mysticsecrets.util.MysticSecretsUtils;

public class StateDecideGamble extends DecideGambleState
{
	public StateDecideGamble(GameView gui)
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
		
		// In every other case the video layer is left in place for the next state.
		if (!getGui().getReelController().isRunning() || getGui().getGameState().getBet()==3) {
			MysticSecretsUtils.clearWinLayer(getGui());
		}
	}
	
	@Override
	public String toString()
	{
		return("MysticSecretsGuiStateDecideGamble ("+getStateId()+")");
	}

}
