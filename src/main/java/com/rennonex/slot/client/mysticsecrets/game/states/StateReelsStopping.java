/*
 * While reels stop, the single-reel meter component gets the list of reel columns not showing the
 * 'E' symbol. For example, 'E' on reel 2 of 5 gives 0, 1, 3, 4, and the list is null when no reel
 * shows it; on exit the list is reset to null.
 */
package com.rennonex.slot.client.mysticsecrets.game.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ReelsStoppingState;
import com.rennonex.slot.client.mysticsecrets.util.MysticSecretsUtils;

public class StateReelsStopping extends ReelsStoppingState
{
	public StateReelsStopping(GameView gui)
	{
		super(gui);
	}
	
	@Override
	protected void onEnter(SlotEvent data){
		super.onEnter(data);
		MysticSecretsUtils.setSymbolMask(false, getGui(), getSlot());
	}
	
	@Override
	protected void onExit(){
		super.onExit();
		MysticSecretsUtils.setSymbolMask(true, getGui(), getSlot());
	}
	
	@Override
	public String toString() {
		return("MysticSecretsGuiStateReelsStopping (" + getStateId() + ")");
	}
}
