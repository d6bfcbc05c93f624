/*
 * Binds a cheat dialog whose cheat text, ok and close layout ids alternate with
 * DebugCheatController ids in one array, and, as a BooleanListener, fades the HUD layout whenever
 * its flag changes.
 */
package com.ixledor.gtca.views;

import com.ixledor.slots.R;
import com.ixledor.gtca.lobby.DebugCheatController;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.BooleanListener;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state.State;

public class CheatDialog extends GenericViewBinder implements BooleanListener {
	public CheatDialog(ActivityProvider activityProvider, State state) {
		super(activityProvider, state);
		setVisibleIds(new int[] {R.id.cheatText, DebugCheatController.cheatInputId, R.id.okButton, DebugCheatController.cheatButtonId, R.id.closeButton, DebugCheatController.closeButtonId});
	}
	@Override
	public void onChanged(boolean visible) {
		// Animates over 200 ms to alpha 1 when true and 0 when false, so the HUD stays laid out
		// and only turns transparent.
		getContainer().findViewById(R.id.hudLayout).animate().setDuration(200).alpha(visible ? 1 : 0).start();
	}
}
