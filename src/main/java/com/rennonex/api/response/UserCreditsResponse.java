package com.rennonex.api.response;

import com.rennonex.core2.logging.debug.DebugLog;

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
			DebugLog.log("Parsed: user_credits" + credits);
		}
	}
}
