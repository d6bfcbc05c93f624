package com.rennonex.ui.core.actions;

import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * When run, schedules the task on the queue after the given delay in milliseconds.
 */
public class DelayedCallback implements Runnable {

	private final TimedTaskQueue queue;
	private final Runnable task;
	private final int delay;

	public DelayedCallback(TimedTaskQueue queue, Runnable task, int delay) {
		this.queue = queue;
		this.task = task;
		this.delay = delay;
	}

	public void run() {
		queue.scheduleAfter(task, delay);
	}
}
