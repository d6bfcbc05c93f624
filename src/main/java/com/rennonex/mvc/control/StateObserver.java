package com.rennonex.mvc.control;

/**
 * Interface for receiving lifecycle notifications from host state
 *
 */
public interface StateObserver {

	/**
	 * Object is created, not registered yet
	 */
	public void onCreate();

	/**
	 * Host is resumed
	 * @param state_id state index
	 */
	public void onResume(int state_id);

	/**
	 * Host is entered
	 * @param state_id state index
	 * @param data value passed along with the state change
	 */
	public void onEnter(int state_id, Object data);

	/**
	 * Host is paused
	 * @param state_id state index
	 */
	public void onPause(int state_id);

	/**
	 * Host is exited
	 * @param state_id state index
	 * @param data value passed along with the state change
	 */
	public void onExit(int state_id, Object data);

}
