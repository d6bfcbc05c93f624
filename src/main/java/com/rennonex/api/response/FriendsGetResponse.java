/*
 * Converts a 'users' list into FacebookProfile friends, each carrying a level, a gift-sent flag
 * and Facebook profile data. Bad entries or a missing list set status code 1 with a message, and
 * entries are only kept while the status stays strict-or-ok.
 */
package com.rennonex.api.response;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import com.rennonex.profile.model.FacebookProfile;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class FriendsGetResponse extends PapiResponse {

	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new FriendsGetResponse(aResponseData, aStatusCode);
		}
	};

	public ArrayList<FacebookProfile> friends = new ArrayList<FacebookProfile>();

	@SuppressWarnings("unchecked")
	public FriendsGetResponse(Hashtable aResult, int aStatusCode) {
		super(aResult, aStatusCode);
		if(aResult != null)
		{
			
			if(status.isStrictOrOk() && !isMissing("users"))
			{
				Vector usersVector = getVector("users", null);
				if(usersVector != null) {
					for (int i = 0; i < usersVector.size(); i++) {
						FacebookProfile friend = parseFriend(usersVector.get(i));
						if(friend != null && status.isStrictOrOk()) {
							friends.add(friend);
						}
					}
				}
			} else {
				// Also reached when the status was already failing before parsing began.
				status.setStatus(1, "FriendsGetResponse: problems deserializing the users");
			}
		}
	}
	
	
	private FacebookProfile parseFriend(Object obj) {
		FacebookProfile friendInfo = null;
		if(status.isStrictOrOk() && obj != null && obj instanceof Hashtable) {
			Hashtable result = (Hashtable) obj;
			setData(result);
			friendInfo = new FacebookProfile();
			friendInfo.levelId = getInt("level_id", 0);

			// Level defaults to 0 and the gift flag to false when absent.
			friendInfo.giftSent = getBoolean("gift_sent", Boolean.valueOf(false));
			
			friendInfo.populate(getHashtable("facebook_profile", null));
			// A true result from validateData is treated as an incomplete profile: the friend is
			// logged and dropped rather than returned.
			if(friendInfo == null || friendInfo.validateData()) {
				Logger.error("Received incomplete facebook-profile: " + (friendInfo != null ? friendInfo.toString() : "null"));
				friendInfo = null;
			}
			
		} else {
			status.setStatus(1, "FriendsGetResponse: problems deserializing the users");
		}
		return friendInfo;
	}
	
	
	
	

}
