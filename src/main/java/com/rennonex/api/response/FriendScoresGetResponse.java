/*
 * Builds a friend scoreboard from the 'scoreboard' table's 'scores' list, one FacebookProfile per
 * entry. parseScore walks down three nested tables through the shared current data: the entry,
 * then 'user', then 'facebook_profile'. Each read therefore depends on the table switched to just
 * before it. A missing scoreboard or a bad entry sets status code 1 with a message, and entries
 * are only kept while the status stays strict-or-ok.
 */
package com.rennonex.api.response;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import com.rennonex.profile.model.FacebookProfile;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class FriendScoresGetResponse extends PapiResponse {
	
	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new FriendScoresGetResponse(aResponseData, aStatusCode);
		}
	};

	public ArrayList<FacebookProfile> scores = new ArrayList<FacebookProfile>();

	@SuppressWarnings("unchecked")
	public FriendScoresGetResponse(Hashtable aResult, int aStatusCode) {
		super(aResult, aStatusCode);
		if(aResult != null)
		{
			if(status.isStrictOrOk() && !isMissing("scoreboard"))
			{
				Hashtable scoreboardData = getHashtable("scoreboard", null);
				if(scoreboardData != null){
					setData(scoreboardData);
					Vector scoresVector = getVector("scores", null);
					if(scoresVector != null) {
						for (int i = 0; i < scoresVector.size(); i++) {
							FacebookProfile score = parseScore((Hashtable)scoresVector.get(i));
							if(score != null && status.isStrictOrOk()) {
								scores.add(score);
							}
						}
					}
				}
			} else {
				// Reached both when the status was already failing and when 'scoreboard' is
				// absent.
				status.setStatus(1, "ScoreboardsFriendsGetV2Response: problems deserializing the scoreboard");
			}
		}
	}
	
	
	private FacebookProfile parseScore(Object obj) {
		FacebookProfile friendInfo = null;
		if(status.isStrictOrOk() && obj != null && obj instanceof Hashtable) {
			Hashtable result = (Hashtable) obj;
			setData(result);
			friendInfo = new FacebookProfile();
			// Position and score come from the entry itself and default to 0.
			friendInfo.position = getInt("position", 0);
			friendInfo.score = getLong("score", 0);
			Hashtable userHashtable = getHashtable("user", null);
			setData(userHashtable);
			
			friendInfo.levelId = getInt("level_id", 0);
			
			Hashtable facebookProfileHashtable = getHashtable("facebook_profile", null);
			setData(facebookProfileHashtable);
			// Id, names and picture are only filled from a non-empty profile table; their missing
			// keys become empty strings.
			if(facebookProfileHashtable != null && facebookProfileHashtable instanceof Hashtable && facebookProfileHashtable.size() > 0){
				friendInfo.profileId = getString("id", "");
				friendInfo.firstName = getString("first_name", "");
				friendInfo.lastName = getString("last_name", "");
				friendInfo.pictureUrl = getString("picture_url", "");
			}
			
		} else {
			status.setStatus(1, "ScoreboardsFriendsGetV2Response: problems deserializing the scores");
		}
		return friendInfo;
	}

}
