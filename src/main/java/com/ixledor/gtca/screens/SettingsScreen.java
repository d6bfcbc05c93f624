/*
 * Shows a settings panel with toggles for sound, animation and notifications, and buttons for
 * close, rate us and support. Toggle changes reach onToggle, are stored in the settings or
 * push-settings models, and applied to audio or push subscription where needed. Every toggle
 * handler ends by calling refreshToggles, which sets each toggle's display from the stored values,
 * so the panel always matches the models. notifyWithData stores its msg as soundMode, which
 * onToggle reads when sound is re-enabled.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.PushSubscriptionModel;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.panel.Panel;
import com.rennonex.mvc.panel.ToggleListener;

import java.util.ArrayList;
import java.util.Hashtable;

public class SettingsScreen extends BaseState implements ValueListener,
		ToggleListener {

	private static String titleKey = "gtca__settings_title";
	private static String soundKey = "gtca__settings_sound";

	public static final int titleId = IdGenerator.nextId();
	public static final int rateUsId = IdGenerator.nextId();
	public static final int closeId = IdGenerator.nextId();
	public static final int supportId = IdGenerator.nextId();
	public static final int soundId = IdGenerator.nextId();
	public static final int soundLabelId = IdGenerator.nextId();
	public static final int notificationsId = IdGenerator.nextId();
	public static final int notificationsLabelId = IdGenerator.nextId();
	public static final int animationId = IdGenerator.nextId();
	public static final int animationLabelId = IdGenerator.nextId();
	
	private int soundMode;

	public SettingsScreen(int parentState, int flags,
			BaseGameActivity activity, boolean isOkAfterRemove) {
		super(parentState, flags, activity, isOkAfterRemove);
	}
	
	/**
	 * Stores the flag under key in push settings and mirrors it on the panel. Only the "pushPromo"
	 * key also updates the push subscription and replaces the push tag list: true sends
	 * ["promotions"], false sends an empty list.
	 */
	private void saveSetting(int namedId, String key, boolean flag) {
		ModelRegistry.getPushSettings().builder().set(key, flag).commit();
		
		PushSubscriptionModel subModel = getGame().getPushSubscription();
		if (key.equals("pushPromo")) {
			subModel.setSubscribed(flag);
			
			ArrayList<String> addList = new ArrayList<String>();
			if (flag) {
				addList.add("promotions");
			}
			GtcApp.getInstance().setPushTags(addList);
		}
		
		getDispatcher().getPanel().setItemEnabled(namedId, flag);
	}

	/**
	 * Notifications shows the stored pushDaily value; onToggle writes the same value to pushDaily,
	 * pushTimed and pushPromo.
	 */
	private void refreshToggles() {
		boolean soundSet = ModelRegistry.getSettings().isSound();
		Panel panel = getDispatcher().getPanel();
		panel.setItemEnabled(soundId, soundSet);
		
		boolean animationSet = ModelRegistry.getSettings().isShowAnimations();
		panel.setItemEnabled(animationId, animationSet);
		boolean pushNotifications = ModelRegistry.getPushSettings().isPushDaily();
		panel.setItemEnabled(notificationsId, pushNotifications);
		
	}
	
	private void saveSettingAndLog(int namedId, String key, boolean value) {
		ModelRegistry.getSettings().builder().set(key, value).commit();
		getDispatcher().getPanel().setItemEnabled(namedId, value);
		// The old value is logged as the opposite of the new one, because a toggle press always
		// flips the setting.
		Logger.info("Changing " + key + " from " + !value + " to " + value);
	}
	
	
	@Override
	public void notifyWithData(int msg, Object arg) {
		super.notifyWithData(msg, arg);
		Labeled messages = getDispatcher().getLabeled();
		messages.setFlag(closeId, true);
		messages.setFlag(rateUsId, true);
		messages.setFlag(supportId, true);
		
		// The msg of the latest notifyWithData becomes soundMode and stays until the next call.
		soundMode = msg;
		
		refreshToggles();
	}

	@Override
	public void onToggle(int msg, boolean did) {
		if (msg == soundId) {
			// Stream 1 is stopped before the setting changes, so it is never left playing when
			// sound is turned off. When sound is turned on, it restarts at volume 1.0 and offset
			// 0.0 with looping set to true.
			getGame().getAudioPlayer().stopStream(1);
			saveSettingAndLog(msg, "sound", did);
			getGame().getAudioPlayer().setAutoPaused(did);
			getGame().getAudioPlayer().setAllPaused(did);
			if (did) {
				if (soundMode != 1){
					getGame().getAudioPlayer().startStream(1, 1.0, 0.0, true);
				}else{
					getGame().getAudioPlayer().startStream(1, 1.0, 0.0, true);
				}
			}
		} else if(msg == animationId){
			ModelRegistry.getSettings().setShowAnimations(did);
		} else if (msg == notificationsId) {
			// One toggle drives three push settings. pushTimed and pushDaily are committed
			// directly, and pushPromo goes through saveSetting so the subscription and tags are
			// updated too.
			ModelRegistry.getPushSettings().builder().set("pushTimed", did).commit();
			ModelRegistry.getPushSettings().builder().set("pushDaily", did).commit();
			saveSetting(msg, "pushPromo", did);
			getDispatcher().getPanel().setItemEnabled(msg, did);
		}

		refreshToggles();
	}

	@Override
	protected void showScreen(ScreenController controller) {
		super.showScreen(controller);
		controller.setTitle(titleId, translate(titleKey));
		controller.setTitle(soundLabelId, translate(soundKey));
		controller.setTitle(notificationsLabelId, "Notifications");
		controller.setTitle(animationLabelId, "Animation");
		

		controller.setFlag(soundId, "Sound", true);
		controller.setFlag(animationId, "Animation", true);
		controller.setFlag(notificationsId, "Notifications", true);
		
		controller.setText2(closeId, null, "X");
		controller.setText2(rateUsId, translate("gtca__rate_us"), "Rate us");
		controller.setText2(supportId, translate("gtc__games__index__menu_bottom__support"), "Support");
		getDispatcher().getLabeled().setValueListener(this);
		getDispatcher().getPanel().addListener(this);
		
		Panel panel = getDispatcher().getPanel();
		// All three toggles are made options only after this screen is registered as the panel
		// listener, so later changes are delivered to onToggle.
		panel.setOption(soundId, true);
		panel.setOption(notificationsId, true);
		panel.setOption(animationId, true);	
	}

	@Override
	public void onValue(int msg) {
		if(msg == supportId){
			getGame().openUrl("mailto:support@games.example");
		} else if(msg == rateUsId){
			// Rate us does nothing when the session has no store app id. Otherwise the id fills
			// the "appID" placeholder of the "reviewLink" template, the link is opened and a
			// "viewed rate us" event is sent.
			final String appId = ModelRegistry.getSession().getStoreAppId();
			if(appId != null){
				String webLink = getGame().getStrings().translateWith("reviewLink", new Hashtable<String, String>(){{
					put("appID", appId);
				}});
				getGame().openUrl(webLink);
				getGame().getDeviceSession().sendSimple("viewed rate us");
			}
		} else if(msg == closeId){
			popNow();
		}

	}
}
