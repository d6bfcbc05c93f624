/*
 * Response type that adds no fields or parsing of its own beyond the PapiResponse constructor.
 */
package com.rennonex.api.response;

import java.util.Hashtable;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class NoDataResponse extends PapiResponse
{
	
	/**
	 * Builds a NoDataResponse and ignores the headers.
	 */
	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new NoDataResponse(aResponseData, aStatusCode);
		}
	};
	
	public NoDataResponse(Hashtable aResult, int aStatusCode) 
	{
		super(aResult, aStatusCode);
	}

}
