/*
 * Turns a response carrying an 'active_game_sessions' list into ActiveGameSession objects, one per
 * list element. Each element is read twice through the shared current-data slot. First
 * parseSessionId points it at the element to read 'session_id'. Then parseGame points it at the
 * element's nested 'game' table to build a GameInfo. Both helpers replace the current data, so the
 * order of calls inside the loop decides which table each key is read from.
 */
package com.rennonex.api.response;

import java.util.Hashtable;
import java.util.Vector;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class ActiveGameSessionsGetResponse extends PapiResponse
{
	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new ActiveGameSessionsGetResponse(aResponseData, aStatusCode);
		}
	};
	
	/**
	 * Stays empty when the list is missing; elements are added in list order.
	 */
	public Vector<ActiveGameSession> sessions = new Vector<ActiveGameSession>();
	
	public ActiveGameSessionsGetResponse(Hashtable aResult, int aStatusCode)
	{
		super(aResult, aStatusCode);
		if (aResult != null) 
		{
			setData(aResult);
			
			Vector activeGameSessionsVector = getVector("active_game_sessions", null);
			if(activeGameSessionsVector != null) {
				for (int i = 0; i < activeGameSessionsVector.size(); i++) {
					ActiveGameSession activeGameSession = new ActiveGameSession();
					activeGameSession.sessionId = parseSessionId(activeGameSessionsVector.get(i));
					setData(aResult);
					activeGameSession.game = parseGame(activeGameSessionsVector.get(i));
					sessions.add(activeGameSession);
				}
			}
		}
	}
	
	public Integer parseSessionId(Object obj) {
		Integer sessionId = null;
		if(obj instanceof Hashtable)
		{
			setData((Hashtable)obj);
			sessionId = getInteger("session_id");
		}
		
		return sessionId;
	}
	
	/**
	 * parses the game of an active game session
	 * @param obj
	 * @return the game, or null if obj is not a Hashtable
	 */
	public GameInfo parseGame(Object obj) {
		GameInfo activeGameSession = null;
		if(obj != null && obj instanceof Hashtable)
		{
			setData((Hashtable)obj);
			// Switches to the nested 'game' table; the game's icon comes from its 'url' key.
			setData(getHashtable("game", (Hashtable) null));
			activeGameSession = new GameInfo();
			activeGameSession.name = getString("name");
			activeGameSession.id = getInt("id");
			activeGameSession.mobileId = getString("mobile_id");
			activeGameSession.minLevelId = getInt("min_level_id");
			activeGameSession.iconUrl = getString("url");
		}
		return activeGameSession;
	}
}
