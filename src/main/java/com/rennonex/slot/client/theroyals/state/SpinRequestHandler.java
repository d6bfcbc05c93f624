/*
 * A collect-win state that runs the normal collect step only when the reel controller reports
 * credit.
 */
package com.rennonex.slot.client.theroyals.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.state.CheckingForOpenRoundState;
import com.rennonex.slot.client.state.CollectWinState;
import com.rennonex.slot.client.theroyals.reels.TheRoyalsReelController;

public class SpinRequestHandler extends CollectWinState {

	public SpinRequestHandler(SlotController controller) {
		super(controller);
	}

	@Override
	protected void onEnter(SlotEvent sev) {
		// Without credit, the collect step is skipped and the controller goes to the open-round
		// check instead.
		if ( TheRoyalsReelController.getInstance().hasCredit() )
			super.onEnter(sev);
		else sendCommand(CheckingForOpenRoundState.STATE_ID);
	}
}
