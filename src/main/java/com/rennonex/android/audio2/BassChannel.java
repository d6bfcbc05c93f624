package com.rennonex.android.audio2;

import android.content.Context;
import android.os.Handler;

import com.un4seen.bass.BASS;

/**
 * Handles a single channel of the overall {@link BassSoundSource}. Manages stopping and fadeouts.
 * 
 */
public abstract class BassChannel
{

	// Variables
	protected int handle;

	protected double startOffset; // when to start playing
	protected double endOffset; // when to stop playing
	protected double duration; // length of sample

	protected float volume; // current playback volume
	protected float masterVolume; // current playback master volume
	/**
	 * A negative value means stop at the end; zero or more means loop back to this second.
	 */
	protected double position; // position to restart from when the end is reached

	protected long length; // length of sample/stream

	protected Object owner;
	protected BassSoundSource source; // reference to owning source
	protected Handler handler; // handler for async tasks (fadeout, etc)

	protected EndTask endTask;
	protected StopTask stopTask;

	private boolean active; // channel is currently active

	/**
	 * reset() runs before handler exists, so it must not post tasks. The main looper runs the end
	 * and stop tasks on the main thread.
	 */
	public BassChannel(Context context, Object owner) {
		// Init defaults
		reset();

		// Setup a handler for our async tasks
		handler = new Handler(context.getMainLooper());
		endTask = new EndTask(this);
		stopTask = new StopTask(this);

		this.owner = owner;
	}

	/**
	 * Does not touch the handle or any pending end or stop task.
	 */
	public void reset() {
		volume = 100;
		startOffset = 0;
		position = 0;
		endOffset = 0;
		masterVolume = 1;
		setActive(false);
	}

	/**
	 * Seeks to the passed time with the channel
	 * 
	 * @param second
	 *            point to seek to in seconds
	 */
	public void seek(double second) {
		if (handle != 0) {
			// Converts seconds to a byte offset in the channel's own format.
			long position = BASS.BASS_ChannelSeconds2Bytes(handle, second);
			if (!BASS.BASS_ChannelSetPosition(handle, position, 0)) {
				BassPlayer.logError(source.path, "BASS_ChannelSetPosition");
			}
		}
	}

	/**
	 * Sets the master volume of the source 1-100
	 * 
	 * @param volume
	 *            volume to set
	 */
	public void setMasterVolume(float volume) {
		// 0 to 100 becomes 0 to 1, e.g. 50 becomes 0.5.
		this.masterVolume = volume / 100;
		applyVolume();
	}

	/**
	 * Sets the volume of the source 1-100
	 * 
	 * @param volume
	 *            volume to set
	 */
	public void setVolume(int volume) {
		this.volume = (float) volume / 100;
		applyVolume();
	}

	public void attach(Context context, BassSoundSource source) {
		this.source = source;
		onAttach(context, source);
	}

