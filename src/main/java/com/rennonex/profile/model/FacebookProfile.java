/*
 * Extends the user profile with Facebook fields read from the nested facebook_profile table of the
 * same server map, and adds a check for incomplete data and a combined string form.
 */
package com.rennonex.profile.model;

import java.util.Hashtable;

public class FacebookProfile extends UserProfile
{
	public String profileId;
	public boolean connected;
	public String firstName;
	public String lastName;
	public String pictureUrl;
	public String state;
	public String email;
	
	/**
	 * Leaves every Facebook field at its default until populate is called.
	 */
	public FacebookProfile()
	{
		super();
	}

	public FacebookProfile(Hashtable map)
	{
		super(map);
		
		if (map != null) {
			// Read from the outer map before populate moves the reader to the nested table.
			Hashtable profile = getHashtable("facebook_profile", null);
			populate(profile);
		}
	}
	
	public void populate(Hashtable profile)
	{
		if(profile != null) {
			// The getString calls below read from profile after setData; missing keys fall back to
			// disconnected or empty strings.
			setData(profile);
			
			state = getString("state", "disconnected");
			pictureUrl = getString("picture_url", "");
			profileId = getString("id", "");
			firstName = getString("first_name", "");
			lastName = getString("last_name", "");
			email = getString("email", "");
		}
	}
	
	public boolean validateData()
	{
		// Returns true when state is missing or disconnected, or when the id, first name or last
		// name is missing or empty; otherwise false.
		return (state == null || 
				state.equalsIgnoreCase("disconnected") || 
				profileId == null || 
				profileId.isEmpty() || 
				firstName == null || 
				firstName.isEmpty() || 
				lastName == null || 
				lastName.isEmpty());
	}

	public String toString()
	{
		String result = "FacebookProfile=[";
		result += "id=" + profileId;
		result += ", firstName=" + firstName;
		result += ", lastName=" + lastName;
		result += ", picture=" + pictureUrl;
		result += ", state=" + state;
		result += ", email=" + email;
		result += "]";
		// The Facebook part is appended after the inherited fields, inside the UserProfile braces.
		return "UserProfile={id=" + userId + ", platogoToken=" + platogoToken + ", levelId=" + levelId + ", score=" + score
				+ ", credits=" + credits + ", position=" + position + ", giftSent=" + giftSent + result + "}";
	}
}
