/*
 * Static forwarder to the one LogOutput set by init; messages before init, or after init(null),
 * are dropped.
 */
package com.rennonex.core.log.android;

public class Logger {

	private static LogOutput target;

	public static void init(LogOutput output) {
		target = output;
	}

	public static void info(String msg)	{
		if (target != null) {
            target.info(msg);
        }
	}

	public static void error(String msg) {
		if (target != null) {
            target.error(msg);
        }
	}
}
