/*
 * Each section is parsed only when its key is present. Before each section the parser is pointed
 * back at the top table, because parseUserInfo moves it to the user table and later keys would
 * otherwise be looked up there. Subclasses narrow which user fields are read by overriding
 * parseUserInfo, which runs from this constructor.
 */
package com.rennonex.api.response;

import com.rennonex.core.log.android.Logger;
import com.rennonex.profile.model.CurrentLevel;
import com.rennonex.profile.model.NextLevel;

import java.util.Hashtable;

// parses the user, level, next level and bonus parts of a PAPI response
public class UserStatusResponse extends PapiResponse {
	public CurrentLevel	level;
	public NextLevel	next_level;
	public BonusInfo	bonus;
	
	public long    credits;
	public int      levelId;
	public int 		xp;
		
	public UserStatusResponse(Hashtable ht, int code) {
		super(ht, code);
		if (ht != null) {
			Hashtable currentLevel;
			
			setData(ht);
			if (!isMissing("user")) {
				parseUserInfo(getHashtable("user"));
			}
			
			setData(ht);
			if (!isMissing("level")) {
				currentLevel = getHashtable("level",(Hashtable)null);
				level = new CurrentLevel(currentLevel);
			}
			
			setData(ht);
			if (!isMissing("next_level")) {
				currentLevel = getHashtable("next_level",(Hashtable)null);
				next_level = new NextLevel(currentLevel);
			}
			
			setData(ht);
			if (!isMissing("bonus")) {
				parseBonus(getHashtable("bonus",(Hashtable)null));
			}	
		}
	}
	
	protected void parseUserInfo(Hashtable userInfo) {
		
		if (userInfo != null) {
			setData(userInfo);
			credits = getLong("credits");
			levelId = getInt("level_id");
			xp = getInt("level_xp");
			Logger.info("Parsed: user_credits" + credits);
			Logger.info("Parsed: level_id" + levelId);
			Logger.info("Parsed: user_xp" + xp);
		}
	}
	
	/**
	 * Only the first bonus in the list is kept; an empty list leaves bonus null. The nested
	 * response is built with code 0.
	 */
	protected void parseBonus(Hashtable bonusInfo) {
		
		if (bonusInfo != null) {
			BonusesGetResponse response = new BonusesGetResponse(bonusInfo, 0);
			if ((response.bonuses != null) && (response.bonuses.size() > 0)) {
				Object o = response.bonuses.get(0);
				if (o != null) {
					bonus = (BonusInfo)o;
				}
			} 
		}
	}
}
