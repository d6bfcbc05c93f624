package com.rennonex.http;

import java.util.Hashtable;

/**
 * Produces a {@link ParsedResponse} from response data.
 */
public abstract class ResponseFactory
{
	public abstract ParsedResponse createResponse( Hashtable ht, Hashtable headers, int statusCode );
}
