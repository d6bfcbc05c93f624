package com.rennonex.mvc.control;

import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state.StateListener;

/**
 * A state held by a state machine
 *
 */
public class State implements StateListener {

	private int index;
	private StateMachine machine;
	
	/**
	 * Creates a state class
	 */
	public State() {		
	}
	
	/**
	 * old_state_id is the id passed to StateMachine.resume.
	 */
	public void onResume(int old_state_id) {
		Logger.info("[CSTATE] resume "+this.getClass().getName());
	}

	/**
	 * old_state_id is the previous state's index, or -1 on the first change.
	 */
	public void onEnter(int old_state_id, Object data) {
		Logger.info("[CSTATE] enter "+this.getClass().getName());
	}

	/**
	 * Attach a logical state to a state machine
	 * @param parent
	 * @param id
	 */
	public void attach(StateMachine parent, int id) {
		machine = parent;
		index = id;
	}

	@Override
	public void onEvent(FlagState message) {
	}

	/**
	 * changeState passes the index of the state being entered.
	 */
	public void onLeave(int old_state_id) {
		
	}

	public void onPause() {
		Logger.info("[CSTATE] pause "+this.getClass().getName());		
	}

	/**
	 * Get host index
	 */
	public int getIndex() {
		return index;
	}
	
	/**
	 * Get host state machine
	 */
	public StateMachine getMachine() {
		return machine;
	}
}
