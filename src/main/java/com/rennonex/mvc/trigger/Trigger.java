/*
 * Schedules a Runnable under a trigger id and sets flags by id.
 */
package com.rennonex.mvc.trigger;

public abstract interface Trigger {

	public abstract void schedule(final int trigger_id, final Runnable proc);
	
	public abstract void setFlag2(int id, boolean is_set);
}
