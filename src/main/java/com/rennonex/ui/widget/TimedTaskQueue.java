package com.rennonex.ui.widget;

import java.util.Vector;

import com.rennonex.core.log.Check;

/**
 * A TimedTaskQueue manages a queue of Runnable tasks sorted by due time. A typical application
 * is that a Runnable schedules a task for itself at a later time using scheduleAfter(), which has
 * the Runnable executed after the given time. Scheduling successive dependent
 * tasks this way eliminates the need for a thread sleeping between these tasks.
 * <p>
 * The tasks are run in the thread that calls tick() on the task queue.
 */
public class TimedTaskQueue
{

	private TimeWarp timeWarp;

	private ElapsedTimer clock;

	// vector of Runnable objects
	private Vector scheduledTasks;

	// array of int corresponding to scheduledTasks entries' times
	private int[] taskTimes;

	// vector of Runnables that are called regularly
	Vector callbacks;

	// an int signalling the blocking animations
	private int blockingCount;

	// called when the blocked state changes
	private Runnable idleListener;

	// tasks currently being run by advanceTo()
	private Vector dueTasks;

	/** Creates a task queue which has 0 entry in the queue and time warp not set. */
	public TimedTaskQueue(ElapsedTimer clock)
	{
		this.clock = clock;
		scheduledTasks = new Vector();
		// taskTimes runs parallel to scheduledTasks and is kept in ascending order. It grows in
		// steps of 4. Only its first scheduledTasks.size() entries are meaningful; later slots may
		// hold stale values.
		taskTimes = new int[4];
		callbacks = new Vector();
		blockingCount = 0;
		idleListener = null;
		dueTasks = new Vector();
	}

	// Removes a slot (element) from the given array (used for the taskTimes array).
	private static void removeSlot(int[] array, int arraySize, int index)
	{
		// Shifts the values left without shrinking the array. arraySize must be the size before
		// the matching Vector element is removed.
		for (int i = index + 1; i < arraySize; ++i)
			array[i - 1] = array[i];
	}

	// Inserts a new slot (int) in the given array.
	private static int[] insertSlot(int[] array, int arraySize, int index, int slotValue)
	{
		// Grows the array by 4 when it is full. The caller must store the returned array, since it
		// may be a new one.
		if (arraySize >= array.length)
		{
			int[] newArray = new int[array.length + 4];
			System.arraycopy(array, 0, newArray, 0, arraySize);
			array = newArray;
		}

		for (int i = arraySize; i > index; --i)
			array[i] = array[i - 1];

		array[index] = slotValue;

		return array;
	}

	/**
	 * Makes the Runnable that were scheduled to a time before the current time get executed.
	 */
	public void tick()
	{
		int time = clock.getElapsedMillis();

		if (timeWarp != null)
		{
			timeWarp.notifyTime(time);
			time = timeWarp.warp(time);
		}

		advanceTo(time);
	}

	/**
	 * Runs all persisting callbacks, then all tasks scheduled at or before the given time,
	 * including tasks scheduled by those tasks.
	 */
	protected void advanceTo(int time)
	{
		{
			// The count is taken before the pass, so callbacks added during it first run on the
			// next tick. removeCallback() nulls entries instead of removing them, which keeps the
			// indices valid while iterating.
			final int callbackCount = callbacks.size();

			for (int i = 0; i < callbackCount; ++i)
			{
				Runnable runnable = (Runnable) callbacks.elementAt(i);
				if (runnable != null)
					runnable.run();
			}

			// remove null elements
			for (int i = callbacks.size() - 1; i >= 0; i--)
				if (callbacks.elementAt(i) == null)
					callbacks.removeElementAt(i);
		}

		// Repeats until no leading task is due, so tasks scheduled by running tasks at or before
		// time also run in this call. A task that keeps rescheduling itself at or before time
		// keeps this loop going.
		for (;;)
		{
			final int taskCount = scheduledTasks.size();
			int count = 0;

			// The queue is sorted, so counting stops at the first task still in the future.
			while (count < taskCount && time >= taskTimes[count])
				++count;

			if (count <= 0)
				break;

			dueTasks.setSize(count);

			// Remove the due tasks from the queue before running them
			{
				int endIndex = count;

				for (int index = 0; index < endIndex; ++index)
					dueTasks.setElementAt(scheduledTasks.elementAt(index), index);

				if (count == 1)
				{
					scheduledTasks.removeElementAt(0);
					removeSlot(taskTimes, taskCount, 0);
				}
				else
				{
					// For several due tasks, both arrays are shifted left by count in one pass.
					// The Vector is then truncated; the stale tail of taskTimes lies beyond the
					// size.
					endIndex = taskCount - count;

					for (int index = 0; index < endIndex; ++index)
					{
						scheduledTasks.setElementAt(scheduledTasks.elementAt(index + count), index);
						taskTimes[index] = taskTimes[index + count];
					}

					scheduledTasks.setSize(endIndex);
				}
			}

			for (int index = 0; index < count; ++index)
			{
				Runnable runnable = (Runnable) dueTasks.elementAt(index);

				if (runnable != null)
					runnable.run();
			}

			// Cleared so that cancel() no longer finds tasks that have already run.
			dueTasks.setSize(0);
		}
	}

