package com.rennonex.mvc.state;

import com.rennonex.mvc.state3.FlagState;

/**
 * A very simple listener to be used within a State
 * or registered at the {@link StateMachine} to receive events.
 */
public interface StateListener {

	/**
	 * Called when an event happened.
	 *
	 * @param event
	 */
	public void onEvent(FlagState event);
}
