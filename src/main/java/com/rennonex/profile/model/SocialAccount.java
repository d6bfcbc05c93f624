/*
 * Maps a server table to an account id, a Facebook-link flag and an identifier string; with a null
 * map the fields keep their defaults.
 */
package com.rennonex.profile.model;

import com.rennonex.http.ParameterReader;

import java.util.Hashtable;

public class SocialAccount extends ParameterReader
{
	public int accountId;
	public boolean facebookLinked;
	public String accountIdentifier;
	
	public SocialAccount(Hashtable map)
	{
		super(map);

		if(map != null) {
			
			accountId = getInt("id");
			facebookLinked = getBoolean("facebook");
			accountIdentifier = getString("identifier");
		}
	}

	
}
