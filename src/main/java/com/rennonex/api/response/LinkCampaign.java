/*
 * Holds a link bonus's campaign details, filled by BonusesGetResponse.
 */
package com.rennonex.api.response;

public class LinkCampaign {
	
	public int id;
	public String name;
	public String title;
	public String description;
	public String type;
	public int cashBackPercentage;

}
