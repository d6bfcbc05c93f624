/*
 * Reads the next level's id, maximum bet, credits, XP and an optional unlocked game id from a
 * server map.
 */
package com.rennonex.profile.model;

import com.rennonex.http.ParameterReader;

import java.util.Hashtable;

public class NextLevel extends ParameterReader {

	public int levelId;
	public int maxBet;
	public long credits;
	public Integer unlockedGameId;
	public long xp;

	public NextLevel(Hashtable map) {
		super(map);

		if (map != null) {
			levelId = getInt("id", 0);
			maxBet = getInt("max_bet");
			credits = getLong("credits");
			// Boxed so an absent unlocked_game_id stays null rather than 0.
			unlockedGameId = getInteger("unlocked_game_id", null);
			xp = getLong("xp");
		}
	}

}
