/*
 * After the base init, requests three video clips from the resource manager and calls execute on
 * each. One of them is the lion clip whose path the win animations state matches when it schedules
 * the roar sound.
 */
package com.rennonex.slot.client.africansimba.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.InitState;

/**
 * Init game state for african simba
 * 
 * - Load video files.
 */
public class AfricanSimbaGuiStateInit extends InitState
{
	/**
	 * Constructor.
	 */
	public AfricanSimbaGuiStateInit(GameView game)
	{
		super(game);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onEnter(SlotEvent event)
	{
		super.onEnter(event);

		// This path must stay identical to the string compared in attachWinSounds, or the lion
		// roar is never scheduled.
		getGui().getSettings().getResourceManager().getVideo("video/lion_0455cf6ebe2eb0b1.flv").execute();
		getGui().getSettings().getResourceManager().getVideo("video/winways_turn_to_gold_1b5f82df68f507ba.flv").execute();
		getGui().getSettings().getResourceManager().getVideo("video/winways_turn_to_silver_25d331bd491b96c6.flv").execute();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return "AfricanSimbaGuiStateInit (" + getStateId() + ")";
	}
}
