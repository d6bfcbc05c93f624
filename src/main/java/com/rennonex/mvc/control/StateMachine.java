package com.rennonex.mvc.control;

import com.rennonex.mvc.Scheduler;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state.StateListener;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A simple state machine
 *
 */
public class StateMachine {

	private final Scheduler host;

	/*
	 * Store instances using keys
	 */
	Hashtable states = new Hashtable();

	/*
	 * Store state listeners
	 */
	@SuppressWarnings("rawtypes")
	Vector listeners = new Vector();

	/*
	 * Stores the currently active state
	 */
	private State current;

	/**
	 * Creates a state machine
	 */
	public StateMachine(Scheduler val) {

		super();

		host = val;
	}

	/**
	 * Get cached state instance by given index
	 * @param index
	 * @return
	 */
	public State getState(int index) {
		// Keys are the index as a decimal string, so 5 is stored under "5".
		return (State) states.get("" + index);
	}

	/**
	 * Attaches and caches a state instance
	 * @param index
	 */
	public void addState(int index, State state) {
		// Attach first so the state knows its machine and index; a second state with the same
		// index replaces the first.
		state.attach(this, index);
		states.put("" + index, state);
	}

	/**
	 * Switches to a cached state and fires notifications
	 * @param index
	 */
	public void changeState(int index, Object data) {
		final State next = getState(index);

		// An unknown index throws before any callback, so the current state is left as it was.
		if (next == null) {
			throw new NullPointerException("State not found!");
		}

		// Order: the old state gets onLeave with the new index, current switches, then the new
		// state gets onEnter with the old index.
		if (current != null) {
			current.onLeave(index);
		}
		int from = current != null ? current.getIndex() : -1;
		current = next;
		if (next != null) {
			next.onEnter(from, data);
		}
	}

	/**
	 * Dispatches an event to the current state and state machine listeners
	 * @param data
	 */
	public void update(FlagState data) {
		int i, j;

		// The current state sees the event before the listeners; null listener entries are
		// skipped.
		if (current!=null) {
			current.onEvent(data);
		}

		// listeners
		for (i = 0, j = listeners.size(); i < j; i++) {
			StateListener it;
			if ((it = (StateListener) listeners.get(i)) != null) {
				it.onEvent(data);
			}
		}
	}

	public boolean isEmpty() {
		return false;
	}

	/**
	 * Clear the active state
	 */
	public void clearCurrent() {
		// No onLeave is sent, and the next changeState reports -1 as the previous index.
		current = null;
	}

	public void resume(int stateid) {
		// Does nothing when no state is current.
		if (current != null) {
			current.onResume(stateid);
		}		
	}

	/**
	 * Gets current state
	 * @return
	 */
	public State getCurrent() {
		return current;
	}

	/**
	 * Pause current state
	 */
	public void pause() {
		if (current != null) {
			current.onPause();
		}
	}
}
