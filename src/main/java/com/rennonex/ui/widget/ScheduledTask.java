/*
 * Pairs an int delay with the Runnable it applies to.
 */
package com.rennonex.ui.widget;

class ScheduledTask
{
	public int delay;
	public Runnable action;
	
	public ScheduledTask(int delay, Runnable action)
	{
		this.delay = delay;
		this.action = action;
	}
}
