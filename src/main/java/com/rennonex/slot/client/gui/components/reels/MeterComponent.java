package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.core.log.Check;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Vector;

/**
 * container of reels controlling their start, stop and spin sounds
 */
public class MeterComponent extends Container {
	final TimedTaskQueue scheduler;
	int pendingCount;
	private final Vector startListeners;
	private final Vector endListeners;
	private Vector cues;
	private final ReelGeometry geometry;
	private boolean shuffled;
	private ThrottleTimer timerShuffle;
	private boolean endCueEnabled;
	private Sound sound;
	private SoundPlayer soundPlayer;
	private SoundCue startSound;
	private SoundCue stopSound;
	final CellSprite cellListener;
	private int spacing;
	private int startTime;
	private int stepSize;
	int[] customOffsets;

	/**
	 * constructor
	 * @param parent - parent container
	 * @param scheduler - scheduler
	 * @param x - x position
	 * @param y - y position
	 * @param geometry - reel geometry
	 */
	public MeterComponent(Container parent, TimedTaskQueue scheduler, int x, int y, ReelGeometry geometry) {
		// The size is needed before the object exists, so it comes from static helpers on the
		// geometry.
		super(parent, x, y, widthOf(geometry), heightOf(geometry));
		this.scheduler = scheduler;
		pendingCount = 0;
		startListeners = new Vector();
		endListeners = new Vector();
		cues = new Vector();
		// The listener shares the start and end vectors, so adding or removing listeners here
		// affects it directly.
		cellListener = new CellSprite(startListeners, endListeners);
		timerShuffle = new ThrottleTimer(scheduler.currentTime());
		this.geometry = geometry;
	}

	/**
	 * @return the height of this meter component, based on given reel geometry
	 * used as "private static method" by the constructor
	 */
	private static int heightOf(ReelGeometry geometry) {
		// Height is the last row's boundary plus the largest vertical reel offset plus one margin.
		int h = 0;
		for (int i = 0; i < geometry.getCount(); i++) {
			h = Math.max(h, geometry.getExtent(i));
		}
		return geometry.getBoundary(geometry.step - 1) + h + geometry.margin;
	}

	/**
	 * @return the width of this meter component, based on given reel geometry
	 * used as "private static method" by the constructor
	 */
	private static int widthOf(ReelGeometry geometry) {
		// Width is the rightmost reel position plus geometry.offset, e.g. positions 0, 100, 200
		// with offset 90 give 290.
		int w = 0;
		for (int i = 0; i < geometry.getCount(); i++) {
			w = Math.max(w, geometry.getPosition(i));
		}
		return geometry.offset + w;
	}

	/**
	 * Creates default RandomSoundCue objects on demand. The sound setters below change only a
	 * RandomSoundCue, so after setStartCue or setEndCue with another type they do nothing.
	 */
	private void ensureCues() {
		if (startSound == null) {
			startSound = new RandomSoundCue();
			cellListener.setStartCue(startSound);
		}
		if (stopSound == null) {
			stopSound = new RandomSoundCue();
			cellListener.setEndCue(stopSound);
		}
	}

	/**
	 * Called by ReelsBuilder once the reels and sound triggers are added: creates the default
	 * start and end cues if none were set.
	 */
	public final void completeSetup() {
		ensureCues();
	}

	public final int getReelCount() {
		return cues.size();
	}

