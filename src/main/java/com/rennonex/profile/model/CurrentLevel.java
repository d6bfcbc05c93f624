/*
 * Reads the current level's id, maximum bet and XP from a server map; id defaults to 0, and a null
 * map leaves all three at 0.
 */
package com.rennonex.profile.model;

import com.rennonex.http.ParameterReader;

import java.util.Hashtable;

public class CurrentLevel extends ParameterReader
{
	public int levelId;
	public int xp;
	public int maxBet;
	
	public CurrentLevel(Hashtable map)
	{
		super(map);
	
		if (map != null) {
			levelId = getInt("id", 0);
			maxBet = getInt("max_bet");
			xp = getInt("xp");
		}
	}
	
}
