/*
 * Extracts connection details for joining a game from the 'game_session' table and its nested
 * 'parameters' table.
 */
package com.rennonex.api.response;

import java.util.Hashtable;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class GameJoinResponse extends PapiResponse
{
	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new GameJoinResponse(aResponseData, aStatusCode);
		}
	};
	
	public int maxBet;
	public int bet;
	public String url;
	public String hostname;
	public String port;
	public String roomId;
	public String playerId;
	public String password;
	public String skin;
	public String noLobby;
	public String realityCheckIntervalMinutes;
	public String realityCheckIntervalRounds;
	public String hasReplay;
	
	public GameJoinResponse(Hashtable result, int aStatusCode)
	{
		super(result, aStatusCode);
		
		Hashtable gameSession = getHashtable("game_session");
		// Every following read, including 'parameters', comes from the game session table.
		setData(gameSession);
		
		url = getString("url");
		maxBet = getInt("max_bet");
		// A missing bet falls back to max bet, so max_bet 200 with no bet gives bet 200.
		bet = getInt("bet", maxBet);
		
		Hashtable parameters = getHashtable("parameters");
		// Without parameters, every field read from it stays null.
		if (parameters != null)
		{
			setData(parameters);
			hostname = getString("hostname");
			port = getString("port");
			roomId = getString("roomid");
			playerId = getString("playerid");
			password = getString("password");
			skin = getString("skin");
			// Read as an integer and turned into text, so 1 becomes "1".
			noLobby = String.valueOf(getInt("nolobby"));
			realityCheckIntervalMinutes = getString("realitycheckintervalminutes");
			realityCheckIntervalRounds = getString("realitycheckintervalrounds");
			hasReplay = getString("hasreplay");
			
		}
		
	}
	
}
