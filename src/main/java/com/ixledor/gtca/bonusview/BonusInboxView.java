/*
 * Controller for one inbox row. onCreate sets up the collect and resend buttons and three labels,
 * registers the row as value listener, and then calls fillBonusDetails. fillBonusDetails uses the
 * bonus type to choose the title, amount and extra text, and which button gets its flag. A press
 * arrives in onValue, which turns that button's option off, dispatches a collect or resend event
 * through the owner's state machine, and then calls the server API or the Facebook session. setFx
 * turns the resend option back on when an AppCommand carrying CLEAR_SESSION arrives.
 */
package com.ixledor.gtca.bonusview;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.bonus.BonusMessages;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.k.facebook.AbstractFacebookSession;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.ViewContext;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.control.ScreenController;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.http.ResponseCallback;

import java.util.Hashtable;

/**
 * A view for collecting a bonus from the inbox.
 * 
 * 
 */
public class BonusInboxView extends ScreenController implements ValueListener {
	
	public static final int collectId = IdGenerator.nextId(); // selection
	public static final int resendId = IdGenerator.nextId(); // selection
	public static final int labelId = IdGenerator.nextId();
	public static final int titleId = IdGenerator.nextId();
	public static final int extraId = IdGenerator.nextId();
	
	/**
	 * The bonus shown by this row; both events carry this same reference.
	 */
	private BonusInfo bonus;
	
	public BonusInboxView(final State parent, final com.rennonex.mvc.ScreenController context, final BonusInfo bonus) {
		super(parent, context);
		this.bonus = bonus;
	}
	
