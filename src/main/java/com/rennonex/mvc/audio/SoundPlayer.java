/*
 * Plays short effects through a shared SoundPool and music through cached MusicStream objects,
 * both keyed by caller ids. loadSound must run before playSound for an id, since unloaded ids are
 * ignored. startStream creates or reuses a stream, and stopStream releases and drops it so the
 * next start builds a new one. The optional gate decides whether new sounds stay running and
 * whether streams start.
 */
package com.rennonex.mvc.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.rennonex.core.log.android.Logger;

import java.lang.ref.WeakReference;

public class SoundPlayer implements AudioPlayer {

	private final PlaybackGate gate;

	/**
	 * Held weakly; if the Context is gone, get() returns null when a stream is created.
	 */
	private WeakReference<Context> context;
	private SoundPool soundPool;
	private SoundLoader loader;

	/**
	 * Maps caller sound ids to the ids returned by loadInto.
	 */
	private final SparseIntArray soundIds;
	private SparseArray<MusicStream> streams;

	public SoundPlayer(Context context, SoundLoader loader, PlaybackGate gate) {
		this.context = new WeakReference<Context>(context);
		// Up to 10 simultaneous pool sounds on the music audio stream.
		this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		this.loader = loader;

		this.gate = gate;
		this.soundIds = new SparseIntArray();
		this.streams = new SparseArray<MusicStream>();
	}

	/**
	 * Skew 0.25 gives a left level of 0.75; any skew at or below 0 gives 1. The level is then
	 * scaled by linear.
	 */
	private float leftVolume(double linear, double x) {
		double vol = Math.max(-1, Math.min(1, x));
		return (float) (linear * (1 - Math.max(0, x)));
	}

	/**
	 * Skew is clamped to -1..1, then 1 + skew is capped at 1: skew -0.5 gives 0.5, any skew at or
	 * above 0 gives 1. The level is then scaled by linear.
	 */
	private float rightVolume(double linear, double x) {
		double vol = Math.max(-1, Math.min(1, x));
		return (float) (linear * Math.min(1, 1 + vol));
	}

	@Override
	public void loadSound(int stream_id) {
		int soundId = loader.loadInto(soundPool, stream_id);
		soundIds.put(stream_id, soundId);
	}

	@Override
	public void playSound(int stream_id, double linear, double skew) {
		if (soundIds.indexOfKey(stream_id) >= 0) {
			int soundId = soundIds.get(stream_id);
			// No loop, priority 0, normal playback rate.
			int playId = soundPool.play(soundId, leftVolume(linear, skew),
					rightVolume(linear, skew), 0, 0, 1.0f);
			// When unfocused, the new sound is paused right after it starts.
			if (gate != null && !gate.isFocused()) {
				soundPool.pause(playId);
			}
		}
	}

	@Override
	public void resetSound(int stream_id) {
	}

	@Override
	public void startStream(final int stream_id, double linear, double skew,
			boolean doLoop) {
		int resid = loader.getResourceId(stream_id);

		// Ids whose resource id is not positive are ignored.
		if (resid > 0) {
			MusicStream mp = null;
			// A cached stream is reused; looping from this call is not applied to it, the volume
			// is, since a fade-out leaves it at zero.
			if (streams.indexOfKey(stream_id) >= 0) {
				Logger.info("AndroidAudioPlayer reuse stream with ID " + stream_id);

				mp = streams.get(stream_id);
				mp.setStereoVolume(leftVolume(linear, skew), rightVolume(linear, skew));
			} else {
				try {
					MediaPlayer player = MediaPlayer.create(this.context.get(),
							resid);
					// MediaPlayer.create returns null on failure; a thrown IllegalStateException
					// also leaves mp null.
					if (player != null) {
						mp = new MusicStream(player);
					}
				} catch (IllegalStateException e) {

				}
				if (mp != null) {
					Logger.info("AndroidAudioPlayer create stream with ID "
							+ stream_id);

					mp.setLooping(doLoop);
					mp.setStereoVolume(leftVolume(linear, skew),
							rightVolume(linear, skew));
					mp.setErrorListener(new MediaPlayer.OnErrorListener() {
						@Override
						public boolean onError(MediaPlayer mp, int what,
								int extra) {
							Logger.info("E> MediaPlayer error " + what + ", "
									+ extra);
							// Returning false lets MediaPlayer go on to call its completion
							// listener.
							return false;
						}
					});

					streams.put(stream_id, mp);
				} else {
					Logger.info("AndroidAudioPlayer create failed for stream with ID "
							+ stream_id);
				}
			}

			// A stream created while the gate is inactive stays cached but is not started.
			if (mp != null && (gate == null || gate.isActive())) {
				mp.play();

				Logger.info("[MUSIC] starting stream");
			}
		}
	}

	@Override
	public void fadeStream(int stream_id, int millis) {
		if (streams.indexOfKey(stream_id) >= 0) {
			streams.get(stream_id).fadeOut(millis);
		}
	}

	@Override
	public void setAutoPaused(boolean isTrue) {
		// false pauses every pool sound and true resumes them.
		if (!isTrue) {
			soundPool.autoPause();
		} else {
			soundPool.autoResume();
		}
	}

	@Override
	public void setAllPaused(boolean isTrue) {
		for (int i = 0; i < streams.size(); i++) {
			MusicStream stream = streams.valueAt(i);
			if (!isTrue) {
				if (stream.isPlaying()) {
					stream.pause();
				}
			} else {
				// true calls play() on every cached stream, which also prepares and restarts one a
				// fade-out stopped.
				stream.play();
			}
		}
	}

	@Override
	public void stopStream(int stream_id) {
		if (streams.indexOfKey(stream_id) >= 0) {
			MusicStream stream = streams.get(stream_id);
			stream.stop();
			stream.release();

			streams.delete(stream_id);
		}

	}

}
