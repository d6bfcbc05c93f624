/*
 * Turns a 'games' list into GameInfo entries, stopping at the first point where the status is no
 * longer strict-or-ok.
 */
package com.rennonex.api.response;

import java.util.Hashtable;
import java.util.Vector;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class GameListGetResponse  extends PapiResponse
{
	
	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new GameListGetResponse(aResponseData, aStatusCode);
		}
	};
	
	public Vector<GameInfo> games;
	
	
	@SuppressWarnings("unchecked")
	public GameListGetResponse(Hashtable aResult, int aStatusCode) {
		super(aResult, aStatusCode);
		setData(aResult);
		
		// Created before the check so the list is empty, not null, when 'games' is missing.
		games = new Vector<GameInfo>();
		
		if(!isMissing("games")) 
		{
			Vector gamesVector = getVector("games", new Vector());
			
			for(int i = 0; i < gamesVector.size(); i++)
			{
				// Stops the loop as soon as the status fails, so entries after that point are
				// never parsed.
				if(!status.isStrictOrOk()) {
					break;
				}
				
				GameInfo game = parseGame(gamesVector.get(i));
				
				if (game != null && status.isStrictOrOk()) {
					games.add(game);
				}
			}
		}
	}
	
	private GameInfo parseGame(Object obj) {
		GameInfo gameInfo = null;
		if(status.isStrictOrOk() && obj != null && obj instanceof Hashtable) {
			setData((Hashtable)obj);
			gameInfo = new GameInfo();
			gameInfo.id = getInt("id");
			gameInfo.name = getString("name");
			// Defaults: no icon URL gives null, no coming_soon gives false, no mobile_id gives an
			// empty string.
			gameInfo.iconUrl = getString("icon_url", null);
			gameInfo.minLevelId = getInt("min_level_id");
			gameInfo.comingSoon = getBoolean("coming_soon", Boolean.valueOf(false));
			gameInfo.mobileId = getString("mobile_id", "");
		} else {
			// Code 1 marks a non-table entry or an already failing status.
			status.setStatus(1, "GameListGetResponse: problems deserializing the games");
		}
		
		return gameInfo;
	}

}
