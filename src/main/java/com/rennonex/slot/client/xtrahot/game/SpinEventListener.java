package com.rennonex.slot.client.xtrahot.game;

import com.rennonex.slot.client.event.RepeatEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;

/**
 * Forwards EVENT_M events to the game view, which starts or stops the feature reels.
 *
 */
class SpinEventListener implements SlotEventListener{
	private XtraHotGameView game;
	
	public SpinEventListener(XtraHotGameView game){
		this.game = game;
	}
	
	@Override
	public void onEvent(SlotEvent evt) {
		// Only EVENT_M is handled, and it must arrive as a RepeatEvent, or the cast throws
		// ClassCastException; all other events are ignored.
		if (evt.getEventId() == SlotEvent.PAYTABLE_VISIBILITY){
			RepeatEvent spinEvent = (RepeatEvent)evt;
			game.onSpinMessage(spinEvent);
		}
	}
}
