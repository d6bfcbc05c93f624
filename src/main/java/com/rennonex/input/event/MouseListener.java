package com.rennonex.input.event;

/**
 * MouseListener
 */
public interface MouseListener
	extends Listener
{
	/**
	 * @param mouseEvent
	 * @return true if processed
	 */
	boolean onMouse(MouseEvent mouseEvent);
}
