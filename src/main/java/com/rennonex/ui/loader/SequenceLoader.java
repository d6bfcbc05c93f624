package com.rennonex.ui.loader;

import com.rennonex.ui.widget.AttachedNode;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.TimelineNode;

import java.util.Vector;

/**
 * Loader of timeline elements; use this object to store the timeline elements.
 */
public class SequenceLoader {
	// source of the current time
	private TimedTaskQueue host;

	// force cancel all
	private boolean cancelled;

	// items to be loaded
	private Vector items;
	// pending items (their parent must already be in the items list)
	private Vector pending;
	// tasks to run once all items are loaded
	private Vector startTasks;
	// tasks run by the runner when it finishes
	private Vector endTasks;
	// initial offset to these items
	private int initialOffset;
	// timeline elements current position (used when refreshing)
	private int currentOffset;

	// run interval passed to the runner and to new items
	private int batchSize;

	// notified when an item ends
	private ThrottledRunner runner;

	/**
	 * Default constructor. Set owner.
	 * @param host provides the current time
	 */
	public SequenceLoader(TimedTaskQueue host) {
		this.host = host;
		// initialize our lists
		items = new Vector();
		pending = new Vector();
		startTasks = new Vector();
		endTasks = new Vector();
		initialOffset = 0;
		currentOffset = 0;
		// default (single) batches
		batchSize = 1;
	}

	/**
	 * Start loading items.
	 */
	public void start() {
		// reset
		cancelled = false;
		// create the monitor (runner) - the size is important for run sequence
		runner = new ThrottledRunner(this, items.size(), batchSize);
		// start our items
		for (int i = 0; i < items.size(); i++) {
			// null elements are skipped
			if (items.elementAt(i) != null) {
				// Every item shares the same runner, so its count covers all items.
				TimelineNode item = (TimelineNode) items.elementAt(i);
				// add internal run callback as first action
				item.addStartAction(new ItemUpdateTask(this, item));
				// notify runner on complete
				item.addEndAction(runner);
				// play the timeline
				item.play();
			}
		}
	}

	/**
	 * Called when the item has been loaded
	 * @param item can be null
	 */
	void onItemLoaded(TimelineNode item) {
		// do nothing on cancel
		if (cancelled) {
			return;
		}
		// count items
		int total = items.size();
		int pendingCount = pending.size();
		// hidden is counted before this item is hidden. So the group is ready when every other
		// item is hidden, e.g. 3 of 4.
		int hidden = 0;

		for (int j = 0; j < total; j++) {
			// count total hidden
			hidden += ((TimelineNode) items.elementAt(j)).isHidden() ? 1 : 0;
		}
		// hide the parent element when attached
		if (item != null && item.isAttached()) {
			// hide the pending elements that belong to this item
			for (int j = 0; j < pendingCount; j++) {
				// Pending nodes share this item's stage and stay hidden until the whole group is
				// ready.
				AttachedNode a = (AttachedNode) pending.elementAt(j);

				if (a.getParent2() == item) {
					a.setHidden(true);
				}
			}
			// set initial offset if any
			if (initialOffset > 0) {
				// The offset is applied only when positive.
				item.setPosition(initialOffset);
			}
			// pause timelines and avoid animation flash
			item.pause();
			// The item stays paused and hidden until the group is ready.
			item.setHidden(true);
		}
		// when done
		if (hidden >= total - 1) {
			// execute start actions
			runStartTasks();
			// a start task may have disposed this loader
			if (cancelled) {
				return;
			}
			// show pending elements
			for (int i = 0; i < pendingCount; i++) {
				AttachedNode node = (AttachedNode) pending.elementAt(i);
				// do not override any already shown nodes
				if (node.isHidden()) {
					node.setHidden(false);
				}
			}
			// show the items
			for (int i = 0; i < total; i++) {
				TimelineNode n = (TimelineNode) items.elementAt(i);
				// All items are shown and resumed together.
				n.setHidden(false);
				n.resume();
			}
		}
	}

	/**
	 * Add new item to load
	 */
	public void addItem(Container owner, Action stage, int x, int y, int width, int height) {
		// find out if another item of this loader already uses the stage
		TimelineNode master = null;

		// search for this stage not null
		for (int i = 0; i < items.size(); i++) {
			// Items with an equal stage share one timeline. Later ones become AttachedNodes
			// following it.
			if (items.elementAt(i) != null && ((TimelineNode) items.elementAt(i)).getStage().equals(stage)) {
				master = (TimelineNode) items.elementAt(i);
				break;
			}
		}
		// create new timeline item (when master not found)
		if (master == null) {
			// New timelines get batchSize as their run interval.
			master = new TimelineNode(owner, x, y, width, height, stage, batchSize, 0);
			items.add(master);
		} else {
			pending.add(new AttachedNode(owner, x, y, master));
		}
	}

	/**
	 * Assign start task
	 * @param startTask
	 */
	public void addStartTask(Runnable startTask) {
		startTasks.addElement(startTask);
	}

	/**
	 * Assign end task
	 * @param endTask
	 */
	public void addEndTask(Runnable endTask) {
		endTasks.addElement(endTask);
	}


	/**
	 * Make sure this loader doesn't try to reset anything
	 * from now on - call this if scene is destroyed or loads new
	 */
	public void dispose() {
		// cancelled is set before the lists are nulled. onItemLoaded, runEndTasks and refreshItems
		// check it before touching them.
		cancelled = true;
		items.clear();
		pending.clear();

		startTasks.clear();
		endTasks.clear();
		// nullify all
		startTasks = endTasks = null;
		items = pending = null;
	}

	/**
	 * Run assigned start tasks
	 */
	void runStartTasks() {
		// cancelled is checked before each task, so a task that disposes the loader stops the
		// rest.
		for (int i = 0; !cancelled && i < startTasks.size(); i++) {
			((Runnable) startTasks.elementAt(i)).run();
		}
	}

	/**
	 * Run assigned ready tasks
	 */
	void runEndTasks() {
		for (int i = 0; !cancelled && i < endTasks.size(); i++) {
			((Runnable) endTasks.elementAt(i)).run();
		}
	}

	/**
	 * Reset the position of all items
	 */
	void refreshItems() {
		for (int i = 0; !cancelled && i < items.size(); i++) {
			if (items.elementAt(i) != null) {
				TimelineNode item = ((TimelineNode) items.elementAt(i));
				item.pause();
				item.setPosition(currentOffset);
				item.resume();
				item.setPosition(currentOffset);
			}
		}
	}

	/**
	 * @return the current time of the host
	 */
	int getHostHeight() {
		// Returns the host's current time, which ThrottledRunner compares against a 60-unit gap.
		return host.currentTime();
	}
}
