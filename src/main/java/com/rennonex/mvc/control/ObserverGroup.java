package com.rennonex.mvc.control;

import com.rennonex.mvc.ViewContext;
import com.rennonex.mvc.state.State;

import java.util.Vector;

/**
 * Joins multiple state observers into one
 *
 */
public class ObserverGroup implements StateObserver {

	protected State owner;
	
	/*
	 * Collected state observers
	 */
	private Vector listeners;
	
	/*
	 * Creates an observer collector attached to a host state
	 */
	public ObserverGroup(State host)
	{
		owner = host;
		
		listeners = new Vector();
	}

	/**
	 * The group does nothing itself here; members get onCreate in addListener.
	 */
	@Override
	public void onCreate()
	{
		
	}
	
	@Override
	public void onResume(int state_id) {
		// The size is read once, so observers added during dispatch are skipped in this pass.
		for (int idx=0, end = listeners.size(); idx<end; idx++) {
			((StateObserver)listeners.get(idx)).onResume(state_id);
		}
	}

	@Override
	public void onEnter(int state_id, Object data) {
		for (int idx=0, end = listeners.size(); idx<end; idx++) {
			((StateObserver)listeners.get(idx)).onEnter(state_id, data);
		}
	}

	public void addListener(StateObserver x)
	{
		// onCreate runs before the observer is added, so it is created but not yet registered.
		x.onCreate();
		listeners.add(x);
	}

	@Override
	public void onExit(int state_id, Object data) {
		for (int idx=0, end = listeners.size(); idx<end; idx++) {
			((StateObserver)listeners.get(idx)).onExit(state_id, data);
		}		
	}

	/*
	 * use owner localizer service to localize a string
	 */
	protected String localize(String key)
	{
		return getContext().getStrings().translateKey(key);
	}
	
	@Override
	public void onPause(int state_id) {
		for (int idx=0, end = listeners.size(); idx<end; idx++) {
			((StateObserver)listeners.get(idx)).onPause(state_id);
		}		
	}

	/**
	 * Get the owner state
	 */
	protected State getOwner() {
		return owner;
	}

	/**
	 * Get the collected state observers
	 */
	public Vector getListeners()
	{
		// Returns the live vector, so changes to it alter later dispatch.
		return listeners;
	}

	protected ViewContext getContext()
	{
		// Null when there is no owner; localize then throws a NullPointerException.
		return getOwner()==null ? null : getOwner().getRegistry();
	}
	
}
