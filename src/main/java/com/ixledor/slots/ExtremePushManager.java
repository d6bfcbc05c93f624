package com.ixledor.slots;

import android.app.Activity;
import android.content.Context;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.core.log.android.Logger;

import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.PushConnector;
import ie.nordavex.extremepush.PushListener;

/**
 * initialize must run before registerPushToken or setUserProperty, which use pushManager without a
 * null check; getUserIdKey and the session methods do nothing while it is null.
 */
public class ExtremePushManager extends PushSubscriptionModel {

	private final String appKey = "YOUR_XTREMEPUSH_APP_KEY";
	private final String projectId = "YOUR_GCM_PROJECT_NUMBER";
	private PushConnector pushManager;
	private Context appContext;

	public ExtremePushManager(BaseGameActivity game) {
		super(game);
	}

	@Override
	public void register() {
		super.register();
		// Runs after super.register(), and attaches its listener only if initialize has already
		// run.
		getUserIdKey();
	}

	public void initialize(Activity mainActivity) {
		pushManager = new PushConnector.Builder(appKey, projectId).create(mainActivity);
		appContext = mainActivity.getApplicationContext();
	}

	@Override
	protected void registerPushToken(String pushToken) {
		storePushToken();
		// The token goes through the same call as setUserProperty, under the name
		// "user.external_id".
		pushManager.setUserAttribute("user.external_id", pushToken);
	}

	@Override
	public void setUserProperty(String name, String value) {
		pushManager.setUserAttribute(name, value);
		Logger.info("[XPush] set user attribute " + name + " to value " + value);
	}

	public void getUserIdKey() {
		if(pushManager!=null) {
			// The listener only logs the pushActionId, title and describeContents() of each
			// PushMessage passed to onPushReceived.
			pushManager.setPushListener(new PushListener() {

				@Override
				public void onPushReceived(PushMessage result) {
					Logger.info("[XPush] notifications received with pushActionId: " + result.pushActionId);
					Logger.info("[XPush] notifications received with title: " + result.title);
					Logger.info("[XPush] notifications received with contents: " + result.describeContents());
				}

			});
		}
	}

	public void startSession(Activity mainActivity) {
		if(pushManager!=null) {
			pushManager.onStart(mainActivity);
			Logger.info("[XPush] DeviceInfo: " + pushManager.getDeviceInfo(mainActivity));
			storePushToken();
		}
	}

	/**
	 * The device's GCM token, once the SDK's registration has one, is the app's push token
	 * (PushSettingsModel "pushToken"), the device the notification channels are sent for. The
	 * registration ends after the first session start, so the token is also taken whenever the
	 * app registers with the SDK (a new user id).
	 */
	private void storePushToken() {
		String token = pushManager.getDeviceInfo(appContext).get("token");
		// Like register(), only with the game, whose models hold the settings.
		if (context != null && token != null && !token.isEmpty() && !token.equals(ModelRegistry.getPushSettings().getPushToken())) {
			ModelRegistry.getPushSettings().builder().set("pushToken", token).commit();
		}
	}

	/**
	 * Called on every activity start, after startSession: registers the push token and user id, and
	 * attaches the push listener to the current pushManager.
	 */
	public void update() {
		register();
	}

	public void resumeSession(Activity mainActivity) {
		if(pushManager!=null) {
			pushManager.onResume(mainActivity);
		}
	}

	public void pauseSession(Activity mainActivity) {
		if(pushManager!=null) {
			pushManager.onPause(mainActivity);
		}
	}

	public void stopSession(Activity mainActivity) {
		if(pushManager!=null) {
			pushManager.onStop(mainActivity);
		}
	}

	public void destroySession(Activity mainActivity) {
		if(pushManager!=null) {
			pushManager.onDestroy(mainActivity);
		}
	}
}
