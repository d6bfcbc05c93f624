/*
 * Login screen with two routes. On entry both buttons are enabled, and the message is translated
 * with the connect bonus from the appsettings model, formatted by the game's duration formatter.
 * The login button asks the game's session to log in. The guest button clears stored names and
 * creates a device session keyed by the installation id. A retryView command closes the screen
 * while it is current.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.model.Model;

import java.util.Hashtable;

public class LoginState extends BaseState implements ValueListener {
	/**
	 * Translation keys for the four texts set in showScreen. messageKey is translated again with
	 * arguments in notifyWithData, replacing the plain version.
	 */
	private static String titleKey = "gtca__login_title";
	private static String messageKey = "gtca__login_message";
	private static String facebookKey = "gtca__login_connect_to_facebook";
	private static String guestKey = "gtca__login_guest";
	public static final int titleId = IdGenerator.nextId();
	public static final int messageId = IdGenerator.nextId();
	public static final int loginButtonId = IdGenerator.nextId();
	public static final int guestButtonId = IdGenerator.nextId();

	public LoginState(int id, int type, BaseGameActivity app, boolean reset) {
		super(id, type, app, reset);
	}

	/**
	 * Empty; it is called last in notifyWithData.
	 */
	private void onLoginStart() {
	}

	@Override
	public void notifyWithData(int state, Object flags) {
		super.notifyWithData(state, flags);
		Labeled label = getDispatcher().getLabeled();
		label.setFlag(loginButtonId, true);
		label.setFlag(guestButtonId, true);

		// Stays empty when appsettings or facebook_connect_bonus_credits is missing, so "coins" is
		// then filled with an empty string.
		String connectBonus = "";
        Hashtable<String, String> values = new Hashtable<String, String>();
        Hashtable appsettings = (Hashtable) Model.getInstance().getRaw("appsettings");
        Double bonus;
		// The setting is read as a Double and truncated to an int before formatting, so 5000.0
		// becomes 5000.
		if (appsettings != null && (bonus = (Double) appsettings.get("facebook_connect_bonus_credits")) != null) {
			Integer ibonus = bonus.intValue();
			connectBonus = getGame().getDurationFormatter().formatDuration(ibonus);
		}
        values.put("coins", connectBonus);
        Localizer.translateIntoWithArgs(getDispatcher().getWidget(), messageId, messageKey, values);
		onLoginStart();
	}

	@Override
	public void onEvent(FlagState c) {
		super.onEvent(c);

		if (c instanceof AppCommand) {
			AppCommand a = (AppCommand) c;
			int id = a.command;

			// Only the current login screen reacts to retryView; when it is not on top, the
			// command is ignored.
			if (id == ResponseHandler.retryView && isCurrent()) {
				popNow();
			}
		}
	}

	@Override
	protected void showScreen(ScreenController view) {
		super.showScreen(view);
		view.setTitle(titleId, translate(titleKey));
		view.setTitle(messageId, translate(messageKey));
		view.setText2(loginButtonId, translate(facebookKey), "login");
		view.setText2(guestButtonId, translate(guestKey), "guest");
		// Registering as value listener sends both button presses to onValue.
		getDispatcher().getLabeled().setValueListener(this);
	}

	@Override
	public void onValue(int anchor) {
		if (anchor == loginButtonId) {
			getGame().getFacebookSession().requestLogin();
		}
		else if (anchor == guestButtonId) {
			BonusManager.clearNames();
			// The device session reports through the game's shared response callback together with
			// DefaultCallbacks.
			getGame().getServerApi().createDeviceSession(
					getGame().getDeviceInfo().getInstallationId(),
					getGame().getResponseCallback(),
					DefaultCallbacks.getInstance());
		}
	}
}
