/*
 * Relays a parsed response to a ResponseCallback and reports the start and end of a request to a
 * RequestListener, each at most once per controller, since the flags are never cleared.
 * deliverResponse calls notifyEnd first, so onEnd always precedes onResponse.
 */
package com.rennonex.http;

import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.Logger;

public class RequestController
{
	/**
	 * Set just before the listener call; with a null listener they stay false.
	 */
	private boolean startNotified;
	private boolean endNotified;

	protected ResponseCallback responseHandler;
	public ResponseFactory responseFactory;
	protected RequestListener lifecycleListener;
	private Logger logger;

	public RequestController( ResponseCallback responseHandler, ResponseFactory responseFactory, RequestListener lifecycleListener, Logger logger )
	{
		this.responseHandler = responseHandler;
		this.responseFactory = responseFactory;
		this.lifecycleListener = lifecycleListener;
		this.logger = logger;
	}

	public void notifyStart()
	{
		if ( lifecycleListener != null && !startNotified )
		{
			startNotified = true;
			lifecycleListener.onStart();
		}
	}

	public void deliverResponse( ParsedResponse response, ErrorState errorState )
	{
		notifyEnd();

		if ( responseHandler != null )
		{
			responseHandler.onResponse( response, errorState );
		}
	}

	public void notifyEnd()
	{
		if ( lifecycleListener != null && !endNotified )
		{
			endNotified = true;
			lifecycleListener.onEnd();
		}
	}
}
