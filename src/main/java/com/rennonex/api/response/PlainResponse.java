/*
 * Response type with no fields or parsing of its own beyond the PapiResponse constructor.
 */
package com.rennonex.api.response;

import java.util.Hashtable;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

public class PlainResponse extends PapiResponse
{
	/**
	 * Builds a PlainResponse and ignores the headers.
	 */
	public static final ResponseFactory FACTORY = new ResponseFactory()
	{
		@Override
		public ParsedResponse createResponse(Hashtable aResponseData, Hashtable someHeaders, int aStatusCode)
		{
			return new PlainResponse(aResponseData, aStatusCode);
		}
	};

	public PlainResponse(Hashtable aResult, int aStatusCode)
	{
		super(aResult, aStatusCode);
	}
}
