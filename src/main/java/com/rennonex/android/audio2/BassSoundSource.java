package com.rennonex.android.audio2;

import android.content.Context;

import com.rennonex.math.MathUtil;

import java.lang.ref.WeakReference;

/**
 * Handles holding a bunch of channels for playback, and finding an appropriate one to play back on. Manages fadeouts, and stopping of any previous sound. 
 * 
 */
public abstract class BassSoundSource
{

	// Variables
	protected BassChannel[] channels;
	/**
	 * -1 until the first acquireChannel(); after that it is an index into channels.
	 */
	protected int current; // current playing channel
	protected Object owner;

	protected String path;

	private WeakReference<Context> contextRef;

	/**
	 * createChannel() runs inside this constructor, before subclass fields are set. Overrides must
	 * not depend on those fields.
	 */
	public BassSoundSource(Context context, Object owner, String path) {
		// Store our params & weak ref the context
		this.owner = owner;
		this.path = path;
		// Weak, so holding a source does not keep the Context reachable.
		this.contextRef = new WeakReference<Context>(context);

		// Pre-allocate all our assigned channels
		channels = new BassChannel[10];
		for (int i = 0; i < 10; i++) {
			channels[i] = createChannel(context, owner);
		}
		// Setup our initially playing channel
		current = -1;
	}

	// Calculate the next free channel
	private int nextFreeChannel(int current) {
		// If the passed current channel is still busy, advance to the next - otherwise re-use.
		return (channels[current].isActive()) ? MathUtil.wrap(current + 1, 0, 10) : current;
	}

	/**
	 * 0 means there is nothing to play from.
	 */
	public abstract int getHandle();
	protected abstract BassChannel createChannel(Context context, Object owner);

	/**
	 * Fade the current sound out
	 * 
	 * @param fadeTime
	 *            time to fade in milliseconds
	 */
	public void fadeOut(int fadeTime) {
		// Affects only the current channel, and only while it is active.
		int current = currentChannel();
		if (current != -1) {
			if (channels[current].isActive()) {
				channels[current].fadeOut(fadeTime);
			}
		}
	}

	/**
	 * Stop anything still playing, and start the passed samples
	 * 
	 * @param startTime
	 *            time (in seconds) to seek the sound to
	 * @param endTime
	 *            time (in seconds) to stop the sound at
	 */
	public void play(Context context, double startTime, double endTime, double position, int volume, double pan, int masterVolume) {
		// stopAll() marks every channel inactive, so acquireChannel() reuses the current index.
		// For example, with current 3 the next play uses channel 3 again. At most one channel per
		// source sounds at a time.
		stopAll();
		BassChannel channel = acquireChannel();
		// null only when both the current and the next channel are still active.
		if (channel != null) {
			channel.play(context, this, startTime, endTime, position, volume, pan, masterVolume);
		}
	}

	protected void stopAll() {
		// The channels array is the lock shared with acquireChannel() and currentChannel().
		synchronized (channels) {
			for (BassChannel c : channels) {
				if (c != null) {
					c.fadeOut(0);
				}
			}
		}
	}

	/**
	 * Changes the current sound's playback volume
	 * 
	 * @param volume
	 *            volume to set
	 */
	public void setVolume(int volume) {
		int current = currentChannel();
		if (current != -1) {
			if (channels[current].isActive()) {
				channels[current].setVolume(volume);
			}
		}

	}

	// Gets the next channel - first free it's not busy, otherwise the next free from the current
	protected BassChannel acquireChannel() {
		// Only the current index and the one after it are checked. If both are active, it returns
		// null.
		synchronized (channels) {
			// Set to the first channel (0) if we don't have one yet
			if (current == -1)
				current = 0;

			// Get the next free channel
			int next = nextFreeChannel(current);

			BassChannel channel = null;
			// Return if it's free (which should always be the case, unless we're out of channels)
			if (!channels[next].isActive()) {
				current = next;
				channel = channels[current];
				// Clears offsets, volume and the active flag left from the previous play. The
				// handle is left as it is.
				channel.reset();
			}

			return channel;
		}
	}

	/**
	 * Changes the current sound's master volume
	 * 
	 * @param volume
	 *            volume to set
	 */
	public void setMasterVolume(int volume) {
		int current = currentChannel();
		if (current != -1) {
			if (channels[current].isActive()) {
				// Passed on the 0 to 100 scale; the channel divides by 100.
				channels[current].setMasterVolume((float) volume);
			}
		}
	}

	// Gets the current playing channel's index
	protected int currentChannel() {
		// -1 when nothing has played yet or the current channel has stopped or ended.
		int channel = -1;
		synchronized (channels) {
			if (current != -1) {
				if (channels[current] != null) {
					if (channels[current].isActive()) {
						channel = current;
					}
				}
			}
		}
		return channel;
	}

}
