package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.core.log.Check;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.TimelineNode;

/**
* controlled timeline reel supporting also callbacks - implements spin reel logic
*/
public final class ReelController extends AbstractReel {
	/** reel state: 0 = stopped, 1 = spinning, 2 = stopping */
	private int state = 0;
	private final Container container;
	private TimelineNode timeline;
	/** allows to stop task asynchronously */
	private CancellableFinishTask cancelTask;
	/** current array of symbols */
	private char[] symbols;
	private int stopIndex;
	private boolean randomStart;
	private Action action;
	private ThrottleTimer throttle;

	/**
	 * constructor
	 * @param parent - parent GUI object ({@link Container} )
	 * @param scheduler - scheduler 
	 * @param reelIndex - reel index
	 * @param symbols - reel symbols sequence (pictures)
	 * @param action - timed action
	 * @param layout - reel layout
	 * @param randomStart - true if reel is to start randomly, false otherwise
	 */
	public ReelController(Container parent, TimedTaskQueue scheduler, int reelIndex, Texture[] symbols, Action action,
			ReelGeometry layout, boolean randomStart) {
		super(parent, scheduler, reelIndex, symbols, layout);
		this.container = new Container(this);
		this.action = action;
		this.randomStart = randomStart;
		this.throttle = new ThrottleTimer(scheduler.currentTime());
	}

	//invoked by reel group
	@Override
	public void start(int handicap) {
		// Only a stopped reel (state 0) can start, and only with handicap 0.
		Check.check(state == 0, "Can only start a stopped reel");
		//for now handicap is not implemented
		Check.check(handicap == 0, "Functionality for this parameter hasn't been implemented yet for this kind of reel.");

		// A finish task scheduled by an earlier stop is cancelled so it cannot end this new spin.
		if (cancelTask != null) {
			cancelTask.cancel();
		}
		state = 1;
		// Each start rebuilds the view: old tiles are removed and a fresh timeline fills the
		// container.
		container.removeAll();
		timeline = new TimelineNode(container, 0, 0, container.getWidth(), container.getHeight(), action);
		int startTime;
		// all reels but the first may start with a random delay below 100
		if (getReelIndex() > 0 && randomStart) {
			// Shifting the time by the reel index gives reels started in the same tick different
			// seeds.
			throttle.setSeed(getScheduler().currentTime() << getReelIndex());
			// % keeps the sign, so the value is -99..99 and is folded to 0..99, e.g. -237 gives
			// -37, then 37.
			startTime = throttle.nextInt() % 100;
			if (startTime < 0) startTime = -startTime;
			timeline.addStartAction(new PlaybackScheduleTask(timeline, getScheduler(), startTime));
		}
		
		timeline.play();
		notifyStarted();
	}

	//invoked by reel group
	@Override
	public void stop(int stopIndex, char[] symbols) {
		this.stopIndex = stopIndex;
		// Copied so the in-place writes of exchangeSymbols never reach the caller's array.
		this.symbols = new char[symbols.length];
		for (int i = 0; i < this.symbols.length; i++) {
			this.symbols[i] = symbols[i];
		}
		Check.check(state != 0, "Can't stop if reel is already stopping");
		// State 2 lasts until rebuildView sets it back to 0, and isSpinning stays true meanwhile.
		state = 2;
		if (cancelTask != null) {
			cancelTask.cancel();
		}
		cancelTask = new CancellableFinishTask(this);
		getScheduler().scheduleNow(cancelTask); //now
	}

	//invoked by reel group
	@Override
	public void stopAnimated(int stopIndex, char[] stopSymbols, int delayMs) {
		this.stopIndex = stopIndex;
		// A null stop set keeps the current symbols. A given array is stored as is, not copied.
		char[] symbols = (stopSymbols != null) ? stopSymbols : this.symbols;
		Check.check(state != 2, "Can't stop if reel is already stopping");
		this.symbols = symbols;
		state = 2;
		if (cancelTask != null) {
			cancelTask.cancel();
		}
		cancelTask = new CancellableFinishTask(this);
		// A delay of zero or less finishes at once.
		if (delayMs <= 0) {
			getScheduler().scheduleNow(cancelTask);
		} else {
			getScheduler().scheduleAfter(cancelTask, delayMs);
		}
	}

	@Override
	public void setSymbols(char[] symbols, int offset) {
		// Rotates by offset: abcde with offset 2 gives cdeab. Offset must not be negative, or the
		// index goes below 0.
		this.symbols = new char[symbols.length];
		for (int i = 0; i < symbols.length; i++) {
			this.symbols[i] = symbols[(offset + i) % this.symbols.length];
		}
	}

	//invoked by reel group
	@Override
	public void exchangeSymbols(char[] theSymbols, int offset) {
		// Rewrites the current array in place, so the lengths must match.
		Check.check(this.symbols.length == theSymbols.length,
				"Reel set to be exchanged must have the same length as the old reel set!");
		for (int i = 0; i < this.symbols.length; i++) {
			if (i < theSymbols.length) {
				this.symbols[i] = theSymbols[(offset + i) % theSymbols.length];
			}
		}
	}

	//invoked by reel group
	@Override
	public boolean isSpinning() {
		// Stopping (state 2) still counts as spinning.
		return state != 0;
	}

	/**
	 * Shows the resting reel as layout.step rows from stopIndex, wrapping: stopIndex 8 of 10
	 * symbols with 3 rows shows 8, 9, 0. Needs symbols set by stop or setSymbols first.
	 */
	protected void rebuildView() {
		this.state = 0;
		if (timeline != null) {
			if (timeline.isAttached()) timeline.removeFromParent();
		}
        if (container != null) {
        	if (container.isAttached()) container.removeAll();
        }
        final ReelGeometry layout = getLayout();
		for (int i = 0; i < layout.step; i++) {
			Container top = new Container(container, 0, layout.margin * i, layout.offset, layout.margin);
			final char symbol = symbols[(stopIndex + i) % symbols.length];
			Texture image = getSymbol(symbol);
			// An image that is missing or not yet loaded falls back to a generated symbol view.
			if (image != null && image.hasImage()) {
				new ImageTile(top, 0, 0, layout.offset, layout.margin, 
						image, 0, 0, image.getWidth(), image.getHeight(), true, getPainter());
			} else {
				createSymbolView(top, 0, 0, layout.offset, layout.margin, symbol);
			}
		}
		// Listeners hear of the stop 100 ms after the view is rebuilt.
		getScheduler().scheduleAfter(new NotifyStoppedTask(this), 100);
	}

}
