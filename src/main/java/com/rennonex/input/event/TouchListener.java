package com.rennonex.input.event;

/**
 * TouchListener
 */
public interface TouchListener
	extends Listener
{
	/**
	 * @param touchEvent
	 * @return true if processed
	 */
	boolean onTouch(TouchEvent touchEvent);
}
