package com.rennonex.ui.widget;

/**
 * The Action class describes something that is to be executed. It has a name, a TimedTaskQueue
 * and provides a Visual as its representation.
 */
public abstract class Action
{
	private final String name;

	private final TimedTaskQueue queue;
	
	private int progress;

	/**
	 * Name and queue are fixed at construction. Subclasses reach the queue through getQueue() to
	 * schedule work.
	 */
	public Action(String name, TimedTaskQueue queue)
	{
		this.name = name;
		this.queue = queue;
		this.progress = 0;
	}

	public abstract void execute();

	protected abstract Visual createView();

	public String getName()
	{
		return name;
	}

	public TimedTaskQueue getQueue()
	{
		return queue;
	}

}
