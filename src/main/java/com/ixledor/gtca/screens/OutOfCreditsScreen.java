/*
 * Shown when the user runs out of credits, offering shop, Facebook, gifts and friends options.
 * notifyWithData only reports a view event through the device session. showScreen sets up the
 * title and buttons, translates their labels, and computes the bonus amounts and description lines
 * kept in the public fields. onValue routes each button to a state change or a lobby flow, and
 * onHide shows any pending link-campaign popup.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.lobby.LoginRequest;
import com.ixledor.gtca.lobby.Updatable;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.bonus.LinkCampaign;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.callback3.CallbackListener;

public class OutOfCreditsScreen extends BaseState implements Updatable, ValueListener {
	
	public OutOfCreditsScreen(int id, int category, BaseGameActivity context, boolean leaveLobbyArguments) {
		super(id, category, context, leaveLobbyArguments);
	}

	public static final int titleId = IdGenerator.nextId();
	public static final int buyButtonId = IdGenerator.nextId();
	public static final int shopButtonId = IdGenerator.nextId();
	public static final int friendsButtonId = IdGenerator.nextId();
	public static final int facebookButtonId = IdGenerator.nextId();
	public static final int giftsButtonId = IdGenerator.nextId();
	/**
	 * These bonus amounts and description lines are filled in showScreen and stay 0 or null until
	 * then.
	 */
	public long facebookBonus;
	public long giftBonus;
	public long inviteBonus;
	public String facebookDescriptionLines[];
	public String giftDescriptionLines[];
	public String friendsDescriptionLines[];

	@Override
	public void notifyWithData(int what, Object p) {
		getGame().getDeviceSession().sendSimple("viewed out of money");
	}

	@Override
	public void showScreen(ScreenController layout) {
		super.showScreen(layout);
		com.rennonex.mvc.control.ScreenController screenController = getDispatcher();
		layout.setTitle(titleId, null);
		CallbackListener callbacks = screenController.getWidget();
		Localizer.translateInto(callbacks, titleId, "gtca_out_of_credits_message");
		layout.setText2(buyButtonId, null, null);
		layout.setText2(shopButtonId, null, null);
		layout.setText2(friendsButtonId, null, null);
		layout.setText2(facebookButtonId, null, null);
		layout.setText2(giftsButtonId, null, null);
		Labeled labeled = screenController.getLabeled();
		Localizer.translateInto(labeled, shopButtonId, "gtca_out_of_credits_shop");
		Localizer.translateInto(labeled, friendsButtonId, "gtca_out_of_credits_friends");
		Localizer.translateInto(labeled, facebookButtonId, "gtca_out_of_credits_facebook");
		Localizer.translateInto(labeled, giftsButtonId, "gtca_out_of_credits_gifts");

		// The Long and Double casts unbox, so a missing session value throws NullPointerException
		// here.
		facebookBonus = (Long) ModelRegistry.getSession().getRaw("facebookconnectbonus");
		// Each description is split on newlines into one entry per line; text without a newline
		// gives a single entry.
		facebookDescriptionLines = Localizer.translate("gtca_out_of_credits_facebook_description").split("\n");
		double presentsBonusFactor = (Double) ModelRegistry.getSession().getRaw("giftbonusfactor");
		// The gift bonus is the current level times the factor, truncated toward zero: level 12
		// with factor 1.5 gives 18, and with 1.25 gives 15.
		giftBonus = (long) (ModelRegistry.getLevel().getCurrentLevel().intValue() * presentsBonusFactor);
		giftDescriptionLines = Localizer.translate("gtca_out_of_credits_gifts_description").split("\n");
		inviteBonus = (Long) ModelRegistry.getSession().getRaw("invitebonus");
		friendsDescriptionLines = Localizer.translate("gtca_out_of_credits_friends_description").split("\n");

		labeled.setValueListener(this);
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onValue(int id) {
		if (id == shopButtonId) {
			// Without login allowed the shop opens through state 2, otherwise through state 49.
			if (!LobbyState.loginAllowed) {
				getMachine().change(2, null);
			} else {
				getMachine().change(49, null);
			}
		} else if (id == facebookButtonId) {
			getMachine().change(37, new LoginRequest(2, this));
		} else if (id == giftsButtonId) {
			LobbyState.startRewardFlow(this, false);
		} else if (id == friendsButtonId) {
			LobbyState.startCollectBonus(this, false);
		} else if (id == buyButtonId) {
			// The buy button only closes this screen.
			popNow();
		}
	}

	@Override
	public void onHide() {
		LinkCampaign.showPendingPopup(getMachine());
	}
}
