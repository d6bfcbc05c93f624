package com.rennonex.input.event;

/**
 * MouseWheelListener
 */
public interface MouseWheelListener
	extends Listener
{
	/**
	 * @param mouseWheelEvent
	 * @return true if processed
	 */
	boolean onMouseWheel(MouseWheelEvent mouseWheelEvent);
}