	public void play(Context context, BassSoundSource source, double startTime, double endTime, double position, int volume, double pan, int masterVolume) {
		// With sound disabled, the channel is still set up and its end task scheduled, but BASS
		// playback is never started.
		boolean isResumed = BassPlayer.getInstance().isPlaying();
		// Mark the channel as in use
		setActive(true);
		// Store our params
		this.startOffset = startTime;
		this.endOffset = endTime;
		this.position = position;

		// Check the stream was loaded
		attach(context, source);
		// attach() is what obtains the handle. If it yields 0, the channel is marked inactive
		// again.
		if (handle != 0) {

			// Query our bytelength and duration
			length = BASS.BASS_ChannelGetLength(handle, 0);
			duration = BASS.BASS_ChannelBytes2Seconds(handle, length);

			if (startTime > 0) {
				seek(startTime);
			}

			setVolume(volume);
			setMasterVolume((float) masterVolume);
			setPan(pan);

			// endOffset 0 means play to the end. The end task fires after end minus start, e.g.
			// start 2 s, end 5 s gives 3000 ms.
			double currentEndOffset = (endOffset != 0) ? endOffset : duration;
			// Setup our offsets, and a task to stop us playing at the offset point
			long timeMs = (long) ((currentEndOffset - startOffset) * 1000);
			// Removing first keeps at most one pending end task.
			handler.removeCallbacks(endTask);
			endTask.setChannel(this);
			handler.postDelayed(endTask, timeMs);

			// Kickoff playback
			if (isResumed) {
				if (!BASS.BASS_ChannelPlay(handle, false)) {
					BassPlayer.logError(this.source.path, "BASS_ChannelPlay");
				}
			}
		} else {
			// Didn't get a stream, so set in-active
			setActive(false);
		}
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Sets the pan of the source from -1f to 1f, 0f is middle
	 * 
	 * @param pan
	 *            position to set
	 */
	public void setPan(double pan) {
		if (handle != 0) {
			if (!BASS.BASS_ChannelSetAttribute(handle, BASS.BASS_ATTRIB_PAN, (float) pan)) {
				BassPlayer.logError(source.path, "BASS_ChannelSetAttribute");
			}
		}
	}

	/**
	 * Fade the sound out
	 * 
	 * @param fadeTime
	 *            time to fade in milliseconds
	 */
	public void fadeOut(int fadeTime) {
		// The channel stays active during the slide; stopTask finishes the stop afterwards. With
		// handle 0, a positive fadeTime does nothing.
		if (fadeTime > 0) {
			if (handle != 0) {
				// We've been passed a fade time, so start the fade off and let the active status be reset after finish
				if (!BASS.BASS_ChannelSlideAttribute(handle, BASS.BASS_ATTRIB_VOL, 0, fadeTime)) {
					BassPlayer.logError(source.path, "BASS_ChannelSlideAttribute");
				}
				handler.removeCallbacks(endTask);
				handler.postDelayed(stopTask, fadeTime);
			}
		} else {
			// We weren't passed a fade time, so stop it immediately, and clear active status
			// Remove any queued async actions
			handler.removeCallbacks(endTask);
			handler.removeCallbacks(stopTask);
			if (handle != 0) {
				// Query if the channel is still playing
				BASS.BASS_ChannelIsActive(handle);

				if (!BASS.BASS_ChannelStop(handle)) {
					BassPlayer.logError(source.path, "BASS_ChannelStop");
				}
			}
			// In StreamChannel this also frees the stream.
			clearHandle();
			setActive(false);
		}
	}

	protected abstract void onAttach(Context context, BassSoundSource source);

	public boolean isStarted() {
		// Decides in onEnd() whether to loop or stop.
		return position >= 0;
	}

	public void applyVolume() {
		if (handle != 0) {
			// Product of both factors, e.g. volume 0.8 and master 0.5 give 0.4.
			float finalVolume = masterVolume * volume;
			if (!BASS.BASS_ChannelSetAttribute(handle, BASS.BASS_ATTRIB_VOL, finalVolume)) {
				BassPlayer.logError(source.path, "BASS_ChannelSetAttribute");
			}
		}
	}

	// Whether the channel is in use
	public boolean isActive() {
		return active;
	}

	protected void onEnd() {
		if (handle != 0) {
			if (isStarted()) {
				resume();
			} else {
				fadeOut(0);
			}
		}
	}

	protected void clearHandle() {
		handle = 0;
	}

	// Channel handling
	public void resume() {
		// Each pass seeks to position and reschedules the end after end minus position, e.g. end 5
		// s and position 1 s gives 4000 ms. It repeats until stopped.
		if (handle != 0) {
			seek(position);

			if (!BASS.BASS_ChannelPlay(handle, false)) {
				BassPlayer.logError(source.path, "BASS_ChannelPlay");
			}
			applyVolume();

			double currentEndOffset = (endOffset != 0) ? endOffset : duration;
			handler.removeCallbacks(endTask);
			handler.postDelayed(endTask, (long) ((currentEndOffset - position) * 1000));
		}
	}

	/**
	 * Task to run at a configurable time upon the channel, handling the end of playback
	 * 
	 */
	protected class EndTask implements Runnable
	{

		// Variables
		private BassChannel channel;

		public EndTask(BassChannel channel) {
			setChannel(channel);
		}

		public void setChannel(BassChannel channel) {
			this.channel = channel;
		}

		@Override
		public void run() {
			channel.onEnd();

		}
	}

	/**
	 * Task to run after a fade upon the channel, stopping playback
	 * 
	 */
	protected class StopTask implements Runnable
	{

		// Variables
		private BassChannel channel;

		/**
		 * Posted after a fade so the channel is stopped and marked inactive once the volume
		 * reaches 0.
		 */
		public StopTask(BassChannel channel) {
			this.channel = channel;
		}

		@Override
		public void run() {
			channel.fadeOut(0);

		}
	}

}
