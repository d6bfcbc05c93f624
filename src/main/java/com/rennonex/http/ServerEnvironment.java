/*
 * Checks environment indices; 0 to 4 match the five listed environment names.
 */
package com.rennonex.http;

public class ServerEnvironment
{
	private final static String[] environmentNames =
	{ "TEST", "STAGING", "ALPHA", "BETA", "LIVE" };

	public static final ServerEnvironment INSTANCE = new ServerEnvironment();

	public boolean isValidEnvironment( int env )
	{
		return env >= 0 && env <= 4;
	}

}
