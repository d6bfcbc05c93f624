/*
 * Sends messages to android.util.Log under the fixed tag "rennonex", at info or error priority.
 */
package com.rennonex.core.log.android;

import android.util.Log;

public class AndroidLogger implements LogOutput {

	@Override
	public void info(String msg) {
		Log.i("rennonex", msg);
	}

	@Override
	public void error(String msg) {
		Log.e("rennonex", msg);
	}

}
