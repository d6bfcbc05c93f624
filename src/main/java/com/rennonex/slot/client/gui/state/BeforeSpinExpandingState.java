/*
 * Runs exactly as BeforeSpinState, and on exit also removes the idle effect from the reel grid
 * once the inherited exit steps are done.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;

public class BeforeSpinExpandingState extends BeforeSpinState {
	public BeforeSpinExpandingState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onExit() {
		super.onExit();

		final ReelGrid rg = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
		rg.setIdleEffect((ColorTransform) null);
	}

	@Override
	public String toString() {
		return "GUIStateBeforeSpinExpandingSymbols (" + getStateId() + ")";
	}
}
