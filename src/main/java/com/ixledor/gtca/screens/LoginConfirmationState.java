package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;

/**
 * Yes/no confirmation popup. It listens to the screen's counters so that button presses arrive in
 * onValue.
 */
public class LoginConfirmationState extends BaseState implements ValueListener {

	/**
	 * These ids are static, so every instance and its layout share the same view ids.
	 */
	public static final int headerId = IdGenerator.nextId();
	public static final int bodyId = IdGenerator.nextId();
	public static final int footerId = IdGenerator.nextId();
	public static final int closeId = IdGenerator.nextId();
	public static final int logoId = IdGenerator.nextId();
	public static final int noButtonId = IdGenerator.nextId();
	public static final int yesButtonId = IdGenerator.nextId();

	protected Integer lastState;

	public LoginConfirmationState(int id, int layoutId,
			BaseGameActivity owner, boolean popUp) {
		super(id, layoutId, owner, popUp);

	}

	@Override
	public void notifyWithData(int viewTypeId, Object data) {
		super.notifyWithData(viewTypeId, data);

	}


	@Override
	public void onEvent(FlagState event) {
		super.onEvent(event);
		if (event instanceof AppCommand) {
			AppCommand command = (AppCommand) event;
			int cmd = command.command;
			// The retry command is recorded first. If machine flag 14 is set, it only forwards a
			// bet-change message, and only when lastState is 2. Otherwise the popup closes and hands
			// the retry command on to the state below (the states below and the listeners hear it too).
			if (cmd == ResponseHandler.retryView) {
				setData(Integer.valueOf(ResponseHandler.retryView));
				if (getMachine().containsId(14)) {
					// lastState is an Integer and may still be null here; then nothing is
					// forwarded.
					if (cmd == ResponseHandler.retryView && lastState != null && lastState == 2) {
						getMachine().dispatchEvent(AppCommand.getCached(SlotGameState.MSG_BET_CHANGE));
					}
				} else {
					requestPop(Integer.valueOf(ResponseHandler.retryView));
				}
			}
		}
	}

	@Override
	protected void showScreen(ScreenController screen) {
		super.showScreen(screen);

		screen.setTitle(headerId, null);
		screen.setTitle(bodyId, null);
		screen.setTitle(footerId, null);
		screen.setTitle(logoId, null);
		screen.setTitle(closeId, null);
		
		screen.setText2(noButtonId, translate("noString"), "no");
		screen.setText2(yesButtonId, translate("yesString"), "yes");

		// Without this registration, yes/no presses never reach onValue.
		screen.getCounters().setValueListener(this);

	}


	/**
	 * Empty hook run for the "no" button; subclasses override it to act on cancel.
	 */
	protected void onCancel() {

	}

	protected void onConfirmLogin() {
		Logger.info("[-] STATE Login Common Confirmation : -----> onConfirmLogin");
		getGame().getWebSocketManager().disconnectWebSocket();
	}
	
	

	@Override
	public void onValue(int id) {
		if (id == noButtonId) {
			onCancel();
		} else if (id == yesButtonId) {
			onConfirmLogin();
		}
		// The session is reset after either button and for any other id as well.
		ModelRegistry.getSession().setMergeAccountPhoto("");
	}
}
