/*
 * Keeps push registration in step with the signed-in user. register stores a preferences screen
 * and registers the current push token once, guarded by a stored flag. It then observes the user
 * model's userid key and registers the current id if it is non-empty. Subclasses supply
 * registerPushToken and setUserProperty, and handle re-registers whenever the observed id changes.
 */
package com.ixledor.slots;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.UserModel;
import com.rennonex.callback.FlagListener;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.model.Model;

public abstract class PushSubscriptionModel implements EventHandler {
	protected final BaseGameActivity context;
	protected FlagListener preferences;

	public abstract void setUserProperty(String name, String value);

	public PushSubscriptionModel(BaseGameActivity context) {
		this.context = context;
	}

	private String extractUserId(UserModel user) {
		return user.getUserId() == null ? null : user.getUserId().toString();
	}

	private String getUserIdKey() {
		return "userid";
	}

	private void updateUserId(UserModel model) {
		// Compares with the last id seen: ids 7 then 7 register once, while 7 then 8 register
		// twice. A null id after 7 is stored and passed on as null.
		if (userId == null || !userId.equals(extractUserId(model))) {
			userId = extractUserId(model);
			registerPushToken(userId);
		}
	}

	/**
	 * Registers the push token and observes user id changes.
	 */
	public void register() {
		if(context != null) {
			setPreferences(context.createScreen("PushServiceModel"));

			// register the current push token only once
			if (preferences != null && !preferences.applyFlag("modelInitialized", false)) {
				registerPushToken(ModelRegistry.getPushSettings().getPushToken());
				preferences.setFlag("modelInitialized", true);
			}
			UserModel user = ModelRegistry.getUser();
			user.addObserver(this, getUserIdKey());
			if (extractUserId(user) != null && extractUserId(user).length()>0) {
				updateUserId(user);
			}
		}
	}

	private String userId;
	public void setPreferences(FlagListener flag) {
		preferences = flag;
	}
	@Override
	public void handle(Model m) {
		if (m.isDirty(getUserIdKey())) {
			updateUserId((UserModel)m);
		}
	}

	protected abstract void registerPushToken(String token);

	public void setSubscribed(boolean subbed) {
		setUserProperty("user.subscribed",subbed?"true":"false");
	}


}
