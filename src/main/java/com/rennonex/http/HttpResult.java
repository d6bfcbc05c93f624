/*
 * Mutable holder that HttpRequestTask fills with the status code, body and headers.
 */
package com.rennonex.http;

import java.util.Hashtable;

class HttpResult
{
	public int statusCode;
	
	public String body;
	
	/**
	 * Response headers
	 */
	public Hashtable headers;
}