	/**
	 * applies the given stoplist to the given reel set and returns the number of added milliseconds
	 * to the reel spacing if reel start was delayed due to a pending count
	 */
	public final int applyStops(int[] stoplist, ReelSet reelSet) {
		//apply pending count & setup listener
		int delta = scheduler.currentTime() - startTime;
		// Stops are held back by what is left of the pending count since startReels. With
		// pendingCount 500 and 200 ms elapsed, 300 is added. After 600 ms, nothing is added.
		int addTime = Math.max(0, pendingCount - delta);
		int reelCount = getChildCount();
		int touched = 0;
		// setup listener & count spinning reels
		for (int i = 0; i < reelCount; i++) {
			int tmp = touched;
			((AbstractReel)getChild(i)).addListener(cellListener);
			touched = ((AbstractReel)getChild(i)).isSpinning() ? tmp + 1 : tmp;
		}
		// End listeners fire when this many reels have ended, so only reels spinning now are
		// counted.
		cellListener.setActiveCount(touched); 
		int[] pair = new int[reelCount];
		for (int i = 0; i < pair.length; i++)
			pair[i] = i;
		// A permutation of 0..reelCount-1, so shuffled reels still get distinct stop slots.
		pair = shuffle(pair);
		for (int i = 0; i < reelCount; i++) {
			Widget reel = getChild(i);
			Check.check(reel instanceof AbstractReel, "Child of GUIReels is no AbstractGUIReel");
			if (((AbstractReel)reel).isSpinning()) {
				//apply custom offsets
				int stopDelay;
				// Custom offsets, indexed by child index, replace stepSize spacing, and reels
				// beyond the array fall back to it. With stepSize 300 and addTime 100, reel 2
				// stops after 700 ms.
				if (customOffsets != null && customOffsets.length > i) {
					stopDelay = customOffsets[i] + addTime;
				} else { // otherwise in reel order or shuffled
					int offset = shuffled ? pair[i] : i;
					stopDelay = (offset * stepSize) + addTime;
				}
				((AbstractReel)reel).stopAnimated(stoplist[i], reelSet.getReelSymbols(i), stopDelay);
			}
		}
		// A stop that comes before a reel's delayed start runs that start first (SpinReel), which the listener counts as
		// one more spinning reel: the reels still spinning now are the ones whose end it waits for.
		touched = 0;
		for (int i = 0; i < reelCount; i++)
			touched = ((AbstractReel)getChild(i)).isSpinning() ? touched + 1 : touched;
		cellListener.setActiveCount(touched);
		return addTime;
	}

	public final SoundTrigger getSoundTrigger(int channel) {
		// channel is the position in the order the triggers were added.
		return (SoundTrigger)cues.get(channel);
	}

	/* Also clears the start and end listeners.
	 */
	@Override
	protected void removeAt(int index, boolean remove) {
		// Removing any child drops every registered start and end listener, so they must be added
		// again.
		super.removeAt(index, remove);
		startListeners.setSize(0);
		endListeners.setSize(0);
	}

	public final void setSound(Sound music, SoundPlayer player) {
		this.soundPlayer = player;
		this.sound = music;
	}

	/* Sets the reel set and the initial reel offsets.
	 * If the offset array is null each reel takes its symbols without an offset.
	 */
	public final void setReelSet(ReelSet reelSet, int[] offsets) {
		Check.check(reelSet != null, "Reel set mustn't be null!");
		int reels = getChildCount();
		// When offsets is not null, it needs an entry for every child reel.
		if (reelSet != null) {
			for (int i = 0; i < reels; i++) {
				Widget reel = getChild(i);
				Check.check(reel instanceof AbstractReel, "Child of GUIReels is no AbstractGUIReel");
				((AbstractReel)reel).setSymbols(reelSet.getReelSymbols(i), offsets == null ? 0 : offsets[i]);
			}
		}
	}

	public void setStartCue(SoundCue soundCue) {
		this.startSound = soundCue;
		cellListener.setStartCue(startSound);
	}

	/* Adds a sound trigger, which is registered on every reel that is started.
	 */
	public final void addSoundTrigger(SoundTrigger trigger) {
		// The trigger expects one finish per child present now, so add the reels before the
		// triggers.
		trigger.setExpectedFinish(getChildCount());
		cues.add(trigger);
	}

	/* Adds a new Listener which is run once all started reels have begun spinning.
	 */
	public final void addStartListener(Runnable listener) {
		// Adding the same listener twice has no effect. The same holds for end listeners.
		if (!startListeners.contains(listener))
			startListeners.addElement(listener);
	}

	public final void setShuffled(boolean shuffled) {
		this.shuffled = shuffled;
	}

	public final void setEndWeights(double[] weights) {
		ensureCues();
		if (stopSound instanceof RandomSoundCue) {
			double[][] weight = new double[1][3];
			// The given weights become the single row of the stop cue's weight table.
			weight[0] = weights;
			((RandomSoundCue)stopSound).setWeights(weight);
		}
	}

	public final void setCustomOffsets(int[] offsets) {
		if (offsets == null)
			this.customOffsets = null;
		else {
			// Copied so later changes to the caller's array do not move the stop delays. null
			// restores stepSize ordering.
			customOffsets = new int[offsets.length];
			for (int i = 0; i < offsets.length; i++)
				customOffsets[i] = offsets[i];
		}
	}

	public final void setStartSounds(Sound[] sounds, SoundPlayer soundPlayer) {
		ensureCues();
		if (startSound instanceof RandomSoundCue) {
			((RandomSoundCue)startSound).setPlayer(soundPlayer);
			((RandomSoundCue)startSound).setSounds(sounds);
		}
	}

