/*
 * Extracts the 'value' string from a response's 'conditional_setting' table.
 */
package com.rennonex.api.response;

import java.util.Hashtable;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class ConditionalSettingGetResponse extends PapiResponse {

	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new ConditionalSettingGetResponse(aResponseData, aStatusCode);
		}
	};
	
	/**
	 * Stays null when the response or its 'conditional_setting' table is missing.
	 */
	public String value;
	
	public ConditionalSettingGetResponse(Hashtable aResponseData, int aStatusCode) 
	{
		super(aResponseData, aStatusCode);
		setData(aResponseData);
		if(aResponseData != null)
		{
			Hashtable cs = getHashtable("conditional_setting");
			if(cs!= null)
			{
				// Switches the current data to the nested table before reading 'value'.
				setData(cs);
				value = getString("value");
			}
			
		}
	}

}
