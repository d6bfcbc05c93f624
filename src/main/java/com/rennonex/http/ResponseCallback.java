package com.rennonex.http;

import com.rennonex.core2.ErrorState;

/**
 * The listener for incoming {@link com.rennonex.http.ParsedResponse ParsedResponse}s
 */
public interface ResponseCallback
{
	public void onResponse( ParsedResponse response, ErrorState status );
}
