/*
 * Shows a link-campaign bonus dialog and lets the user collect it. On entry, notifyWithData reads
 * the bonus model from ModelRegistry, picks a description key by campaign type, and sends the
 * subtitle, description, button caption and formatted credit amount to the widget. showScreen
 * registers the ids with the view and makes this state the value listener. Pressing the collect
 * button calls createSession on the server; on a zero result code the model id is set to 0, a
 * CoinShower animation plays and the dialog closes. The animation's update and finish callbacks
 * become COIN_SHOWER_UPDATED and COIN_SHOWER_FINISHED app commands.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.FacebookPublishPermissionsBonusModel;
import com.ixledor.gtca.effects.CoinShower;
import com.ixledor.gtca.lobby.CoinBarController;
import com.rennonex.animation.AnimationHost;
import com.rennonex.animation.AnimationListener;
import com.rennonex.core2.ErrorState;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.Bounds;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.api.response.LinkCampaign;

import java.util.Hashtable;

public class BonusCampaignState extends BaseState implements AnimationListener, ValueListener {
	/**
	 * Static and reassigned in every notifyWithData, so it holds the key chosen for the most
	 * recent showing and is shared by all instances.
	 */
	private static String descriptionKey = "gtca_link_campaign_description";
	public static final int amountId = IdGenerator.nextId();
	public static final int descriptionId = IdGenerator.nextId();
	public static final int subtitleId = IdGenerator.nextId();
	public static final int collectButtonId = IdGenerator.nextId();
	/**
	 * Set only by showPopup. It holds the last coin animation started, which reports back through
	 * update and onFinished.
	 */
	private CoinShower popup;

	public BonusCampaignState(int id, int command, BaseGameActivity app, boolean portrait) {
		super(id, command, app, portrait);
	}

	@Override
	public void notifyWithData(int state, Object flags) {
		super.notifyWithData(state, flags);
		CallbackListener c = getDispatcher().getWidget();
		FacebookPublishPermissionsBonusModel bonusModel = ModelRegistry.getFacebookPermissionsBonus();
		BonusInfo bonus = bonusModel.toGiftBonus();
		LinkCampaign info = bonus.details;

		String type = "";
		String subtitle = "~ ~";
		// Reset before the type check so that a cash_back or last_purchase key from an earlier
		// showing does not carry over.
		descriptionKey = "gtca_link_campaign_description";

		// When info is null, type stays empty and subtitle keeps its placeholder, so the plain
		// link-campaign description is used.
		if (bonus != null && info != null) {
			subtitle = info.title;
			type = info.type;
		}

		// Only cash_back substitutes a value: the percentage goes under the key "value", so 15
		// becomes "15" in the translated text. Other types use a fixed string.
		if (type.equals("cash_back")) {
			descriptionKey = "gtca_cashback_description";
			Hashtable<String, String> variables = new Hashtable<String, String>();
			variables.put("value", String.valueOf(Integer.valueOf(info.cashBackPercentage)));
			Localizer.translateIntoWithArgs(getDispatcher().getWidget(), descriptionId, descriptionKey, variables);
		} else {
			if (type.equals("last_purchase")) {
				descriptionKey = "gtca_lastpurchase_description";
			}
			Localizer.translateInto(c, descriptionId, descriptionKey);
		}
		c.dispatch(subtitleId, subtitle);

		Localizer.translateInto(c, collectButtonId, "gtc__bonuses__show__daily__collect");

		// credits may be null; an empty string is then dispatched and the amount label shows
		// nothing.
		Long amount = bonusModel.toGiftBonus().credits;
		String formatted = "";

		if (amount != null) {
			formatted = getGame().getDurationFormatter().formatDuration(amount);
		}
		getDispatcher().getWidget().dispatch(amountId, formatted);
	}

	@Override
	public void showScreen(ScreenController view) {
		super.showScreen(view);
		view.setTitle(amountId, null);
		view.setTitle(descriptionId, null);
		view.setTitle(subtitleId, null);
		view.setText2(collectButtonId, translate("gtc__bonuses__show__daily__collect"), "Collect credits");
		view.getCounters().setValueListener(this);
	}

	@Override
	public void onValue(int index) {
		if (index == collectButtonId) {
			FacebookPublishPermissionsBonusModel bonusModel = ModelRegistry.getFacebookPermissionsBonus();
			// A session is requested only while the model has an id set. A null raw id is sent as
			// 0.
			if (bonusModel != null && bonusModel.isIdSet()) {
				Integer id = (Integer) bonusModel.getRaw("id");
				id = (id == null) ? 0 : id;

				GtcApp.getInstance().getContext().getServerApi()
						.createSession(id, bonusModel, new ResponseCallback() {

							@Override
							public void onResponse(ParsedResponse r, ErrorState e) {
								// Only result code 0 counts as success. Any other code leaves the
								// model id and the dialog unchanged.
								if (r.resultCode == 0) {
									ModelRegistry.getFacebookPermissionsBonus().builder().set("id", 0).commit();
									showPopup(CoinBarController.LEVEL_BAR_VALUE);
									popNow();
								}
							}
						});
			}
		}
	}

	@Override
	public void update(int index) {
		// Only update index 1 is forwarded. It is broadcast as COIN_SHOWER_UPDATED, which
		// LobbyState handles by stopping its coin bar timer.
		if (index == 1) {
			GtcApp.getInstance().getStateManager()
					.dispatchEvent(AppCommand.getCached(UniqueIds.COIN_SHOWER_UPDATED));
		}
	}

	protected void showPopup(int index) {
		AnimationHost animationHost = getGame().getAnimator();

		// Without an animation host no popup is created, so neither update nor onFinished will
		// fire.
		if (animationHost != null) {
			popup = new CoinShower();
			// The index chooses the bounds the shower is placed in. The collect flow passes
			// CoinBarController.LEVEL_BAR_VALUE.
			Bounds config = getGame().getBoundsLocator().findBounds(index, null);
			popup.setConfig(config);
			popup.addListener(this);
			animationHost.play(popup);
		}
	}

	@Override
	public void onFinished() {
		GtcApp.getInstance().getStateManager()
				.dispatchEvent(AppCommand.getCached(UniqueIds.COIN_SHOWER_FINISHED));
	}
}
