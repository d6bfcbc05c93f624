/*
 * Holds the GUI while a gamble result is pending. Entry puts the status controller into fast mode
 * at speed 0 and refreshes the buttons; exit turns fast mode off again.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;

public class GambleWaitingForServerState extends GuiState {
	public static final int stateId;

	static {
		stateId = GuiStateManager.newStateId();
	}
	
	public GambleWaitingForServerState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent event) {
		getGui().getStatusController().setFastModeSpeed(true, 0);
		getGui().getButtonPanel().refreshState();
	}

	@Override
	protected void onExit() {
		// Reverses the fast mode switched on in onEnter.
		getGui().getStatusController().setFastMode(false);
	}
	
	@Override
	public int getStateId() {
		return GambleWaitingForServerState.stateId;
	}
	@Override
	public String getName() {
		return "GambleWaitingForServer";
	}
	@Override
	public String toString() {
		return "GuiStateGambleWaitingForServer (" + getStateId() + ")";
	}
}
