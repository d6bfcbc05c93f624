/*
 * Status reply variant that reads only xp from the user table, leaving credits and level id at
 * zero.
 */
package com.rennonex.api.response;

import com.rennonex.core.log.android.Logger;

import java.util.Hashtable;

public class UserXpResponse extends UserStatusResponse {

	public UserXpResponse(Hashtable ht, int code) {
		super(ht, code);
	}

	@Override
	protected void parseUserInfo(Hashtable userInfo) {
		if (userInfo != null) {
			setData(userInfo);
			xp = getInt("level_xp");
			Logger.info("Parsed: user_xp" + xp);
		}
	}
}
