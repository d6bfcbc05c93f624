/*
 * Ultra Hot's game view. It adds nothing to GameView: the one constructor hands all eight
 * collaborators to the superclass unchanged, from spin state and handler chain to the playback
 * context and number formatter.
 */
package com.rennonex.slot.client.ultrahot.game;

import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Ultra Hot game view: a classic slot that uses the default GUI states.
 */
public class UltraHotGame extends GameView {

	public UltraHotGame(SpinState2 spinState, HandlerChain handlerChain, Container container,
			TimedTaskQueue timedTaskQueue, GuiStateManager guiStateManager, SlotEventDispatcher eventDispatcher,
			PlaybackContext playbackContext, NumberFormatter numberFormatter) {
		// The arguments keep the order they arrived in, and the subclass stores no reference of
		// its own.
		super(spinState, handlerChain, container, timedTaskQueue, guiStateManager, eventDispatcher, playbackContext, numberFormatter);
	}
}
