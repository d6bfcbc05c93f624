package com.rennonex.ui.loader;

/**
 * Shared end action of every SequenceLoader item. It counts completions and decides when end tasks
 * run.
 */
class ThrottledRunner implements Runnable {
	private SequenceLoader owner;
	private int threshold;
	private int count;
	private int interval;
	private int ticks;
	private int lastTime;

	public ThrottledRunner(SequenceLoader owner, int threshold, int runTimes) {
		this.owner = owner;
		this.threshold = threshold;
		count = 0;
		this.interval = runTimes;
		ticks = 0;
	}

	@Override
	public void run() {
		// With interval above 1, a run within 60 host time units of the last counted one is
		// dropped.
		if (interval > 1) {
			// skip runs less than 60 time units after the last one
			int currentTick = owner.getHostHeight();

			if ( currentTick - lastTime < 60 ) {
				// leave it out
				return;
			}
			// put tick to current time
			lastTime = currentTick;
		}
		// increment
		count++;
		if (interval > 1) {
			ticks++;
			// With interval N, runs 1 to N-1 refresh items, run N fires the end tasks, and later
			// runs do nothing.
			if (ticks == interval) {
				owner.runEndTasks();
			} else if (ticks < interval) {
				owner.refreshItems();
			}
		} else {
			// With interval 1, end tasks fire once the count reaches the item count.
			if (count == threshold) {
				owner.runEndTasks();
			}
		}
	}
}
