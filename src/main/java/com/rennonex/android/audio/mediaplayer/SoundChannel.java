package com.rennonex.android.audio.mediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.os.Handler;

import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.storage.StorageManager;
import com.rennonex.ui.widget.Sound;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * One Channel Play something
 */
public class SoundChannel
{
	MediaPlayer player = null;
	private Handler handler;
	private boolean prepared = false;	// has been prepared or not
	/**
	 * -1 means the channel has not started since its last stop.
	 */
	private long lastStartTime = -1;		// last time that sound has been started
	private MpSound sound = null;
	private double pan;					// panning
	private int volume;					// volume
	private float gain;					// gain
	private double startPosition;		// original starting position
	private double loopStart;
	private double endPosition;
	/**
	 * After the first jump, the end timer uses the loop length instead of the play length.
	 */
	private boolean fading;				// set once playback has jumped to the loop start
	
	public SoundChannel()
	{
		this.lastStartTime = -1;
		this.pan = 0.0;
		this.volume = 100;
		this.gain = 1.0f;
		this.startPosition = 0.0;
		this.loopStart = 0.0;
		this.endPosition = 0.0;
		this.fading = false;
	}

	// At the end of the range (after the given delay), jump to the loop start or return the channel to the pool
	private void scheduleStart(final MpSoundPlayer soundPlayer, double delay)
	{
		final SoundChannel channel = this;
		// delay is in milliseconds and is cut to a whole number.
		if (delay != 0) {
		
			// This runs on the main looper. stop() removes every callback that is still pending.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (hasLoopStart()) {
						fadeOut();
					}
					else {
						// return the channel to the pool
						soundPlayer.returnChannel(channel);
					}
				}
			}, (long) delay);
		}
		else {
			// no delay: decide immediately
			if (this.hasLoopStart()) {
				fadeOut();
			}
			else {
				// return the channel to the pool
				soundPlayer.returnChannel(channel);				
			}
		}
	}
	
	private float leftVolume() {
		// Example: pan 0.5, volume 80, gain 1 gives left 0.4 and right 0.8.
		float factor = (float) (1 - Math.max(0, pan));
		return gain * volume * factor / 100f;
	}
	
	private float rightVolume() {
		float factor = (float) (1 - Math.max(0, -pan));
		return gain * volume * factor / 100f;
	}
	
	public void seekTo(double position) {
		if (player != null && sound != null) {
			// MediaPlayer seeks in whole milliseconds, so fractions are dropped.
			player.seekTo((int) position);
		}
	}

	public void setGain(float gain) {
		this.gain = gain;
		applyVolume();
	}
	
	public void setVolume(int volume) {
		this.volume = volume;
		applyVolume();
	}
	
	/**
	 * startPosition is left unchanged, because a channel is only reused for the same start
	 * position.
	 */
	public void configure(int volume, double panning, double endPosition, double loopStart) {
		this.volume = volume;
		this.pan = panning;
		this.endPosition = endPosition;
		this.loopStart = loopStart;
	}
	
	public void setStartTime(long time) {
		this.lastStartTime = time;
	}

	public void setup(Context context, MediaPlayer player, Sound sound, int volume, double panning, double startPosition, double endPosition, double loopStart){
		this.handler = new Handler(context.getMainLooper());
		this.player = player;
		this.sound = (MpSound) sound;
		this.volume = volume;
		this.pan = panning;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.loopStart = loopStart;
	}
	
	public void start(final MpSoundPlayer soundPlayer) {
		// These listeners are registered only when a start, loop or end position is set.
		if (!this.isOneShot() && player != null) {
			player.setOnSeekCompleteListener(new OnSeekCompleteListener() {
				@Override
				public void onSeekComplete(android.media.MediaPlayer mp) {
					// Each completed seek restarts playback and re-arms the end timer for the next
					// pass.
					player.start();
					if (endPosition != 0) {
						if (hasLoopStart() && isFading()) {
							scheduleStart(soundPlayer, getLoopLength());
						}
						else {
							scheduleStart(soundPlayer, getPlayLength());
						}
					}
				}
			});
			
			// With no end position, the end of the file decides between looping and returning the
			// channel.
			if (endPosition == 0) {
				final SoundChannel channel = this;
				player.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						if (hasLoopStart()) {
							fadeOut();
						}
						else {
							// return the channel to the pool
							soundPlayer.returnChannel(channel);
						}
					}			
				});
			}
		}
		
		if (hasLoopStart() && isFading()) {
			fadeOut();
		}
		else {
			if (startPosition != 0) {
				rewind();
			}
			else if (player != null) {
				// play from the beginning; loops when no range is set
				player.setLooping(isOneShot());
				player.start();
				if (endPosition != 0) {
					// Example: startPosition 0 and endPosition 1500 fire the end timer after 1500
					// ms.
					scheduleStart(soundPlayer, getPlayLength());
				}
			}
		}
	}
	
	public void setDataSource(String name) {
		if (name != null) {
			FileInputStream fd;
			try {
				// Storage is tried before the assets. The return skips the asset fallback once
				// storage succeeds.
				fd = StorageManager.openFileDescriptor(name);
				try {
					player.setDataSource(fd.getFD());
				} finally {
					fd.close();
				}
				return;
			} catch (IOException e1) {
				// not found in storage, fall back to the asset loader
			} catch (IllegalStateException e) {
				MpSoundPlayer.log("ERROR> illegal sound state");
				e.printStackTrace();
			}

			// try the application assets
			try {
				AssetFileDescriptor fda = AssetLoader.openFd2(name);
				player.setDataSource(fda.getFileDescriptor(), fda.getStartOffset(), fda.getDeclaredLength());		
				fda.close();
			} catch (IOException e) {
				MpSoundPlayer.log("ERROR> can't open file " +name);
				e.printStackTrace();
			} catch (IllegalStateException e) {
				MpSoundPlayer.log("ERROR> illegal sound state");
				e.printStackTrace();
			}
		}
	}
	
	public void stop(HashMap<MpSound,SoundChannel> channels) {
		// stop and release() the player
		if(player != null){
			try {
				if (player.isPlaying()) {
					player.stop();
				}
			} catch (IllegalStateException e) {
				// ignored: the player is in a state that cannot report playing
			}
			
			// release() happens whether or not prepared is set. The reference is then cleared,
			// so the channel counts as free.
			player.release();
			player = null;
		}
		
		// reset flags, ...
		prepared = false;
		lastStartTime = -1;
		fading = false;
		
		// stop also any pending callbacks
		if(handler != null){
			// A null token removes all callbacks and messages, including the scheduled end timer.
			handler.removeCallbacksAndMessages(null);
		}
		
		// remove from the active channels
		if (this.sound != null) {
			synchronized (channels) {
				channels.remove(this.sound);				
			}
			sound = null;
		}
	}
	
	public void setPrepared(boolean prepared) {
		this.prepared = prepared;
	}
	
	public boolean isPrepared() {
		return prepared;
	}

	public double getStartPosition() {
		return startPosition;
	}

	public long getPlayLength(){
		// Example: 500 to 2000 gives 1500 ms.
		return (long) (endPosition - startPosition);
	}
	
	public long getLoopLength(){
		// Example: loop start 1000 and end 2000 give 1000 ms.
		return (long) (endPosition - loopStart);
	}
	
	public MpSound getSound() {
		return sound;
	}
	
	public boolean isOneShot() {
		return this.startPosition == 0 && this.loopStart == 0 && this.endPosition == 0;
	}
	
	public boolean hasLoopStart() {
		// -1 means no loop. A loop start of 0 still counts as a loop start.
		return this.loopStart >= 0;
	}
	
	public boolean isFading() {
		return fading;
	}
	
	public void fadeOut() {
		this.fading = true;
		seekTo(this.loopStart);
	}
	
	public void rewind() {
		seekTo(this.startPosition);
	}
	
	public void applyVolume() {
		if (player != null && sound != null) {
			float leftVolume = leftVolume();
			float rightVolume = rightVolume();

			if (player != null)
				player.setVolume(leftVolume, rightVolume);
		}
	}
	
	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
	
	public boolean isPlayerAttached() {
		return player != null;
	}
	
	public long getLastStartTime() {
		return this.lastStartTime;
	}
}
