/*
 * Sets up the wild reel presentation for the win phase: entry registers a start listener on the
 * reel controller that later adds the wild video, places the static wild images, then runs the
 * base entry. Exit clears the video layer only when the bet equals 3.
 */
package com.rennonex.slot.client.mysticsecrets.game.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.WinAnimationsState;
import com.rennonex.slot.client.mysticsecrets.util.MysticSecretsUtils;

public class StateWinAnimations extends WinAnimationsState
{
	public StateWinAnimations(GameView gui)
	{
		super(gui);
	}
	
	@Override
	protected void onEnter(SlotEvent data)
	{
		getGui().getReelController().addStartListener(new WinAnimationsRunnable(this));
		
		setupWinAnimations();
		
		super.onEnter(data);
	}

	
	@Override
	protected void onExit()
	{
		super.onExit();
		
		if (getSlot().getBet()==3) {
			MysticSecretsUtils.clearWinLayer(getGui());
		}
	}
	
	/**
	 * The images are placed before the base entry runs, since triggerWildReel expects them to
	 * exist.
	 */
	protected void setupWinAnimations()
	{
		MysticSecretsUtils.addWildSymbols(getGui().getComponents(), getGui().getGameState(), getGui().getLayout(), getGui().getSettings());
	}
	
	protected void runWinAnimations()
	{
		MysticSecretsUtils.triggerWildReel(getGui().getComponents(), getGui().getGameState(), getGui().getLayout(), getGui().getSettings(), getGui().getReelController());
	}
	
	@Override
	public String toString()
	{
		return("MysticSecretsGuiStateWinAnimations ("+getStateId()+")");
	}
}
