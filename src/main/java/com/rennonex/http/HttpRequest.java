/*
 * Holds the URL, method, optional body and headers of one request, with the method defaulting to
 * GET.
 */
package com.rennonex.http;

import java.util.Vector;

public class HttpRequest
{
	private String method; //GET POST
	private String url;
	private String body;
	/**
	 * Flat list alternating field and value; stays null until addHeader adds a pair.
	 */
	private Vector headers;



	public HttpRequest( String url )
	{
		this.url = url;
		this.method = "GET";
	}

	public HttpRequest( String url, String method )
	{
		this( url );
		this.method = method;
	}

	public HttpRequest( String url, String method, String body )
	{
		this( url, method );
		this.body = body;
	}

	public String getUrl()
	{
		return url;
	}

	public void addHeader( String field, String data )
	{
		// Pairs with a null half are ignored, so the list always holds complete pairs.
		if( field == null || data == null ) return;

		if ( headers == null )
			headers = new Vector();

		headers.add( field );
		headers.add( data );
	}

	public String getMethod()
	{
		return method;
	}

	public String getBody()
	{
		return body;
	}

	public Vector getHeaders()
	{
		return headers;
	}
}
