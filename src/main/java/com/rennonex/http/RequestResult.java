package com.rennonex.http;

import com.rennonex.core2.ErrorState;

/**
 * Class wrapping a handle (Java Interface) to a request and its current state.
 */
public class RequestResult
{
	public ErrorState status;
	public Cancellable handle;

	public RequestResult( ErrorState status, Cancellable handle )
	{
		this.status = status;
		this.handle = handle;
	}
}
