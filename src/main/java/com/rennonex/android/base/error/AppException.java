/*
 * Checked exception type that callers must declare or catch, optionally carrying a detail message.
 */
package com.rennonex.android.base.error;

public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	public AppException() {
		super();
	}

	public AppException(String detailMessage) {
		super(detailMessage);
	}

}
