/*
 * Runs one HttpRequest on an AsyncTask worker thread and hands the outcome to a ResponseListener
 * on the main thread. doInBackground calls executeRequest, which opens the connection and passes
 * it to executeConnection. That method sends the method, headers and body, reads the status,
 * headers and body, and then lets the optional interceptor rewrite them. onPostExecute forwards
 * the HttpResult to deliverResult, which turns a null result into statusCode -1004.
 */
package com.rennonex.http;

import android.os.AsyncTask;
import android.util.Log;

import com.rennonex.android.base.MiscUtils;
import com.rennonex.android.base.net.download.Downloader;
import com.rennonex.core.log.Check;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

/**
 * Perform a threaded request, result is reported on the main thread
 * 
 */
class HttpRequestTask extends AsyncTask<Void, Void, HttpResult> implements Cancellable
{
	/**
	 * Must be non-null; executeRequest reads its URL without a check.
	 */
	private HttpRequest request;
	/**
	 * Optional; when null, the response is delivered unchanged.
	 */
	private RequestInterceptor interceptor;
	private ResponseListener listener;
	private boolean verbose;

	public HttpRequestTask(
			HttpRequest request,
			RequestInterceptor interceptor,
			ResponseListener listener,
			boolean verbose )
	{
		super();
		this.request = request;
		this.interceptor = interceptor;
		this.listener = listener;
		this.verbose = verbose;
	}

	private void logRequest( HttpRequest request )
	{
		if( request != null )
		{
			Log.v( "[URL_REQUESTER]", "-" );
			Log.v( "[URL_REQUESTER]", "-------" );
			Log.v( "[URL_REQUESTER]", "--------------------------------------------------------------------------" );
			Log.v( "[URL_REQUESTER]", String.format( "Json %s Request: => %s", request.getMethod(), request.getUrl() ) );

			String body = request.getBody();

			if( body != null )
			{
				// Bodies over 2000 characters are logged raw and cut to their first 2000; shorter
				// ones go through MiscUtils.formatJson.
				if( body.length() > 2000 )
				{
					Log.v( "[URL_REQUESTER]", body.substring( 0, 2000 ) );
				}
				else
				{
					Log.v( "[URL_REQUESTER]", MiscUtils.formatJson( body ) );
				}
			}

			Log.v( "[URL_REQUESTER]", "--------------------------------------------------------------------------" );
			Log.v( "[URL_REQUESTER]", "-------" );
			Log.v( "[URL_REQUESTER]", "-" );
		}
	}

	private void logResponse( HttpResult result )
	{
		if( result != null )
		{
			String body = result.body;

			if( body != null )
			{
				Log.v( "[URL_REQUESTER]", "Json Response:" );
				Log.v( "[URL_REQUESTER]", MiscUtils.formatJson( body ) );
			}
			else
			{
				Log.v( "[URL_REQUESTER]", "Json Response is null" );
			}

			Log.v( "[URL_REQUESTER]", "--------------------------------------------------------------------------" );
			Log.v( "[URL_REQUESTER]", "-------" );
			Log.v( "[URL_REQUESTER]", "-" );
		}
	}


