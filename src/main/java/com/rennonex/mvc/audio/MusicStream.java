/*
 * Wraps one MediaPlayer with volume control and a timed fade-out. fadeOut runs a daemon Timer
 * whose task lowers the volume each tick and stops the player at zero. The fade timer and stopped
 * flag are guarded by locking on this instance, and play() or stop() cancels any running fade
 * first.
 */
package com.rennonex.mvc.audio;

import android.media.MediaPlayer;

import com.rennonex.core.log.android.Logger;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MusicStream {

	/**
	 * Right-channel level; setVolume makes it equal to volume.
	 */
	private float targetVolume;
	/**
	 * Left-channel level, and the value each fade step starts from.
	 */
	private float volume;

	private Timer fadeTimer;

	/**
	 * Set once a fade-out has stopped the player; play() prepares it again before starting.
	 */
	private boolean stopped;

	private MediaPlayer player;

	public MusicStream(MediaPlayer player) {
		this.player = player;
	}

	/**
	 * Each step is added to the left level, clamped to 0..1, and written to both channels, so a
	 * stereo skew is lost on the first step.
	 */
	private void stepFade(float nextStep) {
		float ret = volume + nextStep;
		if (ret < 0) {
			ret = 0;
		} else if (ret > 1) {
			ret = 1;
		}
		Logger.info("[MUSIC] fading " + ret);

		setVolume(ret);
	}

	public void play() {
		synchronized (this) {
			if (isFading()) {
				cancelFade();
			}
			if (stopped) {
				stopped = false;
				try {
					// A stopped MediaPlayer must be prepared again before start() works.
					player.prepare();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}

		player.start();
	}

	public void setVolume(float newVolume) {
		targetVolume = volume = newVolume;
		player.setVolume(volume, targetVolume);
	}

	public void setStereoVolume(float leftVolume, float rightVolume) {
		volume = leftVolume;
		targetVolume = rightVolume;
		player.setVolume(volume, targetVolume);
	}

	public void setErrorListener(MediaPlayer.OnErrorListener errorListener) {
		player.setOnErrorListener(errorListener);
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	public void stop() {
		// Any running fade is cancelled so its timer cannot reach the player after this stop.
		synchronized (this) {
			if (isFading()) {
				cancelFade();
			}
		}
		player.stop();
	}

	public void fadeOut(float delay) {
		try {
			// delay is cast to int before multiplying, so 2.7 gives 2000 ms and any delay below 1
			// stops at once.
			int fadingTime = (int) delay * 1000;

			if (fadingTime <= 0) {
				setVolume(0);
				player.stop();
				stopped = true;
			} else {
				synchronized (this) {
					if (this.isFading()) {
						this.cancelFade();
					}
				}
				final Timer timer = new Timer(true);
				fadeTimer = timer;
				TimerTask fadingTask = new TimerTask() {
					@Override
					public void run() {
						stepFade(-0.01f);

						if (volume <= 0) {
							Logger.info("[MUSIC] stopping stream");

							synchronized (MusicStream.this) {
								// Only the timer that is still current may stop the player, so a
								// task from a replaced or cancelled fade does nothing.
								if (fadeTimer == timer) {
									player.stop();
									stopped = true;
									cancelFade();
								}
							}
						}
					}
				};

				// From full volume, 100 steps of 0.01 reach zero, so 3000 ms gives a 30 ms
				// interval.
				int interval = fadingTime / 100;

				if (interval == 0) {
					interval = 1;
				}

				fadeTimer.schedule(fadingTask, interval, interval);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void release() {
		player.release();

	}

	public void pause() {
		player.pause();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public boolean isFading() {
		return fadeTimer != null;
	}

	/**
	 * Callers check isFading() first, since a null fadeTimer would throw here.
	 */
	public void cancelFade() {
		fadeTimer.cancel();
		fadeTimer.purge();
		fadeTimer = null;
	}

}
