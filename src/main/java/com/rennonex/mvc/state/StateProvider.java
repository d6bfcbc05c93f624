package com.rennonex.mvc.state;

/**
 * StateCache implements this by creating each id's state once.
 */
public interface StateProvider {
	
	/**
	 * Create or return a previously create state.
	 * 
	 * @param id state id
	 */
	public State getState(int id);

}
