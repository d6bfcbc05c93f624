package com.rennonex.input.event;

/**
 * TextKeyListener
 */
public interface TextKeyListener
	extends Listener
{
	/**
	 * @param textKeyEvent
	 * @return true if processed
	 */
	boolean onTextKey(KeyEvent2 textKeyEvent);
}
