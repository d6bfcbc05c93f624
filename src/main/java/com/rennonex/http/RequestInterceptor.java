/*
 * Hooks that rewrite an outgoing request and each part of its response.
 */
package com.rennonex.http;

import java.util.Hashtable;

public interface RequestInterceptor
{
	public HttpRequest transformRequest( HttpRequest r );
	public int transformStatus( int i );
	public String transformBody( String s );
	public Hashtable transformHeaders( Hashtable h );

}
