/*
 * Status reply variant that reads only credits from the user table, leaving level id and xp at
 * zero.
 */
package com.rennonex.api.response;

import com.rennonex.core.log.android.Logger;

import java.util.Hashtable;

public class UserCreditsResponse extends UserStatusResponse {

	public UserCreditsResponse(Hashtable ht, int code) {
		super(ht, code);
	}

	@Override
	protected void parseUserInfo(Hashtable userInfo) {
		if (userInfo != null) {
			setData(userInfo);
			credits = getLong("credits");
			Logger.info("Parsed: user_credits" + credits);
		}
	}
}