	protected HttpResult executeRequest( Void... params )
	{
		if( verbose )
		{
			logRequest( request );
		}

		HttpResult result = null;

		try
		{
			URL url = new URL( request.getUrl() );
			HttpURLConnection urlConnection = Downloader.openConnection( url );

			result = executeConnection( urlConnection );

			if( verbose )
			{
				logResponse( result );
			}
		}
		catch (Exception e)
		{
			// A failure in URL parsing or opening the connection leaves result null, which
			// deliverResult reports as -1004.
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Sends the request over the given connection and reads the response.
	 * @param conn
	 * @return the result, or null on errors
	 */
	private HttpResult executeConnection( HttpURLConnection conn ) throws IOException
	{
		HttpResult result = null;

		InputStream is = null;

		try
		{
			result = new HttpResult();

			conn.setRequestMethod( request.getMethod() );

			Vector headers = request.getHeaders();
			if( headers != null )
			{
				// Reads headers two at a time as field, value, the layout that
				// HttpRequest.addHeader keeps.
				for( int i = 0; i < headers.size(); i += 2 )
				{
					conn.setRequestProperty( (String)headers.get( i ), (String)headers.get( i + 1 ));
				}
			}

			final String postData = request.getBody();

			if( postData != null )
			{
				OutputStream os = conn.getOutputStream();

				// The body is sent as UTF-8 bytes, and the stream is closed before the response is
				// read.
				byte[] toSend = postData.getBytes("UTF-8");
				os.write( toSend );

				os.close();
			}

			conn.setConnectTimeout( 20000 );

			try
			{
				// If reading the status fails, the error is only logged and statusCode keeps its
				// default 0.
				result.statusCode = conn.getResponseCode();
			}
			catch (IOException e)
			{
				Log.v("[URL_REQUESTER]", "Exception " + e.toString() );
			}
			catch (Exception e)
			{
				Log.v("[URL_REQUESTER]", "Exception " + e.toString() );
			}

			// The status line, which HttpURLConnection lists under a null key, gets a name of
			// "unknown" plus a random number here.
			result.headers = HashtableUtils.convertMap( conn.getHeaderFields() );


			if( verbose )
			{
				Log.v( "[URL_REQUESTER]", "-" );
				Log.v( "[URL_REQUESTER]", "-------" );
				Log.v( "[URL_REQUESTER]", "--------------------------------------------------------------------------" );
				Log.v( "[URL_REQUESTER]", "http ResponseCode:" + result.statusCode );
			}

			/* Fall back to the error stream if the input stream cannot be opened. */
			try
			{
				is = conn.getInputStream();
			}
			catch (IOException e)
			{
				is = conn.getErrorStream();
			}

			result.body = readStream( is );

			// The interceptor rewrites the status, headers and body in that order, after
			// everything has been read.
			if( interceptor != null )
			{
				result.statusCode = interceptor.transformStatus( result.statusCode );
				result.headers = interceptor.transformHeaders( result.headers );
				result.body = interceptor.transformBody( result.body );
			}
		}
		catch (Exception e)
		{
			// Any exception here makes the whole result null; an IOException from closing the
			// stream goes to executeRequest, which also yields null.
			Check.fail( e.getMessage() );
			result = null;
		}
		finally
		{
			if( is != null ) is.close();
		}

		return result;
	}

	String readStream( InputStream inputStream ) throws IOException
	{
		// Reads lines through an 8 KiB buffer and appends '\n' after each, so "a\r\nb" becomes
		// "a\nb\n" and an empty stream gives an empty string.
		BufferedReader r = new BufferedReader( new InputStreamReader( inputStream, "UTF-8" ), 8 * 1024 );
		StringBuilder total = new StringBuilder();
		for( String line; (line = r.readLine()) != null; )
		{
			total.append( line ).append( '\n' );
		}

		return total.toString();
	}


	@Override
	public void cancelRequest()
	{
		// With true, AsyncTask may interrupt the worker thread; a cancelled AsyncTask calls
		// onCancelled instead of onPostExecute, so the listener gets no callback.
		cancel( true );
	}

	/**
	 * Deliver result via listener, if present.
	 * listener can be null
	 * @param result
	 */
	protected void deliverResult( HttpResult result )
	{
		super.onPostExecute(result);
		// With no listener, the result is dropped.
		if( listener != null )
		{
			if( result != null )
			{
				listener.onResult( result.body, result.headers, result.statusCode );
			}
			else
			{
				listener.onResult( null, null, -1004 );
			}
		}

	}


	@Override
	protected HttpResult doInBackground( Void... params )
	{
		return executeRequest( params );
	}


	@Override
	protected void onPostExecute( HttpResult result )
	{
		deliverResult( result );
	}


	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
