/*
 * Two-level output target that the Android Logger forwards info and error messages to.
 */
package com.rennonex.core.log.android;

public interface LogOutput {

	public void info(String msg);

	public void error(String msg);
}
