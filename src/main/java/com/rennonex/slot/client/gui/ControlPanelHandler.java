/*
 * Receives callbacks from the console panel and turns each into one or more slot events sent
 * through the shared dispatcher. Button clicks arrive in onItemClicked, which maps the source's
 * tag first to an action event and then, for a few tags, to a label event. The setters forward
 * values such as the coin count, a layout code or a line mode as typed events. The handler only
 * calls getters on the spin state, for the current coin value and the bet steps, and on the panel,
 * for its muted flag. Several callbacks have empty bodies and produce nothing.
 */
package com.rennonex.slot.client.gui;

/**
 * Translates user interactions from the console buttons into slot events,
 * so that the game knows what the player wants.
 */
class ControlPanelHandler implements com.rennonex.slot.client.gui.components.GameView {

	/**
	 * Every event this handler produces leaves through this dispatcher.
	 */
	private final com.rennonex.slot.client.event.SlotEventDispatcher dispatcher;
	/**
	 * Read to compare a requested coin value with the current one and to fetch the steps used by
	 * the max and min bet tags.
	 */
	private final com.rennonex.slot.client.SpinState2 spinState;
	/**
	 * Consulted only for its muted flag when one of the two sound tags is clicked.
	 */
	private final com.rennonex.slot.client.gui.components.ConsolePanel panel;
	
	ControlPanelHandler(com.rennonex.slot.client.event.SlotEventDispatcher dispatcher, com.rennonex.slot.client.SpinState2 spinState, com.rennonex.slot.client.gui.components.ConsolePanel panel) {
		this.dispatcher = dispatcher;
		this.spinState = spinState;
		this.panel = panel;
	}
	
	/**
	 * Empty: clearing produces no event.
	 */
	@Override
	public void clear() { }

	@Override
	public void setPanel(com.rennonex.slot.client.gui.components.AnimationType useLayout, boolean enabled) {
		// The layout type and flag are passed through unchanged.
		com.rennonex.slot.client.event.ComponentEvent event = new com.rennonex.slot.client.event.ComponentEvent(useLayout, enabled);
		dispatcher.dispatch(event);
	}

	@Override
	public void setActive(boolean shown) {
		// True sends COVER and false sends UNCOVER under the key COVER_CREDIT, the same label the
		// sound tags in onItemClicked produce.
		com.rennonex.slot.client.event.LabelEvent event = null;
		if(shown) {
			event = new com.rennonex.slot.client.event.LabelEvent(com.rennonex.slot.client.event.SlotEvent.WRAPPER, "COVER_CREDIT", "COVER");
		}else {
			event = new com.rennonex.slot.client.event.LabelEvent(com.rennonex.slot.client.event.SlotEvent.WRAPPER, "COVER_CREDIT", "UNCOVER");
		}
		dispatcher.dispatch(event);		
	}

	@Override
	public void reset() { }

	@Override
	public void setCount(int ignored) {
		// The comparison is taken before anything is dispatched, so it uses the coin value held at
		// call time. The toggle event goes out on every call, and the change label only when the
		// value differs: with 5 adjusted coins, a request for 5 sends just the toggle and a
		// request for 10 also sends the label "10".
		boolean notAlready = ignored != spinState.getAdjustedCoins();
		dispatcher.dispatch(new com.rennonex.slot.client.event.CountedToggleEvent(ignored, false));
		if(notAlready) {
			dispatcher.dispatch(new com.rennonex.slot.client.event.LabelEvent(com.rennonex.slot.client.event.SlotEvent.WRAPPER, "BASEBET_CHANGE_REQUESTED", (""+ignored), true));
		}
	}

	@Override
	public void onShown(com.rennonex.ui.widget.StatefulGroup source) { }

	@Override
	public void setBet(int amount) {
		// The amount goes out as an AUTOPLAY_LIMIT indexed value.
		dispatcher.dispatch(new com.rennonex.slot.client.event.IndexedValueEvent(com.rennonex.slot.client.event.SlotEvent.AUTOPLAY_LIMIT, amount));
	}

