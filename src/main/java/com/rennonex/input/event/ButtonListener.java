package com.rennonex.input.event;

/**
 * Button Listener
 */
public interface ButtonListener
	extends Listener
{
	/**
	 * @param buttonEvent
	 * @return true if processed
	 */
	boolean onButton(ButtonEvent buttonEvent);
}
