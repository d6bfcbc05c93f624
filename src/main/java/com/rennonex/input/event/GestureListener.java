package com.rennonex.input.event;

/**
 * GestureListener
 */
public interface GestureListener
	extends Listener
{
	/**
	 * @param gestureEvent
	 * @return true if processed
	 */
	boolean onGesture(GestureEvent gestureEvent);
}
