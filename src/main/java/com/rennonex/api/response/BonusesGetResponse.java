/*
 * Parses bonus payloads into BonusInfo objects. It accepts a 'bonuses' list or a single 'bonus'
 * table. When neither exists and there is no 'errors' or 'error' key, it treats the response root
 * itself as one bonus. For each candidate the constructor makes its table the current data, then
 * parseBonus reads every field from that data, keeps only known types, fills type-specific fields
 * and may drop the bonus. In the list and single-table paths a bonus is also added only if the
 * status is still strict-or-ok afterwards.
 */
package com.rennonex.api.response;

import java.util.Hashtable;
import java.util.Vector;

import com.rennonex.profile.model.FacebookProfile;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class BonusesGetResponse extends PapiResponse
{
	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new BonusesGetResponse(aResponseData, aStatusCode);
		}
	};
	public Vector<BonusInfo> bonuses = new Vector<BonusInfo>();

	@SuppressWarnings("unchecked")
	public BonusesGetResponse(Hashtable aResult, int aStatusCode)
	{
		super(aResult, aStatusCode);
		if (aResult != null)
		{
			if (!isMissing("bonuses"))
			{
				Vector bonuses = getVector("bonuses", null);
				if (bonuses != null)
				{
					for (Object obj : bonuses)
					{
						if (obj instanceof Hashtable)
							if (obj != null)
							{
								// parseBonus reads keys from the current data, not from its
								// argument, so this must run before it.
								initialize((Hashtable) obj, 1);
								BonusInfo bonusInfo = parseBonus(obj);
								if (bonusInfo != null && this.status.isStrictOrOk())
									this.bonuses.add(bonusInfo);
							}
					}
				}
			}
			else if (!isMissing("bonus"))
			{
				Hashtable bonus = getHashtable("bonus", (Hashtable) null);
				if (bonus != null)
				{
					initialize(bonus, 1);
					BonusInfo bonusInfo = parseBonus(bonus);
					if (bonusInfo != null && this.status.isStrictOrOk())
						this.bonuses.add(bonusInfo);
				}
			}
			else if ((isMissing("errors")) && isMissing("error"))
			{
				// No table switch here: parseBonus reads from whatever data is current, and the
				// status is not re-checked before adding.
				BonusInfo bonusInfo = parseBonus(aResult);
				if (bonusInfo != null)
					this.bonuses.add(bonusInfo);
			}
		}
	}
	
	/**
	 * Case-insensitive match against nine accepted types; anything else makes parseBonus return
	 * null.
	 */
	private boolean isKnownBonusType(String bonusType) {
		return (bonusType.equalsIgnoreCase("timed")) 
				|| (bonusType.equalsIgnoreCase("daily")) 
				|| (bonusType.equalsIgnoreCase("welcome")) 
				|| (bonusType.equalsIgnoreCase("facebook_connect")) 
				|| (bonusType.equalsIgnoreCase("link")) 
				|| (bonusType.equalsIgnoreCase("level_up")) 
				|| (bonusType.equalsIgnoreCase("gift")) 
				|| (bonusType.equalsIgnoreCase("invite")) 
				|| (bonusType.equalsIgnoreCase("compensation"));
	}

	/**
	 * Returns null for non-table input, a status that is not strict-or-ok, an unknown type, a gift
	 * or invite without a profile id, or a link bonus without 'link_campaign'. The argument is
	 * only type-checked; fields come from the current data.
	 */
	public BonusInfo parseBonus(Object obj) {
		if ((obj != null) && (obj instanceof Hashtable)) {
			if (!this.status.isStrictOrOk()) {
				return null;
			}

			String bonusType = getString("type");
			
			if(!isKnownBonusType(bonusType)) {
				return null;
			}
			
			BonusInfo bonusInfo = new BonusInfo();
			
			bonusInfo.id = getInteger("id");
			bonusInfo.credits = getLong("credits");
			
			bonusInfo.type = bonusType;

			if (bonusType.equalsIgnoreCase("welcome")) {
				// A welcome bonus overwrites the response's status code with 0.
				this.status.statusCode = 0;
			}
			// Compensation bonuses carry only id, credits and type and skip the final status check
			// below.
			if (!bonusType.equalsIgnoreCase("compensation"))
			{

				bonusInfo.label = getString("permalink");				
				bonusInfo.description = getString("open_graph_action");

				if (bonusType.equalsIgnoreCase("timed"))
				{
					bonusInfo.level = getInteger("user_level_id");
					bonusInfo.count = getInteger("seconds_remaining");
				}
				if (bonusType.equalsIgnoreCase("daily"))
				{
					bonusInfo.level = getInteger("user_level_id");
					bonusInfo.credits = getLong("credits");
					// Daily values reuse general BonusInfo slots: 'base_credits' goes to expiry,
					// the login streaks to minLevel and maxLevel, the friend counts to rank and
					// position, and the two factors to ratio and multiplier.
					bonusInfo.expiry = getLong("base_credits");
					
					bonusInfo.minLevel = getInteger("login_streak");
					bonusInfo.maxLevel = getInteger("max_login_streak");
					
					bonusInfo.rank = getInteger("friend_count");
					bonusInfo.position = getInteger("max_friend_count");
					
					bonusInfo.ratio = getDouble("friend_factor");
					bonusInfo.multiplier = getDouble("gifts_sent_factor");
					
					bonusInfo.rewards = getVector("wheel_values");
				}
				if (bonusType.equalsIgnoreCase("level_up"))
				{
					bonusInfo.level = getInteger("user_level_id");
					// Both are null when the level-up bonus lacks these keys.
					bonusInfo.amount = getInteger("max_bet", null);
					bonusInfo.bonusCount = getInteger("unlocked_game_id", null);
				}
				if (bonusType.equalsIgnoreCase("gift"))
				{
					bonusInfo.bonusCredits = getDouble("resendable_in");
					bonusInfo.userInfo = new FacebookProfile(getHashtable("sender"));
					// A gift whose sender yields no profile id is logged and dropped.
					if (bonusInfo.userInfo.profileId == null) {
						Logger.error("Received gift-bonus without facebook sender: " + bonusInfo.toString());
						return null;
					}
				}
				
				if (bonusType.equalsIgnoreCase("link"))
				{
					if(getHashtable("link_campaign") == null)
					{
						return null;
					}
					// From here the current data is the campaign table, so every later read in
					// this call sees campaign keys.
					setData(getHashtable("link_campaign"));
					bonusInfo.details = new LinkCampaign();
					// Missing campaign keys fall back to defaults, for example id -1, title
					// 'Campaign' and cash back 0.
					bonusInfo.details.id = getInteger("id", Integer.valueOf(-1));
					bonusInfo.details.name = getString("name", "no_linkcampaign_name");
					bonusInfo.details.title = getString("title", "Campaign");
					bonusInfo.details.type = getString("type", "");
					bonusInfo.details.cashBackPercentage = getInteger("cash_back_percentage", Integer.valueOf(0));
					String bonusDescription = (!isMissing("description")) ? getString("description") : "No Description";
					bonusInfo.details.description = bonusDescription;
				}

				if (bonusType.equalsIgnoreCase("invite"))
				{
					bonusInfo.userInfo = new FacebookProfile(getHashtable("invitee"));
					if (bonusInfo.userInfo.profileId == null) {
						Logger.error("Received BONUS_TYPE_INVITE_FRIENDS without facebook sender: " + bonusInfo.toString());
						return null;
					}
				}

				// Re-checked after all reads, so a bonus is still discarded if the status now
				// fails strict-or-ok or reports a soft error.
				if ((!this.status.isStrictOrOk()) || (this.status.isSoftError())) {
					bonusInfo = null;
				}
			}
			return bonusInfo;
			
		}
		return null;
	}
}
