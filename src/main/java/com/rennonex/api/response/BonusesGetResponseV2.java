/*
 * Parses bonus responses exactly as BonusesGetResponse does; it differs only in having its own
 * factory that builds this subtype.
 */
package com.rennonex.api.response;

import java.util.Hashtable;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class BonusesGetResponseV2 extends BonusesGetResponse
{
	/**
	 * Builds a BonusesGetResponseV2 and ignores the headers.
	 */
	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new BonusesGetResponseV2(aResponseData, aStatusCode);
		}
	};
	
	public BonusesGetResponseV2(Hashtable aResult, int aStatusCode)
	{
		super(aResult, aStatusCode);
	}
}
