/*
 * Base of the GUI states. Each state holds its GameView and an active flag set from within the
 * package. Subclasses implement onEnter and getStateId and report completion through
 * postStateEvent. Any state that receives slot events must override onSlotEvent without calling
 * super.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;

public abstract class GuiState {
	private final GameView owner;
	private boolean active;

	public GuiState(GameView gui) {
		this.owner = gui;
	}

	protected abstract void onEnter(SlotEvent oldEvent);

	void setActive(boolean active) {
		this.active = active;
	}

	protected void onExit() {
	}

	protected void onSlotEvent(SlotEvent ev) {
		// The default fails a Check, so a subclass override must not delegate to this method.
		Check.check(false, "notifySlotEvent not implemented in " + toString() + " (or super method called)");
	}

	protected void onFlagChanged(boolean isSet) {
	}

	protected final boolean isActive() {
		return active;
	}

	public final GameView getGui() {
		return owner;
	}

	public final SpinState2 getSlot() {
		return owner.getGameState();
	}

	/**
	 * Posts the state event of this state on the display.
	 */
	protected final void postStateEvent() {
		// Schedules a GuiUpdateTask carrying this state's id on the display, rather than handling
		// it inline.
		owner.getDisplay().scheduleNow(new GuiUpdateTask(owner, getStateId()));
	}

	protected void onPause() {
	}

	public abstract int getStateId();

	public String getName() {
		return "Undefined";
	}

	/**
	 * Cancels animations in the current state.
	 */
	protected void onLeave() {
	}
}
