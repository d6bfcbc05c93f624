package com.rennonex.core2;

/**
 * Simple interface for callback.
 */
public interface Callback {

	/**
	 * The argument's type is a contract between the caller and the implementer.
	 */
	public void deliver(Object arg);

}