	public final void setStartWeights(double[][] weights) {
		ensureCues();
		if (startSound instanceof RandomSoundCue) {
			((RandomSoundCue)startSound).setWeights(weights);
		}
	}

	/*  Returns the time of the last start method call.
	 */
	public final int getStartTime() {
		return startTime;
	}

	public final void setEndSound(Sound endSound, SoundPlayer soundPlayer) {
		ensureCues();
		if (stopSound instanceof RandomSoundCue) {
			((RandomSoundCue)stopSound).setPlayer(soundPlayer);
			Sound[] sounds = new Sound[1];
			sounds[0] = endSound;
			((RandomSoundCue)stopSound).setSounds(sounds);
		}
	}

	/* Changes the symbols on all reels according to the given reel set. This will only change
	 * the symbols, not the locations of the symbols in the reels. I.e. if during a reel spin
	 * the second last symbol on a reel is displayed and the reel set is updated that now has
	 * another symbol at the second last position, the reel will still stop at the second last symbol.
	 *
	 * If the offset array is null the reels will take the symbols without a rotation offset.
	 */
	public final void updateReelSet(ReelSet reelSet, int[] offsets) {
		Check.check(reelSet != null, "Reel set mustn't be null!");
		int reels = getChildCount();
		if (reelSet != null) {
			for (int i = 0; i < reels; i++) {
				Widget reel = getChild(i);
				Check.check(reel instanceof AbstractReel, "Child of GUIReels is no AbstractGUIReel");
				((AbstractReel)reel).exchangeSymbols(reelSet.getReelSymbols(i), offsets == null ? 0 : offsets[i]);
			}
		}
	}

	public void setEndCue(SoundCue soundCue) {
		this.stopSound = soundCue;
		cellListener.setEndCue(stopSound);
	}

	/* Removes the given listener. If the listener is invalid nothing happens.
	 */
	public final void removeStartListener(Runnable listener) {
		startListeners.removeElement(listener);
	}

	/* Sets if the end cue should be started with the reels
	 * instead of the start cue.
	 */
	public final void setEndCueEnabled(boolean endCue) {
		endCueEnabled = endCue;
	}

	/**
	 * Stops every spinning reel at once, with no delays and no pending count.
	 */
	public final void applyResult(int[] stoplist, ReelSet reelSet) {
		int reels = getChildCount();
		int touched = 0;
		// setup listener & count spinning reels
		for (int i = 0; i < reels; i++) {
			((AbstractReel)getChild(i)).addListener(cellListener);
			touched = ((AbstractReel)getChild(i)).isSpinning() ? touched + 1 : touched;
		}
		cellListener.setActiveCount(touched);
		for (int i = 0; i < reels; i++) {
			Widget reel = getChild(i);
			Check.check(reel instanceof AbstractReel, "Child of GUIReels is no AbstractGUIReel");
			if (((AbstractReel)reel).isSpinning()) { //spinning now...
				((AbstractReel)reel).stop(stoplist[i], reelSet.getReelSymbols(i));
			}
		}
		//now schedule sounds
		if (startSound != null && startSound.isActive()) 
			startSound.play(sound != null);
		if (stopSound != null && stopSound.isActive()) 
			stopSound.play(sound != null);
		// setSound sets the sound and the player together, and a sound without a player fails
		// here.
		if (sound != null) soundPlayer.play(sound);
	}

	/* Shuffles the given array in place by swapping each entry with a random one.
	 */
	protected int[] shuffle(int[] ints) {
		// Each position is swapped with a random one over the whole range. The result is always a
		// permutation of the input, returned in the same array.
		for(int i = 0; i < ints.length; i++) {
            int j = timerShuffle.nextBelow(ints.length);
            //swap
            int tmp = ints[i];
            ints[i] = ints[j];
            ints[j] = tmp;
		}
		return ints;
	}

	/* Returns the pending count
	 */
	public final int getPendingCount() {
		return pendingCount;
	}

	/* Adds a new Listener which is run when all reel spins have been finished.
	 */
	public final void addEndListener(Runnable listener) {
		if (!endListeners.contains(listener))
			endListeners.addElement(listener); 
	}

	public final void setStartSequential(boolean sequential) {
		ensureCues();
		if (startSound instanceof RandomSoundCue) {
			((RandomSoundCue)startSound).setSequential(sequential);
		}
	}

