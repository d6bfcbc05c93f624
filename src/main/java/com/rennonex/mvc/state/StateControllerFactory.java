package com.rennonex.mvc.state;

/**
 * Called by State.ensureController only while the state has no controller.
 */
public interface StateControllerFactory {
	
	/**
	 * Create a new #{@link StateController} instance from the given #{@link State}.
	 * 
	 * @param state
	 * @return The StateController
	 */
	public StateController createController(State state);
}
