/*
 * Extends the base settings screen with account controls: connect, logout, like, a buy-coins
 * entry, a cheat-screen entry and the user's name. BonusManager.isOpen() is treated as the
 * logged-in state; refreshLoginState shows either connect or logout from it and shows the name
 * fields only when it is true. Name text is pushed once in notifyWithData and then kept current by
 * observers on the user model, added on the first showScreen. Session commands arriving through
 * onEvent refresh the login state. facebookLinked carries a "pending popup was shown" result from
 * onHide to the next notifyAlt.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.bonus.LinkCampaign;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.lobby.LoginRequest;
import com.ixledor.gtca.lobby.Updatable;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.model.Model;
import com.rennonex.k.facebook.AbstractFacebookSession;

public class LoginSettingsScreen extends SettingsScreen implements Updatable  {

	private static String loginConnectKey = "gtca__login_connect_to_facebook_long";
	private static String logoutKey = "gtca__logout";
	private static String likeUsKey = "gtca__like_us";
	private static String settingsTitleKey = "gtca__settings_title";
	
	public static final int connectFacebookId = IdGenerator.nextId();
	public static final int logoutId = IdGenerator.nextId();
	public static final int likeId = IdGenerator.nextId();
	public static final int buyCoinsId = IdGenerator.nextId();
	public static final int firstNameId = IdGenerator.nextId();
	public static final int lastNameId = IdGenerator.nextId();
	public static final int lastNameLabelId = IdGenerator.nextId();
	public static final int loginId = IdGenerator.nextId();
	public static final int cheatScreenId = IdGenerator.nextId(); 
	private boolean facebookLinked = false;
	private boolean nameObserversAdded = false;

	public LoginSettingsScreen(int parentState, int flags,
			BaseGameActivity activity, boolean isOkAfterRemove) {
		super(parentState, flags, activity, isOkAfterRemove);
		
	}
	/**
	 * firstNameId is always hidden. The name is shown through lastNameId, which holds the first
	 * name, and lastNameLabelId, which holds the last name.
	 */
	private void refreshLoginState() {

	
		
		Labeled provider = getDispatcher().getLabeled();
		
		provider.setFlag(firstNameId, false);
		
		boolean loggedIn = BonusManager.isOpen();
		Labeled messages = getDispatcher().getLabeled();
		messages.setFlag(connectFacebookId, !loggedIn);
		messages.setFlag(logoutId, loggedIn);
		messages.setFlag(likeId, true);
		
		provider.setFlag(lastNameId, loggedIn);
		provider.setFlag(lastNameLabelId, loggedIn);
		
	}

	
	
	@Override
	public void notifyWithData(int msg, Object arg) {
		super.notifyWithData(msg, arg);
		getDispatcher().getLabeled().setFlag(buyCoinsId, true);
		
		// lastNameId receives the first name and lastNameLabelId the last name. The observers in
		// showScreen follow the same mapping.
		getDispatcher().getLabeled().dispatch(lastNameId, ModelRegistry.getUser().getFirstName());
		getDispatcher().getLabeled().dispatch(lastNameLabelId, ModelRegistry.getUser().getLastName());
	}
	
	@Override
	public void onEvent(FlagState event) {
		if (event instanceof AppCommand) {
			int command = ((AppCommand)event).command;
			
			// Picture, logout, auth-code and like commands can all change the login state, so each
			// one re-reads it. Logout also clears the stored names. Every event, matched or not,
			// is still passed to the parent.
			if (command == AbstractFacebookSession.REQUEST_PICTURE ||
					command == AbstractFacebookSession.LOGOUT ||
					AbstractFacebookSession.isAuthCode(command) ||
					command == AbstractFacebookSession.REQUEST_LIKE) {
				refreshLoginState();
				if (command == AbstractFacebookSession.LOGOUT) {
					BonusManager.clearNames();
				}
			}
		}
		super.onEvent(event);
	}
	
	@Override
	protected void showScreen(ScreenController controller) {
		super.showScreen(controller);
		
		// titleId belongs to SettingsScreen, and this call sets it again after the parent's own
		// showScreen.
		controller.setTitle(titleId, translate(settingsTitleKey));
		controller.setTitle(firstNameId, null);
		controller.setTitle(lastNameId, null);
		controller.setTitle(lastNameLabelId, null);
		
		controller.setText2(connectFacebookId, translate(loginConnectKey), "hint Login");
		controller.setText2(logoutId, translate(logoutKey), "hint Logout");
		controller.setText2(likeId, translate(likeUsKey), "hint Like");
		
		controller.setText2(buyCoinsId, translate("gtca__lobby__buy_coins"), "Buy Coins");
		
		//cheat
		controller.setText2(cheatScreenId, "Cheat Screen", "Cheat screen");
		// The guard keeps repeated showScreen calls from adding a second pair of name observers to
		// the user model.
		if (!nameObserversAdded) {
		nameObserversAdded = true;
		ModelRegistry.getUser().addObserver(new EventHandler() {
			
			@Override
			public void handle(Model model) {
				getDispatcher().getLabeled().dispatch(lastNameId, ModelRegistry.getUser().getFirstName());
			}
		}, "first_name");
		ModelRegistry.getUser().addObserver(new EventHandler() {
			
			@Override
			public void handle(Model model) {
				getDispatcher().getLabeled().dispatch(lastNameLabelId, ModelRegistry.getUser().getLastName());
			}
		}, "last_name");
		}
	}
	
	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		// The cheat entry is re-enabled and the login buttons re-synced each time the screen's
		// active state is set.
		getDispatcher().getLabeled().setFlag(cheatScreenId, true);
		refreshLoginState();
	}
	
	
	@Override
	public void onShow(){
	}

	@Override
	public void onValue(int msg) {
		// The parent handles close, rate and support first; the branches below only act on ids
		// this class adds.
		super.onValue(msg);
		
		if (msg == connectFacebookId) {
			LoginRequest request = new LoginRequest(2, this);
			getMachine().push(37, request);
		} else if (msg == logoutId) {
			getGame().getFacebookSession().requestLogout();
		} else if (msg == likeId) {
			getGame().getFacebookSession().requestWithPair("ExampleGamesPage", "YOUR_FACEBOOK_PAGE_ID");
		} else if (msg == cheatScreenId) {
			getMachine().push(9999, null);
		}else if (msg == buyCoinsId){
			// LobbyState.loginAllowed chooses the target: state 49 when it is true, state 2
			// otherwise.
			if(LobbyState.loginAllowed){
				getMachine().push(49, null);
			}else{
				getMachine().push(2, null);
			}
			
		}
	}
	
	@Override
	public void notifyAlt(int msg, Object arg) {
		super.notifyAlt(msg, arg);
		// If a pending popup was shown when this screen was hidden, another is tried on return.
		// The flag is cleared once no popup is shown. A loginId command is dispatched on every
		// return.
		if (facebookLinked) {
			if (!LinkCampaign.showPendingPopup(getMachine())) {
				facebookLinked = false;
			}
		}
		getMachine().dispatchEvent(AppCommand.getCached(loginId));
	}

	@Override
	public void onCustomEvent(int msg, Object arg) {
		// Nothing happens unless BonusManager.isOpen() is true.
		if (BonusManager.isOpen()) {
			// A missing optional value makes window equal to now, so the share post always goes
			// out the first time. After a post the stored value becomes 259,200,000 ms (3 × 24 ×
			// 60 × 60 × 1000). Later calls post again only while that stored value is not greater
			// than the current getValue() reading.
			Long checkTime = getGame().getSoundManager().getOptionalValue();
			long now = getGame().getSoundManager().getValue();
			long window = now;
			if (checkTime != null) {
				window = checkTime;
			}
			if (window <= now) {
				BonusManager.reset();
				
				GtcApp.getInstance().getContext().post(ModelRegistry.getFacebookPermissionsBonus().getPermalink());
				ModelRegistry.getSession().setSharePromptShown(true);
				// 3 days in milliseconds
				getGame().getSoundManager().setValue(3 * 24 * 60 * 60 * 1000L);
			} else {
				ModelRegistry.getSession().setSharePromptShown(false);
			}
		}
	}
	
	@Override
	public void onHide() {
		// Records whether a pending popup was shown, for notifyAlt to act on when the screen
		// returns.
		facebookLinked = LinkCampaign.showPendingPopup(getMachine());
	}
}
