/*
 * Assembles an HttpRequest together with the callbacks and factory that PapiRequest later uses for
 * its reply. init must run first, because every URL is the stored root plus the relative path, and
 * authenticated URLs also need the url source for their token. The GET branch carries parameters
 * in the query string; any other method sends them as a JSON body.
 */
package com.rennonex.papi.request;

import com.rennonex.core2.Json;
import com.rennonex.http.HttpRequest;
import com.rennonex.http.RequestListener;
import com.rennonex.http.ResponseCallback;
import com.rennonex.http.ResponseFactory;
import com.rennonex.k.endpoints.ServerUrlSource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;

public class RequestBuilder {
	public HttpRequest		 request;
	public ResponseCallback	 _responseHandler;
	public ResponseFactory	 _responseFactory;
	public RequestListener	 _errorHandler;
	public String			 _url;
	public Hashtable		  _params;
	public int				 attempts;

	/**
	 * Set by init and shared by every builder.
	 */
	private static String	 baseUrl;
	private static ServerUrlSource urlSource;

	public static void init(ServerUrlSource urlSource, String root) {
		RequestBuilder.urlSource = urlSource;
		RequestBuilder.baseUrl = root;
	}

	public static RequestBuilder create(String url, Hashtable params, ResponseFactory responseFactory, String method, ResponseCallback responseHandler,
			RequestListener errorHandler) 
	{
		return create(url, params, responseFactory, method, responseHandler, errorHandler, true);
	}

	public static RequestBuilder create(String url, Hashtable params, ResponseFactory responseFactory, String method, ResponseCallback responseHandler,
			RequestListener errorHandler, boolean addToken) 
	{

		RequestBuilder ret = new RequestBuilder();
		ret._url = url;
		ret._responseHandler = responseHandler;
		ret._errorHandler = errorHandler;
		ret._responseFactory = responseFactory;
		ret._params = params;
		ret.attempts = 0;
		
		String serverUrl;
		// With addToken, the token query is added first, so GET params then join with "&". For
		// example, root "b", path "/u" and token "t" give "b/u?authentication_token=t", and {a=1}
		// then adds "&a=1".
		if (addToken)
			serverUrl = buildAuthUrl(url);
		else
			serverUrl = prefixBaseUrl(url);
		String data = null;

		if (method == "GET") {
			String fullUrl = appendParams(serverUrl, params);
			ret.request = new HttpRequest(fullUrl, method, null);
			// The GET request has no body, yet it still declares the form content type.
			ret.request.addHeader("Content-Type", "application/x-www-form-urlencoded");			
		} 
		else {
			// Without params, the non-GET request is sent with a null body.
			if (params != null)
				data = Json.serialize(params);
			ret.request = new HttpRequest(serverUrl, method, data);
			ret.request.addHeader("Content-Type", "application/json");
		}
		return ret;
	}

	public static RequestBuilder create(String url, String[] paramPairs, ResponseFactory responseFactory, String method, ResponseCallback responseHandler,
			RequestListener errorHandler) 
	{
		// Create Hashtable from param pairs
		Hashtable params = null;
		if (paramPairs != null) {
			params = new Hashtable();
			// Entries are read in pairs, so {"a","1","b","2"} gives {a=1, b=2}; a later pair with
			// the same key replaces the earlier one.
			for (int i = 0; i < paramPairs.length; i = i + 2) {
				params.put(paramPairs[i], paramPairs[i + 1]);
			}
		}
		// Pair-based requests always get the authentication token.
		return create(url, params, responseFactory, method, responseHandler, errorHandler, true);
	}

	// URL HELPER METHODS ...
	private static String prefixBaseUrl(String url) {
		return baseUrl + url;
	}

	/**
	 * Values go in as their URL-encoded toString() text, in Hashtable order. E.g. "/x" with {a=1} gives
	 * "/x?a=1", and "/x?t=1" with {k=["p","q"]} gives "/x?t=1&k[]=p&k[]=q".
	 */
	private static String appendParams(String url, Hashtable params) {
		if (params != null) {
			// The separator starts as "?" only if the URL has no query yet, and becomes "&" after
			// the first key.
			String fmt = (url.contains("?") ? "&%s=%s" : "?%s=%s");
			String fmtArray = (url.contains("?") ? "&%s[]=%s" : "?%s[]=%s");
			for (Object key : params.keySet()) {
				Object ob = params.get(key);
				// handle String arrays as array params
				if (ob instanceof String[]) {
					String[] ar = (String[]) ob;
					for (String s : ar) {
						url += String.format(fmtArray, key.toString(), encodeValue(s));
						// Once one array element is added, the next must join with "&".
						fmtArray = "&%s[]=%s";
					}
				}
				else 
					url += String.format(fmt, key.toString(), encodeValue(params.get(key).toString()));
				fmt = "&%s=%s";
				fmtArray = "&%s[]=%s";
			}
		}
		return url;
	}

	private static String encodeValue(String s) {
		try {
			// Every Java platform supports UTF-8, so the exception branch is not expected to run.
			return URLEncoder.encode(String.valueOf(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private static String buildAuthUrl(String url) {
		String token = urlSource.getUrl();
		url = prefixBaseUrl(url);
		// A null or empty token leaves the URL without a query string.
		if (token != null && token.length() > 0)
			url += String.format("?%s=%s", "authentication_token", token);
		return url;
	}
}
