package com.rennonex.input.event;

/**
 * ScreenListener
 */
public interface ScreenListener
	extends Listener
{
	/**
	 * @param screenEvent
	 * @return true if processed
	 */
	boolean onScreen(ScreenEvent screenEvent);
}
