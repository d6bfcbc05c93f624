/*
 * Receives the start and end events of a request's lifecycle.
 */
package com.rennonex.http;

public interface RequestListener
{
	public void onStart();
	public void onEnd();
}
