/*
 * Holds one game's XP and max-bet factors and popup background URL versions.
 */
package com.rennonex.api.response;

import java.util.Hashtable;

public class GameFeature {
	
	public int gameId;

	public double xpFactor;
	public double maxBetFactor;
	public Hashtable<String,String> mobilePopupBackgroundUrlVersions;

}
