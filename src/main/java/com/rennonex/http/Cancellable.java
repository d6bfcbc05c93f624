package com.rennonex.http;

public interface Cancellable
{
	/**
	 * Abort the request.
	 */
	public void cancelRequest();
}
