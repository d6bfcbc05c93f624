package com.rennonex.http;

import java.util.Hashtable;

public interface ResponseListener
{
	/**
	 * @param response -- Json formated body, null on errors
	 * @param headers -- Key-Value HashTable, or null
	 * @param statusCode -- HttpStatusCode, or a negative error code such as -1004 when the request failed
	 */
	public void onResult( String response, Hashtable headers, int statusCode );
}
