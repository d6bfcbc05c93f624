/*
 * Game view for this slot that keeps all inherited behaviour and adds the game's own reel-stopping
 * state to the event bus.
 */
package com.rennonex.slot.client.fruitsensation.gui;

import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.fruitsensation.gui.state.ReelsStoppingState;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class ReelsGuiState extends GameView{

	public ReelsGuiState(SpinState2 spinState,HandlerChain skin, Container container, TimedTaskQueue taskQueue, GuiStateManager guiStateManager, SlotEventDispatcher dispatcher, PlaybackContext context, NumberFormatter numberFormatter) {
		super(spinState, skin, container, taskQueue, guiStateManager, dispatcher, context, numberFormatter);
	}
	
	@Override
	public void registerStates() {
		super.registerStates();
		// This runs after super.registerStates, so the inherited states are in place first. The
		// added state reports the base stopping state's id.
		getEventBus().addState(new ReelsStoppingState(this));
	}
	
}