	@Override
	public void onHidden(com.rennonex.ui.widget.StatefulGroup source) { }

	@Override
	public void setLines(int layout) {
		// The layout value is sent as a CodeEvent.
		dispatcher.dispatch(new com.rennonex.slot.client.event.CodeEvent(layout));
	}

	@Override
	public void setMultiplier(int mode) {
		// The mode goes out as a NUM_LINES counted event.
		dispatcher.dispatch(new com.rennonex.slot.client.event.CountedEvent(com.rennonex.slot.client.event.SlotEvent.NUM_LINES, mode));
	}

	@Override
	public void onItemClicked(com.rennonex.ui.widget.StatefulGroup source) {
		// Tags are compared with == and the first matching branch wins, so at most one action
		// event is built per click.
		com.rennonex.slot.client.event.SlotEvent evt = null;
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdAg || source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdAi) {
			evt = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.AUTOPLAY);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdAh || source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdAj) {
			evt = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.AUTOSTOP);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.collectButtonId || source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.skipCollectButtonId) {
			evt = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.COLLECT);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdR) {
			evt = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.GAMBLE);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdT) {
			evt = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.GAMBLE_BLACK);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdS) {
			evt = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.GAMBLE_RED);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdO || source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdV) {
			evt = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.PAYTABLE);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdQ) {
			evt = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.PAYTABLE_NEXT);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.startButtonId || source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.reservedSlot14) {
			// Both reserved tags share index 0. The flag is true only for reservedSlot14.
			evt = new com.rennonex.slot.client.event.StateEvent(com.rennonex.slot.client.event.SlotEvent.START_SPIN, 0, source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.reservedSlot14);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdU) {
			evt = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.HALF_COLLECT);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdY) {
			evt = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.PAYOUT);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdZ) {
			evt = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.GAME_SELECT);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdW) {
			// The W and X tags also match the second chain below, so one click sends a toggle with
			// the bet step followed by a change label.
			evt = new com.rennonex.slot.client.event.CountedToggleEvent(spinState.getFittingStop(), false);
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdX) {
			evt = new com.rennonex.slot.client.event.CountedToggleEvent(spinState.getMinBetStep(), false);
		}
		// A tag matching no branch leaves evt null and sends no action event.
		if(evt != null) {
			dispatcher.dispatch(evt);
		}
		// The second chain runs whether or not an action was sent, and always after it.
		com.rennonex.slot.client.event.LabelEvent label = null;
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdAc || source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdAd) {
			// The label follows the muted flag as read at this moment: muted gives COVER,
			// otherwise UNCOVER.
			if(panel.isMuted()) {
				label = new com.rennonex.slot.client.event.LabelEvent(com.rennonex.slot.client.event.SlotEvent.WRAPPER, "COVER_CREDIT", "COVER");
			}else {
				label = new com.rennonex.slot.client.event.LabelEvent(com.rennonex.slot.client.event.SlotEvent.WRAPPER, "COVER_CREDIT", "UNCOVER");
			}
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdW) {
			// The step gets a suffix, so a fitting stop of 50 is sent as "50:MAX" and a min step
			// of 1 as "1:MIN".
			label = new com.rennonex.slot.client.event.LabelEvent(com.rennonex.slot.client.event.SlotEvent.WRAPPER, "BASEBET_CHANGE_REQUESTED", (spinState.getFittingStop() + ":MAX"), true);		
		}else
		if(source.getTag() == com.rennonex.slot.client.gui.components.ConsolePanel.slotIdX) {
			label = new com.rennonex.slot.client.event.LabelEvent(com.rennonex.slot.client.event.SlotEvent.WRAPPER, "BASEBET_CHANGE_REQUESTED", (spinState.getMinBetStep()+ ":MIN"), true);						
		}
		if(label != null) {
			dispatcher.dispatch(label);		
		}
	}

	/**
	 * Empty: speed changes produce no event.
	 */
	@Override
	public void setSpeed(int barVariation) { }
}
