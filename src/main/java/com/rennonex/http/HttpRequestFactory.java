package com.rennonex.http;

/**
 * The Android implementation produces implementations of the type {@link Cancellable Cancellable}.
 * @see AbstractRequestFactory
 */
public class HttpRequestFactory extends AbstractRequestFactory
{
	private boolean verbose;

	public HttpRequestFactory( boolean verbose )
	{
		this.verbose = verbose;
	}

	/**
	 * @param request
	 * @param listener
	 * @return the started request as {@link com.rennonex.http.Cancellable Cancellable}.
	 */
	@Override
	public Cancellable createRequest( HttpRequest request, ResponseListener listener )
	{
		HttpRequest req = null;

		if( interceptor != null )
			req = interceptor.transformRequest( request );
		else
			req = request;

		HttpRequestTask task = new HttpRequestTask( req, interceptor, listener, verbose );
		task.execute();

		return task;
	}
}
