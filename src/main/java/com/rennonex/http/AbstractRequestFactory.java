package com.rennonex.http;

/**
 * The interface class for user-land HTTP/HTTPS requests.
 * This is the public interface you have to use for network HTTP/HTTPS requests.
 * 
 */
public abstract class AbstractRequestFactory
{
	protected RequestInterceptor interceptor;

	/**
	 * 
	 * @param request
	 * @param listener
	 * @return {@link com.rennonex.http.Cancellable Cancellable} interface: 
	 * 		a optional feature to stop pending requests if supported by implementation.<br />
	 * 		May be null.
	 */
	public abstract Cancellable createRequest( HttpRequest request, ResponseListener listener );
}