	/** Sets the time warp for this task queue. */
	public void setTimeWarp(TimeWarp timeWarp)
	{
		this.timeWarp = timeWarp;
	}

	/** Sets an idle listener for this task queue. The listener will be called when entering or
	 * leaving the blocked state, as seen by isBlocked(). */
	public void setIdleListener(Runnable runnable)
	{
		this.idleListener = runnable;
	}

	/**
	 * Schedules task to run() at a given time, after the tasks already scheduled for the same
	 * or an earlier time.
	 * @param runnable	the Runnable that is to be scheduled
	 * @param time		the time when the runnable should be executed
	 */
	public void schedule(Runnable runnable, int time)
	{
		if (runnable == null)
			return;

		// Scans from the end for the last task due at or before time and inserts after it. Equal
		// times therefore run in scheduling order. Example: times [100, 200, 200], scheduling at
		// 200 inserts at index 3. An empty queue, or a time earlier than all others, inserts at 0.
		for (int i = scheduledTasks.size() - 1; i >= 0; --i)
		{
			if (time >= taskTimes[i])
			{
				// insertSlot takes the size before insertion, so it must run before
				// insertElementAt.
				taskTimes = insertSlot(taskTimes, scheduledTasks.size(), i + 1, time);
				scheduledTasks.insertElementAt(runnable, i + 1);
				return;
			}
		}

		taskTimes = insertSlot(taskTimes, scheduledTasks.size(), 0, time);
		scheduledTasks.insertElementAt(runnable, 0);
	}

	/** Removes all tasks associated with this Runnable and runs it or them, if requested. */
	public void cancel(Runnable runnable, boolean execute)
	{
		if (runnable == null)
			return;

		{
			int fromIndex = 0;
			int count = 0;

			for (;;)
			{
				// After a removal the later elements shift down, so searching again from the same
				// index finds the next occurrence.
				fromIndex = scheduledTasks.indexOf(runnable, fromIndex);
				if (fromIndex < 0)
					break;

				removeSlot(taskTimes, scheduledTasks.size(), fromIndex);
				scheduledTasks.removeElementAt(fromIndex);
				++count;
			}

			// Also catches occurrences in the batch advanceTo() is running right now. Nulling them
			// makes advanceTo() skip them.
			for (;;)
			{
				fromIndex = dueTasks.indexOf(runnable);
				if (fromIndex < 0)
					break;

				dueTasks.setElementAt(null, fromIndex);
				++count;
			}

			// Runs the runnable synchronously, once for each occurrence that was removed or
			// nulled.
			if (execute)
				while (count-- > 0)
					runnable.run();
		}
	}

	/** Returns the current time, as applying to the task queue. */
	public int currentTime()
	{
		return (timeWarp != null) ? timeWarp.warp(clock.getElapsedMillis()) : clock
				.getElapsedMillis();
	}

	/** Adds the given amount to the blocking count. */
	public void adjustBlocking(int count)
	{
		final boolean wasBlocked = isBlocked();

		blockingCount += count;

		Check.check(blockingCount >= 0, "More blocking animators " + "counted down than up");

		// Fires only when the count crosses between 0 and positive. Example: 0 to 1 fires, 1 to 2
		// does not.
		if (wasBlocked != isBlocked() && idleListener != null)
			idleListener.run();
	}

	/** Schedule task for immediate execution. */
	public void scheduleNow(Runnable task)
	{
		schedule(task, currentTime());
	}

	/** Schedule task for later (relative to now), in milliseconds. */
	public void scheduleAfter(Runnable task, int later)
	{
		// later is in milliseconds, added to the possibly warped current time.
		schedule(task, currentTime() + later);
	}

	/** Adds a persisting callback to this task queue. This callback will be executed every tick,
	 * so use with caution and remove again as soon as possible using removeCallback(). */
	public void addCallback(Runnable runnable)
	{
		if (runnable != null)
			callbacks.addElement(runnable);
	}

	/** Asks whether there is any pending blocking action, signalled by the blocking counter being
	 * larger than 0. */
	public boolean isBlocked()
	{
		return blockingCount > 0;
	}

	/** Removes a persisting callback from this task queue, set beforehand using addCallback(). */
	public void removeCallback(Runnable runnable)
	{
		if (runnable != null)
		{
			// Only the first occurrence is removed. It is set to null rather than removed, so a
			// callback can remove itself during advanceTo().
			final int i = callbacks.indexOf(runnable);
			if (i >= 0)
				callbacks.setElementAt(null, i);
		}
	}

}
