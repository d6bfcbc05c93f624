/*
 * Destroys both the video layer and the wild-image layer before the base spinning state starts, so
 * overlays from the last result are gone; addWildSymbols reuses an attached layer, so without this
 * old tiles would stay under new ones.
 */
package com.rennonex.slot.client.mysticsecrets.game.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;
import com.rennonex.slot.client.mysticsecrets.util.MysticSecretsUtils;

public class StateReelsSpinning extends ReelsSpinningState
{
	public StateReelsSpinning(GameView gui)
	{
		super(gui);
	}
	
	@Override
	protected void onEnter(SlotEvent data)
	{
		MysticSecretsUtils.clearWinLayer(getGui());
		MysticSecretsUtils.clearWildLayer(getGui());
		super.onEnter(data);
	}

	@Override
	public String toString()
	{
		return("MysticSecretsGuiStateReelsSpinning ("+getStateId()+")");
	}
}
