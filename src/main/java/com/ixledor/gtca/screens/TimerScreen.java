/*
 * Shows a splash screen for a fixed time before moving the state machine to state 1.
 * notifyWithData schedules the timeout event, and onEvent marks the screen loaded when it arrives.
 * If another state is on top at that moment, the change is deferred until notifyAlt calls back
 * with pendingShow set.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;

/**
 * Waits for the configured delay, then switches to the next state.
 */
public class TimerScreen extends BaseState{
	
	/**
	 * Set once the timeout event arrives; showIfReady changes state only after this is true.
	 */
	private boolean loaded;
	private boolean pendingShow;

	public TimerScreen(int parentState, int flags, BaseGameActivity activity, boolean isOkAfterRemove) {
		super(parentState, flags, activity, isOkAfterRemove);
		// Each construction overwrites the stored splash duration with 4000 ms, which
		// notifyWithData then reads back as the delay.
		ModelRegistry.getSplashScreens().setTotalSplashDuration(4000);
	}
	
	/**
	 * Clears pendingShow after the change, so a later notifyAlt does not change state a second
	 * time.
	 */
	private void showIfReady() {
		if (loaded) {
			getMachine().change(1, null);
			pendingShow = false;
		}
	}

	@Override
	public void notifyWithData(int msg, Object arg) {
		super.notifyWithData(msg, arg);
		Integer delay = ModelRegistry.getSplashScreens().getTotalSplashDuration();
		
		getMachine().scheduleEvent(AppCommand.getCached(UniqueIds.splashTimeoutId), delay.intValue());
	}

	@Override
	public void onEvent(FlagState event) {
		if (event instanceof AppCommand && ((AppCommand)event).command == UniqueIds.splashTimeoutId) {
			loaded = true;
			// The state change only happens while this screen is current; otherwise pendingShow
			// defers it to notifyAlt.
			if (isCurrent()) {
				showIfReady();
			} else {
				pendingShow = true;
			}
		}
		super.onEvent(event);
	}
	
	@Override
	public void notifyAlt(int msg, Object arg) {
		super.notifyAlt(msg, arg);
		if (pendingShow) {
			showIfReady();
		}
	}

	@Override
	public void notifyPlain(int msg) {
		super.notifyPlain(msg);
		// The controller reference is dropped after the parent handles the plain notification.
		controller = null;
	}

}
