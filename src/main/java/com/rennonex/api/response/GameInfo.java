/*
 * Holds one game's listing data for the game list and session responses.
 */
package com.rennonex.api.response;

public class GameInfo

{
	public boolean comingSoon;
	public int  id;
	public int minLevelId;
	public String iconUrl;
	public String mobileId;
	public String name;
}
