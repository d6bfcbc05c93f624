package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.event.CharEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.components.gamble.AnimationListener;

/**
 * Passes key presses from the gamble screen to the game's event queue as slot events.
 */
class GambleScreenListener implements AnimationListener {
	
	private final GuiStateGambleScreenOpen owner;
	
		
	public GambleScreenListener(GuiStateGambleScreenOpen owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationFinished() {
	}
	
	@Override
	public void onKey(int keyCode_, char anAscii_) {
		
		// A char key keeps its character in a CharEvent; any other code is posted as a SlotEvent
		// with that code as its id.
		// The screen's red and black buttons pass '-', no character.
		if (anAscii_ != '-') {
			owner.getGui().getEventQueue().dispatch(new CharEvent(keyCode_, anAscii_));
		}
		else {
			owner.getGui().getEventQueue().dispatch(new SlotEvent(keyCode_));
		}
	}
	
	
}
