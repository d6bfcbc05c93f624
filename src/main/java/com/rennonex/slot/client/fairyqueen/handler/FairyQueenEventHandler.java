/*
 * Filters events before the base win-animation handling. A start-spin while the game is not
 * stoppable and the reels are visible flushes the queue. Any other event reaches the base only for
 * wins under 1000, when there are no line wins, or when the win animations are initialized;
 * otherwise it is dropped.
 */
package com.rennonex.slot.client.fairyqueen.handler;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.fairyqueen.state.GuiStateWinAnimations;
import com.rennonex.slot.client.state.ClientStateWinAnimations;

public class FairyQueenEventHandler extends ClientStateWinAnimations {

	public FairyQueenEventHandler(SlotController game) {
		super(game);
	}

	@Override
	protected void handleEvent(SlotEvent e) {
		if (!this.getGame().isStoppable() &&
				e.getEventId() == SlotEvent.START_SPIN
				&& this.getGame().getReelEngine().isVisible()) {

			this.flushQueue();
			
		} else if (this.getGame().getReelEngine().getWinAmount() < 1000 ||
				!this.getGame().getAccumulator().hasLines() ||
				GuiStateWinAnimations.isInitialized()) {
			
			super.handleEvent(e);

		}
	}

}
