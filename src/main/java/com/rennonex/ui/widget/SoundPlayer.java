/*
 * Validates play requests and records the sounds that were started, handing the output itself to
 * subclasses through startRange, startPlayback, setVolume, setMuted and isPlaying. Sounds started
 * by playWithEndAction or playLoopRange go into activeSounds, from which no method here removes
 * any entry. startAll and stopAll call playOnce for each recorded sound, and end actions are
 * scheduled on the timer.
 */
package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;
import java.util.Vector;

public abstract class SoundPlayer {

	protected SoundPlayer(TimedTaskQueue timer) {
		this.timer = timer;
		activeSounds = new Vector();
	}

	private Vector		activeSounds;
	private TimedTaskQueue	timer;

	/**
	 * Restarts the recorded sounds in the order they were first started, each with the given loop
	 * count.
	 */
	public final void startAll(int loopCount) {
		for (int i = 0; i < activeSounds.size(); i++) {
			Sound sound = (Sound) activeSounds.elementAt(i);
			playOnce(sound, loopCount);
		}
	}

	public final void play(Sound sound) {
		// Plays the whole sound once at full volume, centred, with no end action.
		playWithEndAction(sound, null, 0.0, sound.getLength(), 100, 0.0);
	}

	public final void seek(Sound s, double position) { }

	public final void playRange(Sound sound, double startPosition, double endPosition, double loopStartPosition) {
		playLoopRange(sound, startPosition, endPosition, loopStartPosition, 100, 0.0);
	}

	protected abstract void startRange(Sound sound, double startPosition, double endPosition,
	double loopStartPosition, int volumeInPercent, double panLeftToRight);

	public abstract void setVolume(Sound sound, int volumeInPercent);

	public final void playWithEndAction(Sound sound, Runnable endAction) {
		playWithEndAction(sound, endAction, 0.0, sound.getLength(), 100, 0.0);
	}

	public final void playWithEndAction(Sound sound, Runnable endAction, double startPosition,
	double endPosition) {
		playWithEndAction(sound, endAction, startPosition, endPosition, 100, 0.0);
	}

	/**
	 * An endPosition of 0 means the whole sound and becomes getLength() + 1. The end action is
	 * scheduled after endPosition - startPosition, truncated to int, so a range from 0 to 2500.7
	 * schedules it after 2500. After the checks, a null sound still skips everything.
	 */
	public final void playWithEndAction(Sound sound, Runnable endAction, double startPosition,
	double endPosition, int volumeInPercent, double panLeftToRight) {
		Check.check(sound != null, "sound is null"); //$NON-NLS-1$
		Check.check(startPosition >= 0.0, "startposition < 0"); //$NON-NLS-1$
		Check.check(volumeInPercent >= 0 && volumeInPercent <= 100, "volume out of range"); //$NON-NLS-1$
		Check.check(panLeftToRight >= -1.0 && panLeftToRight <= 1.0, "panning out of range"); //$NON-NLS-1$
		Check.check(endPosition == 0.0 || endPosition > startPosition,
		        "endposition has illegal value (must be 0 or > startposition)"); //$NON-NLS-1$
		if (sound != null) {
			if (endPosition == 0.0) {
				endPosition = sound.getLength() + 1.0;
			}
			if (endPosition > startPosition) {
				startRange(sound, startPosition, endPosition, -1.0, volumeInPercent, panLeftToRight);
				if (!activeSounds.contains(sound)) {
					activeSounds.addElement(sound);
				}
			}
			if (endAction != null) {
				timer.scheduleAfter(new GuardedRunnable(sound, endAction), (int) (endPosition - startPosition));
			}
		}
	}

	public abstract void setMuted(boolean mute);

	private boolean enabled = true;

	/** Sound on or off; setMuted takes the enabled flag (see BassPlayer, MpSoundPlayer). */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		setMuted(enabled);
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void playLooped(Sound sound) {
		playLoopRange(sound, 0.0, sound.getLength(), 0.0, 100, 0.0);
	}

	public final void setLoopStart(Sound s, double startPosition) { }

	/**
	 * As with playWithEndAction, an endPosition of 0 means the whole length. loopStartPosition
	 * must lie from 0 up to just below endPosition, and a sound is recorded in activeSounds only
	 * once.
	 */
	public final void playLoopRange(Sound sound, double startPosition, double endPosition, double loopStartPosition,
	int volumeInPercent, double panLeftToRight) {
		if (endPosition == 0.0) {
			endPosition = sound.getLength() + 1.0;
		}
		Check.check(sound != null, "sound is null"); //$NON-NLS-1$
		Check.check(startPosition >= 0.0, "startposition < 0"); //$NON-NLS-1$
		Check.check(endPosition > startPosition, "endposition has illegal value (must be 0 or > startposition)"); //$NON-NLS-1$
		Check.check(loopStartPosition >= 0.0 && loopStartPosition < endPosition,
		        "restartposition must be >=0 and < endposition"); //$NON-NLS-1$
		Check.check(volumeInPercent >= 0 && volumeInPercent <= 100, "volume out of range"); //$NON-NLS-1$
		Check.check(panLeftToRight >= -1.0 && panLeftToRight <= 1.0, "panning out of range"); //$NON-NLS-1$
		startRange(sound, startPosition, endPosition, loopStartPosition, volumeInPercent, panLeftToRight);
		if (!activeSounds.contains(sound)) {
			activeSounds.addElement(sound);
		}
	}

	protected abstract void startPlayback(Sound sound, int loopCount);

	public final void playOnce(Sound sound) {
		playOnce(sound, 0);
	}

	/**
	 * playCount counts each start made here, including those made from startAll.
	 */
	public final void playOnce(Sound sound, int loopCount) {
		startPlayback(sound, loopCount);
		sound.playCount++;
	}

	public abstract boolean isPlaying();

	public final void stopAll() {
		startAll(0);
	}

}
