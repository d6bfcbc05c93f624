/*
 * Holds a player profile read from a server map: id, level id and level XP default to 0, while the
 * token, credits, current level and next level are set only when their keys are present.
 */
package com.rennonex.profile.model;

import com.rennonex.http.ParameterReader;

import java.util.Hashtable;

public class UserProfile extends ParameterReader
{
	public Integer userId;
    public String platogoToken;
    /**
     * Boxed so an absent credits key leaves null, which stays distinct from a balance of 0.
     */
    public Long credits;
    public int levelId;
    public int levelXp;
    public long score;
    /**
     * score, position and giftSent are not read from the map here.
     */
    public int position;
    public boolean giftSent;
    public CurrentLevel level;
    public NextLevel nextLevel;
    
    /**
     * Reads nothing, leaving every field at its default.
     */
    public UserProfile()
    {
    }
    
    public UserProfile(Hashtable map)
    {
        super(map);

        if (map != null) {
        	userId = getInt("id", 0);
        	levelId = getInt("level_id", 0);
        	levelXp = getInt("level_xp", 0);
        	
        	if (!isMissing("authentication_token")) {
        		platogoToken = getString("authentication_token");
        	}
        	
        	if (!isMissing("credits")) {
            	credits = getLong("credits");
        	}
        	
        	if (!isMissing("level")) {
        		level = new CurrentLevel(getHashtable("level"));
        	}
        	
        	if (!isMissing("next_level")) {
        		nextLevel = new NextLevel(getHashtable("next_level"));
        	}
        }
    }
}
