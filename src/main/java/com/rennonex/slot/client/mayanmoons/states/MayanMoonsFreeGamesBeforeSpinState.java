/*
 * Inserts a moon transformation before a free-game spin when this state is not active. In that
 * case the entering event is held back, the transformation command is queued, and the base entry
 * runs with that event only once the transformation reports back through onInput. When active,
 * moons are marked transformed and entry proceeds at once. Events are ignored while the view shows
 * the transformation.
 */
package com.rennonex.slot.client.mayanmoons.states;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.mayanmoons.guistates.MoonTransformationState;
import com.rennonex.slot.client.state.FreeGamesBeforeSpinState;

public class MayanMoonsFreeGamesBeforeSpinState extends FreeGamesBeforeSpinState {

	SlotEvent pendingEvent;

	public MayanMoonsFreeGamesBeforeSpinState(SlotController controller) {
		super(controller);
	}
	
	@Override
	protected void onInput (int value) {
		if (value == MoonTransformationState.STATE_ID) {
			super.onEnter(pendingEvent);
		}
	}

	@Override
	protected void onEnter (SlotEvent event) {
		MayanMoonsSlotLogic game = ((MayanMoonsSlotLogic)getGame());
		// Retriggers are allowed only on the direct, active path.
		game.setAllowRetrigger(isActive());
		if (isActive()) {

			game.setMoonsTransformed(true);
			super.onEnter(event);
		} else {
			pendingEvent = event;
			enqueueCommand(MoonTransformationState.STATE_ID);
		}
	}

	@Override
	protected void handleEvent (SlotEvent event) {

		if (getController().getView().getCurrentStateId() != MoonTransformationState.STATE_ID) {
			super.handleEvent(event);

		}
	}
	
	@Override
	public String toString () {
		return "MayanMoonsClientStateFreeGamesBeforeSpin (" + getStateId() + ")";
	}
}
