package com.rennonex.http;

import java.util.Hashtable;

/**
 * Class to represent a parsed JSON or XML response.
 */
public class ParsedResponse extends ParameterReader
{

	/**
	 * Result code passed along with the response data.
	 */
	public int resultCode;
	public Object data2;

	public ParsedResponse( Hashtable data, int resultCode )
	{
		super( data );
		this.resultCode = resultCode;
	}
}
