/*
 * Maps a numeric error code to a readable message text.
 */
package com.rennonex.http;

public interface ErrorMessageProvider
{
	public String getErrorMessage( int errorCode );
}
