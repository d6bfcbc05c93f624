/*
 * Builds a FacebookProfile from the "user" table of a profile reply, including whether its
 * Facebook link is connected.
 */
package com.rennonex.api.response;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;
import com.rennonex.profile.model.FacebookProfile;

import java.util.Hashtable;

public class ProfileResponse extends PapiResponse {
	public FacebookProfile userInfo;

	public ProfileResponse(Hashtable ht, int code) {
		super(ht, code);

		// userInfo is always set after construction, even for an empty reply, so callers need no
		// null check.
		if (userInfo == null)
			userInfo = new FacebookProfile();

		if (ht != null && !isMissing("user")) {
			setData(getHashtable("user"));

			userInfo.userId = getInt("id", 0);
			userInfo.credits = getLong("credits", 0);
			userInfo.levelId = getInt("level_id", 0);

			if (!isMissing("facebook_profile")) {
				Hashtable sub = getHashtable("facebook_profile");
				if (sub != null) {
					setData(sub);
					userInfo.profileId = getString("id", "");
					String state = getString("state", "");
					// Only the state "disconnected", in any case, marks the profile unconnected. A
					// missing state reads as "" and counts as connected.
					if (state.equalsIgnoreCase("disconnected"))
						userInfo.connected = false;
					else
						userInfo.connected = true;
				}
			}
		}
		else {
			// With no reply or no user table, the default profile is still treated as connected.
			userInfo.connected = true;
		}
	}

	// //////////////////////////////////////////////////
	public static final ResponseFactory FACTORY	= new ResponseFactory() {
														@Override
														public ParsedResponse createResponse(Hashtable ht, Hashtable headers, int code) {
															return new ProfileResponse(ht, code);
														}
													};

}
