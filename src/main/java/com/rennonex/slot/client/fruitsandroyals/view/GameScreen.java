package com.rennonex.slot.client.fruitsandroyals.view;

import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class GameScreen extends GameView
{	
	public GameScreen( SpinState2 spinState, HandlerChain skin, Container gui, TimedTaskQueue queue, GuiStateManager gsm, SlotEventDispatcher scheduler, PlaybackContext playbackContext, NumberFormatter formatter )
	{
		super( spinState, skin, gui, queue, gsm, scheduler, playbackContext, formatter );
	}
	
	/**
	 * The base registerStates() runs first. The spin-completion handler is then added on top of
	 * whatever the base view sets up, so this view handles the extra step.
	 */
	@Override
	public void registerStates()
	{
		super.registerStates();
		
	    getEventBus().addState( new SpinCompletionHandler( this ) );
	}
}
