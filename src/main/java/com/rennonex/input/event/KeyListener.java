package com.rennonex.input.event;

/**
 * KeyListener
 */
public interface KeyListener
	extends Listener
{
	/**
	 * @param keyEvent
	 * @return true if processed
	 */
	boolean onKey(KeyEvent2 keyEvent);
}