	public final void startReels(int[] indices) {
		// Triggers are reset before reels start, so counts from the previous spin are gone.
		if (cues != null) for (int i = 0; i < cues.size(); i++)
			((SoundTrigger)cues.elementAt(i)).reset();
		int reelCount = getChildCount();
		if (indices != null) {
			if (indices.length > reelCount) {
				Check.check(false, "Array of provided reel indices to start is larger than the number of available reels ([" + indices.length + "] vs. [" + reelCount + "])");
				return;
			}
			// One slot is walked per given index.
			reelCount = indices.length;
		}
		//now set up counters
		// Start listeners fire once this many reels report a spin start; skipped slots do not count.
		int expected = reelCount;
		if (indices != null) for (int i = 0; i < indices.length; i++)
			if (indices[i] < 0) expected--;
		cellListener.setExpectedCount(expected);
		// set up tracking of started reels
		Vector startedReels = new Vector();
		for (int i = 0; i < reelCount; i++) {
			Widget reel = null;
			if (indices != null) {
				// Any invalid index aborts the call. Reels already started here keep spinning, and
				// startTime and the cues are not updated.
				if (indices[i] >= getChildCount()) {
					Check.check(false, "Can't start reel with index " + indices[i] + " (number of available reels is " + getChildCount() + ")");
					return;
				}
				// A negative index skips that slot.
				if (indices[i] >= 0) {
					if (startedReels.contains(new Integer(indices[i]))) {
						Check.check(false, "Reel " + indices[i] + " has already been started in the current method call -> duplicate indices have been provided in start(int[])");
						return;
					}
					startedReels.add(new Integer(indices[i]));
					reel = getChild(indices[i]);				
				}
			} else
				reel = getChild(i);
			if (reel != null) {
				if (reel instanceof AbstractReel) {
					if (cues != null) {
						for (int j = 0; j < cues.size(); j++) {
							((AbstractReel)reel).addListener(
									(SoundTrigger)cues.elementAt(j));
						}
					}
					// The delay comes from the reel's index, not its position in the array.
					// ReelController accepts only 0, so spacing must stay 0 for such reels.
					int startDelay = indices != null ? indices[i] : i;
					((AbstractReel)reel).addListener(cellListener);
					((AbstractReel)reel).start(startDelay * spacing);
				} else {
					Check.check(false, "Child of GUIReels is no AbstractGUIReel");
					return;
				}
			}
		}
		// Recorded after all reels start, because applyStops measures the pending count from here.
		startTime = scheduler.currentTime();
		startedReels.clear();
		// When enabled, the end cue is started instead of the start cue.
		if (endCueEnabled) {
			if (stopSound != null) stopSound.start();
		} else if (startSound != null) startSound.start();
	}

	public final int getStepSize() {
		return stepSize;
	}

	public final void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}

	/* Removes the given listener. If the listener is invalid nothing happens.
	 */
	public final void removeEndListener(Runnable onStop) {
		endListeners.removeElement(onStop);
	}

	public final void setStartRandom(boolean random) {
		ensureCues();
		if (startSound instanceof RandomSoundCue) {
			((RandomSoundCue)startSound).setRandom(random);
		}
	}

	public int getExtent() {
		// The latest stop offset is the largest custom offset, or otherwise stepSize times the
		// reel count: 200 with 5 reels gives 1000.
		int extend = 0;
		if (customOffsets != null) { 
			for (int i = 0; i < customOffsets.length; i++) {
				extend = Math.max(extend, customOffsets[i]);
			}
		} else {
			extend = stepSize * getChildCount();
		}
		return extend;
	}

	public final void startAllReels() {
		startReels(null);
	}

	public final void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	/** Inferred from InitState and the free-games states: the meter starts at value and counts up at most maxSteps. */
	private int value, maxSteps;
	private boolean active;

	public final void setValue(int value) {
		this.value = value;
	}

	public final int getOffset() {
		return value;
	}

	public final void setMaxSteps(int maxSteps) {
		this.maxSteps = maxSteps;
	}

	/** The amount the meter still counts up from its start value. */
	public final int getMaxSteps() {
		return maxSteps;
	}

	/** The meter never starts below zero. */
	public final int getMinimum() {
		return 0;
	}

	/** Inferred: at least one step per reel. */
	public final int getMinSteps() {
		return getReelCount();
	}

	/** The GUI's active flag as the reels started (ReelsSpinningState). */
	public final void setActive(boolean active) {
		this.active = active;
	}

	public final void setStepSize(int stepSize) {
		this.stepSize = stepSize;
	}

	public final void setStartVolume(int volume) {
		ensureCues();
		if (startSound instanceof RandomSoundCue) {
			((RandomSoundCue)startSound).setVolume(volume);
		}
	}

}
