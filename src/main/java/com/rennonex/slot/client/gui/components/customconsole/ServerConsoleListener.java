/*
 * Implements ConsoleListener by turning each console request into an event sent through a
 * SlotEventDispatcher. Most methods dispatch one plain SlotEvent. The bet, autoplay, auto-spin
 * count and mode calls carry a value, and changeBet may send a second event depending on the
 * game's current coins.
 */
package com.rennonex.slot.client.gui.components.customconsole;

import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.CountedEvent;
import com.rennonex.slot.client.event.CountedToggleEvent;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.event.StateEvent;

public class ServerConsoleListener implements ConsoleListener {

	private SlotEventDispatcher dispatcher;
	/**
	 * Read only by changeBet, to compare the requested bet with the adjusted coin count.
	 */
	private SpinState2 game;

	public ServerConsoleListener(SlotEventDispatcher dispatcher, SpinState2 slotState) {
		this.dispatcher = dispatcher;
		this.game = slotState;
	}

	@Override
	public void startSpin() {
		this.dispatcher.dispatch(new SlotEvent(SlotEvent.START_SPIN));
	}

	@Override
	public void changeBet(int bet) {
		// Compared before anything is dispatched: with adjusted coins of 10, a bet of 20 sends
		// both events, while a bet of 10 sends only the BASE_BET event. The request label always
		// follows the BASE_BET event.
		boolean forServer = bet != this.game.getAdjustedCoins();
		this.dispatcher.dispatch(new CountedToggleEvent(SlotEvent.BASE_BET, bet, false));
		if (forServer) {
			this.dispatcher.dispatch(new LabelEvent(SlotEvent.WRAPPER, "BASEBET_CHANGE_REQUESTED", "" + bet, true));
		}
	}

	@Override
	public void setAutoplay(boolean autoplay, boolean background) {
		// The flag is sent as 1 or 0, and background is passed through unchanged.
		this.dispatcher.dispatch(new StateEvent(SlotEvent.AUTOPLAY, autoplay ? 1 : 0, background));
	}

	@Override
	public void openPaytable() {
		this.dispatcher.dispatch(new SlotEvent(SlotEvent.PAYTABLE));
	}

	@Override
	public void setAutoSpins(int amount) {
		this.dispatcher.dispatch(new CountedEvent(SlotEvent.AUTOPLAY_COUNT, amount));
	}

	@Override
	public void stopSpin() {
		this.dispatcher.dispatch(new SlotEvent(SlotEvent.AUTOPLAY_DONE));
	}

	@Override
	public void collect() {
		this.dispatcher.dispatch(new SlotEvent(SlotEvent.COLLECT));
	}

	@Override
	public void gamble() {
		this.dispatcher.dispatch(new SlotEvent(SlotEvent.GAMBLE));
	}

	@Override
	public void autoStop() {
		this.dispatcher.dispatch(new SlotEvent(SlotEvent.AUTOSTOP));
	}

	@Override
	public void nextPaytablePage() {
		this.dispatcher.dispatch(new SlotEvent(SlotEvent.PAYTABLE_NEXT));
	}

	@Override
	public void changeGameMode(int mode) {
		// The mode value is sent as the count of a NUM_LINES event.
		this.dispatcher.dispatch(new CountedEvent(SlotEvent.NUM_LINES, mode));
	}

	@Override
	public void gambleRed() {
		this.dispatcher.dispatch(new SlotEvent(SlotEvent.GAMBLE_RED));
	}

	@Override
	public void gambleBlack() {
		this.dispatcher.dispatch(new SlotEvent(SlotEvent.GAMBLE_BLACK));
	}
}
