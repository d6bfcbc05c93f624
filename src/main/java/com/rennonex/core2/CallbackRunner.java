package com.rennonex.core2;

/**
 * Simple runnable running a callback.
 */
public class CallbackRunner implements Runnable{

	Callback callback;
	Object argument;
	
	public CallbackRunner(Callback c,Object arg){
		callback = c;
		argument = arg;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// The argument fixed at construction is delivered; a null callback throws
		// NullPointerException here.
		callback.deliver(argument);
	}

}