	/**
	 * Starts with both button flags and both label flags off. The branches below switch on the
	 * flags that apply, and at most one button flag ends up on.
	 */
	private void fillBonusDetails() {
		Labeled panel = getLabeled();
		CallbackListener listener = getWidget();
		
		panel.setOption(collectId, true);
		panel.setOption(resendId, true);
		panel.setFlag(collectId, false);
		panel.setFlag(resendId, false);
		
		listener.setFlag(extraId, false);
		listener.setFlag(labelId, false);
		
		// format the credits
		if (bonus.credits != null) {
			// Credits pass through the activity's duration formatter as a long. When credits is
			// null the label gets no text, but its flag may still be switched on below.
			String text = ((BaseGameActivity)getContext()).getDurationFormatter().formatDuration(bonus.credits.longValue());
			listener.dispatch(labelId, text);
		}
		
		if ("gift".equals(bonus.type)) {
			// When validateData returns true, the localized default name replaces the first name
			// and the last name becomes empty.
			final String userName = bonus.userInfo.validateData() ? localize("gtca_facebook_profile_default_name") : bonus.userInfo.firstName;
			final String userLastName = bonus.userInfo.validateData() ? "" : bonus.userInfo.lastName;
			// ResendableBonus instances get the resend layout; plain gifts get the collect layout.
			if (bonus instanceof ResendableBonus) {
				// The default name is lowercased in the resend title; a real first name is left as
				// is.
				Localizer.translateIntoWithArgs(listener, titleId, "gtc__bonuses__resend_gift__resend_gift", new Hashtable<String,String>()
						{{put("user", (bonus.userInfo.validateData() ? userName.toLowerCase() : userName));}});
				double nextResend = 0.0;
				if (bonus.bonusCredits != null) {
					nextResend = bonus.bonusCredits.doubleValue();
				}
				// The order of checks matters: already-sent text first, then the wait time, and
				// only otherwise the resend button flag.
				if(((ResendableBonus)bonus).alreadySent) {
					Localizer.translateInto(listener, extraId, "gtca_bonuses_inbox_already_sent");
					listener.setFlag(extraId, true);
				}
				else if(nextResend > 0) {
					// tell the user how long until he can send this again
					final int hours = (int)Math.max(1.0, (nextResend / 3600.0));
					Localizer.translateIntoWithArgs(listener, extraId, "gtca__next_resend_info", new Hashtable<String,String>()
							{{put("time", String.valueOf(hours));}});
					listener.setFlag(extraId, true);
				}
				else {
					panel.setFlag(resendId, true);
				}
			}
			else {
				listener.setFlag(labelId, true);
				// A real profile shows first and last name; the default case shows only the
				// default name.
				Localizer.translateIntoWithArgs(listener, titleId, "gtc__bonuses__inbox__gift", new Hashtable<String,String>()
						{{put("user", (bonus.userInfo.validateData() ? userName : String.format("%s %s", userName, userLastName)));}});
				
				panel.setFlag(collectId, true);
			}
		} else {
			if ("timed".equals(bonus.type)) {
				Localizer.translateInto(listener, titleId, "gtc__bonuses__inbox__timed");
			} else if ("daily".equals(bonus.type)) {
				Localizer.translateInto(listener, titleId, "gtc__bonuses__inbox__daily");
			} else if ("welcome".equals(bonus.type)) {
				Localizer.translateInto(listener, titleId, "gtc__bonuses__inbox__welcome");
			} else if ("facebook_connect".equals(bonus.type)) {
				Localizer.translateInto(listener, titleId, "gtca__facebook_connect_bonus_description");
			} else if ("link".equals(bonus.type)) {
				listener.dispatch(titleId, "here should be the link campaign text");
				BonusMessages.getPermissionsBonusMessage(getContext().getStrings(), Integer.toString(bonus.id));
				Logger.info("bonus info: "+bonus.toString());
			} else if ("compensation".equals(bonus.type)) {
				Localizer.translateInto(listener, titleId, "gtca__bonuses_inbox_compensation");
			} else if ("invite".equals(bonus.type)) {
				final String userName = bonus.userInfo.validateData() ? localize("gtca_facebook_profile_default_name") : bonus.userInfo.firstName;
				Localizer.translateIntoWithArgs(listener, titleId, "gtca__bonuses_inbox_invite_friends", new Hashtable<String, String>() {
					{
						put("name", userName);
					}});
			}
			// Every non-gift type gets the amount label and the collect flag. A type matching none
			// of the branches above leaves the title empty.
			listener.setFlag(labelId, true);
			panel.setFlag(collectId, true);
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		host.setText2(collectId, localize("gtc__bonuses__inbox__claim"), "collect");
		host.setText2(resendId, localize("gtc__bonuses__resend_gift__resend"), "resend");
		host.setTitle(labelId, null);
		host.setTitle(titleId, null);
		host.setTitle(extraId, null);
		
		// Registers this row so that onValue below is called with the sender id of a pressed
		// button.
		host.getCounters().setValueListener(this);
		
		fillBonusDetails();
	}
	
	/**
	 * Any other event, or an AppCommand with another command, is ignored.
	 */
	public void setFx(FlagState event) {
		if(event instanceof AppCommand) {
			if(((AppCommand)event).command == AbstractFacebookSession.CLEAR_SESSION) {
				getLabeled().setOption(resendId, true);
			}
		}
	}
	
	@Override
	public void onValue(int sender) {
		if (sender == collectId) {
			// The option is turned off before the event is dispatched and before the server call.
			getLabeled().setOption(collectId, false);
			getOwner().getMachine().dispatchEvent(BonusCollectEvent.of(bonus));
			// Only the timed type passes the timed bonus model to createSession; others pass null.
			// The casts on the null arguments select which createSession overload is called.
			if(bonus.type.equals("timed")) {
				((BaseGameActivity)getContext()).getServerApi().createSession(bonus.id, ModelRegistry.getTimedBonus(), null);
			}
			else {
				((BaseGameActivity)getContext()).getServerApi().createSession(bonus.id, (Model)null, (ResponseCallback)null);
			}
		} else if(sender == resendId) {
			// The resend event is dispatched first; then the Facebook session request is made with
			// the sender's profile id.
			getLabeled().setOption(resendId, false);
			getOwner().getMachine().dispatchEvent(BonusResendEvent.of(bonus));
			((BaseGameActivity)getContext()).getFacebookSession().requestWithValue(bonus.userInfo.profileId);
		}
			
	}
	
	/*******************************************************************************************
	 *
	 * Events this states can send to the parent state.
	 *
	 *******************************************************************************************/
	
	/**
	 * Event for holding the current bonus selected to be collected.
	 *
	 */
	public static class BonusCollectEvent extends FlagState {
		
		public BonusInfo bonus;
		
		public BonusCollectEvent(final BonusInfo bonus) {
			this.bonus = bonus;
		}
		
		public static BonusCollectEvent of(BonusInfo bonus) {
			return new BonusCollectEvent(bonus);
		}
		
	}
	
	/**
	 * Event for holding the current bonus selected to be resent.
	 *
	 */
	public static class BonusResendEvent extends FlagState {
		
		public BonusInfo bonus;
		
		public BonusResendEvent(final BonusInfo bonus) {
			this.bonus = bonus;
		}
		
		public static BonusResendEvent of(BonusInfo bonus) {
			return new BonusResendEvent(bonus);
		}
		
	}
	
	/**
	 * A copy of a server bonus with an extra alreadySent flag. Fields are assigned one by one, so
	 * userInfo and other object fields refer to the same objects as the source.
	 */
	public static class ResendableBonus extends BonusInfo {
		
		/**
		 * Starts false. When true, the row shows the already-sent text instead of the wait time or
		 * the resend button.
		 */
		public boolean alreadySent = false;
		
		public ResendableBonus(final BonusInfo other) {
			id = other.id;
			level = other.level;
			credits = other.credits;
			type = other.type;
			count = other.count;
			minLevel = other.minLevel;
			maxLevel = other.maxLevel;
			amount = other.amount;
			bonusCount = other.bonusCount;
			label = other.label;
			description = other.description;
			bonusCredits = other.bonusCredits;
			userInfo = other.userInfo;
		}
	}

}
