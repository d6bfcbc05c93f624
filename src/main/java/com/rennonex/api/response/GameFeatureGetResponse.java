/*
 * Reads an optional 'game_feature' table into a GameFeature; the feature's game id comes from its
 * nested 'game' table.
 */
package com.rennonex.api.response;

import java.util.Hashtable;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class GameFeatureGetResponse extends PapiResponse {
	
	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new GameFeatureGetResponse(aResponseData, aStatusCode);
		}
	};

	public GameFeature gameFeature;

	public GameFeatureGetResponse(Hashtable aResult, int aStatusCode) {
		super(aResult, aStatusCode);
		if(aResult != null)
		{
			setData(aResult);
			
			if(!isMissing("game_feature"))
			{
				// gameFeature stays null when the key is absent or parsing fails.
				gameFeature = parseGameFeature(getHashtable("game_feature"));
			}
		} 		
 
	}

	private GameFeature parseGameFeature(Object obj) {
		GameFeature gameFeature = null;
		if(status.isStrictOrOk() && obj != null && obj instanceof Hashtable) {
			Hashtable gameFeatureHashtable = (Hashtable) obj;
			setData(gameFeatureHashtable);
			gameFeature = new GameFeature();
			gameFeature.xpFactor = getDouble("xp_factor");
			gameFeature.maxBetFactor =  getDouble("maxbet_factor");
			gameFeature.mobilePopupBackgroundUrlVersions = getHashtable("mobile_popup_background_url_versions", null);
			// Switching to the nested 'game' table must come last, since the factor and URL keys
			// live in the feature table. gameId stays 0 when 'game' is missing.
			Hashtable gameData = getHashtable("game", null);
			if(gameData != null) {
				setData(gameData);
				gameFeature.gameId = getInt("id");
			}
		} else {
			// Code 1 marks a non-table feature value or an already failing status.
			status.setStatus(1, "GameFeatureGetResponse: problems deserializing the game_feature");
		}
		return gameFeature;
	}

	

}
