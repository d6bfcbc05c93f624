package com.rennonex.android.audio.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.SystemClock;

import com.rennonex.android.audio.AudioBackend;
import com.rennonex.android.audio.AudioPlayerManager;
import com.rennonex.android.audio.AudioTrack;
import com.rennonex.android.audio.SoundFileSizes;
import com.rennonex.core.log.android.Logger;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sound player backed by Android's MediaPlayer, using a fixed pool of channels.
 */
public class MpSoundPlayer extends AudioPlayerManager implements OnPreparedListener {
	
	/**
	 * Holds recently started playbacks so their channels can be reused.
	 */
	private class RecentPlaybacks {
	
		// the held entries
		private ArrayList<Playback> entries = new ArrayList<Playback>();
		
		
		/**
		 * Removes entries started more than 2 seconds ago.
		 */
		private void removeExpired()
		{
			// The elapsed-realtime clock cannot jump when the wall clock changes, so the 2000 ms
			// age stays accurate.
			long time = SystemClock.elapsedRealtime();

			synchronized(entries)
			{
				// Walk backwards so that remove(i) never shifts an entry that has not been visited
				// yet.
				for (int i = entries.size() - 1; i >= 0; i--)
				{
					Playback pb = entries.get(i);
					if ((time - pb.startTime) > 2000) {
						pb.channel.release();
						entries.remove(i);
					}
				}
			}
		}


		/**
		 * Removes the entry for the given sound and start position. If there is none,
		 * removes the expired entries instead.
		 * @param sound
		 * @param startPos
		 */
		public void removeEntry(MpSound sound, double startPos) {
			// search the entry for sound
			synchronized (entries) {
				// The return right after the remove is what ends the iteration. Continuing over
				// the changed list would throw ConcurrentModificationException.
				for (Playback pb : entries) {
					if (sound.equals(pb.channel.getSound()) && startPos == pb.channel.getStartPosition()) {
						pb.channel.release();
						entries.remove(pb);
						return;
					}
				}
			}
			// This runs only when nothing matched. It takes the lock again itself.
			removeExpired();
		}

		
		/**
		 * Removes the given entry from the container, if available. Returns the channel if found or null otherwise
		 * @param sound
		 * @param startPosition
		 * @return
		 */
		public SoundChannel takeEntry(MpSound sound, double startPosition) {
			SoundChannel result = null;
			synchronized (entries) {
				int idx = 0;
				// idx follows the position of e so the entry can be removed by index. The break
				// must come right after the remove so iteration stops on the changed list.
				for (Playback e : entries) {
					if (sound.equals(e.channel.getSound()) && startPosition == e.channel.getStartPosition()) {
						entries.remove(idx);
						result = e.channel;
						break;
					}
					idx++;
				}
			}
			
			return result;
		}
	}

	
	// a recently started playback
	public static class Playback {
		public long startTime;
		public SoundChannel channel;
	}


	// VARIABLES
	private static ArrayList<SoundChannel> channels; // available channels
	/**
	 * Holds one channel per sound. A later start of the same sound overwrites the mapping.
	 */
	private HashMap<MpSound,SoundChannel> channelBySound; // active channels (sound - sound channel)
	private ArrayList<SoundChannel> pendingChannels; // pending channels, waiting for prepareAsync()
	private float volume;	// global gain, 0 or 1
	private RecentPlaybacks recentPlaybacks = new RecentPlaybacks();
	
	// DEBUGGING
	public static void log(String msg) {
		Logger.info("MpPlayer - " +msg);
	}
	
	/**
	 * Create a new sound player instance
	 * @param context the android context
	 * @param hasAndroidMediaplayerSupport
	 * @param type
	 * @param queue
	 */
	public MpSoundPlayer(Context context, boolean hasAndroidMediaplayerSupport, AudioBackend.AudioType type, TimedTaskQueue queue) {
		super(context, hasAndroidMediaplayerSupport, type, queue);
		// Without MediaPlayer support the gain starts at 0, so every channel is silent.
		this.volume = hasAndroidMediaplayerSupport ? 1.0f : 0.0f;
		
		Logger.info("AUDIO: using android MediaPlayer");

		// Fixed pool. Once all 20 channels have a player, further starts throw
		// PoolExhaustedException and are dropped.
		int POOL_SIZE = 20;
		channels = new ArrayList<SoundChannel>();
		for(int i = 0 ; i < POOL_SIZE ; i++){
			SoundChannel sc = new SoundChannel();
			channels.add(sc);
		}
		
		channelBySound = new HashMap<MpSound,SoundChannel>();
		pendingChannels = new ArrayList<SoundChannel>();
	}
	
	/**
	 * Checks whether the sound may start now; the same sound is skipped within 70 ms of its last start
	 * @param sound
	 * @return
	 */
	private boolean isPlayAllowed(MpSound sound) {
		long now = SystemClock.elapsedRealtime();
		
		int triggerDelay = 0;

		if (sound != null) {
			for (int i = 0; i < channels.size(); i++) {
				SoundChannel sc = channels.get(i);
				if (sc.isPlayerAttached()) {
					long tLastPlayed = sc.getLastStartTime();
					if (tLastPlayed != -1 && now - tLastPlayed < triggerDelay) {
						if (sound.name != null) {
							log("Will skip playing sound " +sound.name+ " cause another sound has been played withing the last " +triggerDelay+ " ms");
						}
						return false;
					}
					
					// Example: the same sound started at 1000 and is requested again at 1050. 50 <
					// 70, so this request is skipped. A start time of -1 means the channel has not
					// started since its last stop.
					if (sound.equals(sc.getSound()) && tLastPlayed != -1 && now - tLastPlayed < 70) {
						if (sound.name != null) {
							log("Will skip playing sound " +sound.name+ " cause it has been played withing the last 70 ms");
						}
						return false;
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Return finished channels to the pool and clean up
	 */
	private void recycleChannel(SoundChannel sc){
		if(sc == null){
			return;
		}
		
		if(sc.getSound() != null){
			String soundName = sc.getSound().name;
		}
		if(sc.hasLoopStart()){
		}

		// stop() detaches the player, which makes acquireChannel treat the channel as free. It
		// also removes the sound from channelBySound.
		sc.stop(channelBySound); // return the channel to the pool

	}
	
	/**
	 * Find the channel associated to a given sound
	 * @param sound
	 * @return
	 */
	private SoundChannel findActiveChannel(Sound sound){
		// use channelBySound(HashMap data)
		SoundChannel result = null;
		synchronized (channelBySound) {
			result = channelBySound.get((MpSound) sound);
		}
		return result;
	}

	/**
	 * Look-up the channel within the pending set of
	 * channels that correspond to the given sound.
	 * @param sound - the given sound
	 * @return the corresponding pending channel
	 */
	private SoundChannel findPendingChannel(Sound sound) {
		synchronized(pendingChannels) {
			for (int i = 0; i < pendingChannels.size(); i++) {
				SoundChannel sc = pendingChannels.get(i);
				if (sc.getSound() == sound) {
					return sc;
				}
			}
		}
		
		return null;
	}

	
	@SuppressWarnings("serial")
	private class PoolExhaustedException extends Exception {}
	
	/**
	 * Get a free channel per call of this method
	 */
	private SoundChannel acquireChannel() throws PoolExhaustedException {
		SoundChannel result = null;

		for(int i = 0 ; result == null && i < channels.size() ; i++){
			SoundChannel sc = channels.get(i);
			// A channel is free exactly when it has no player attached. The first free channel in
			// pool order wins.
			if(!sc.isPlayerAttached()){
				result = sc;
			}
		}
		
		if(result == null){
			throw new PoolExhaustedException();
		}
		
		return result;
	}
	
	
	/**
	 * Registers a sound file with the given track and probes it once.
	 */
	@Override
	public void play(Context context, String soundBaseFileName, AudioTrack data, SoundFileSizes.SizeEntry info){
		// This only registers the file and probes it once. Nothing starts playing here.
		data.setName(soundBaseFileName);
		data.setInfo(info);
		((MpSound) data).probeDuration();
	}
	
	public void returnChannel(SoundChannel sc) {
		recycleChannel(sc);
	}
	
	/**
	 * Start a range of this sound. A recent playback of the same sound and start position
	 * is reused if there is one, otherwise a free channel gets a new player.
	 *
	 * @param sound an instance of a java sound.
	 * @param startPosition the start position in milliseconds
	 * @param endPosition the end position in milliseconds
	 * @param looppos the loop position or -1 if the sound must not loop
	 * @param volume in range [0..100]. 0 is mute
	 * @param panning ranges [-1..1]. -1 is left, 1 is right
	 * @throws IllegalArgumentException when startposition > endposition or panning not in [-1..1] or volume not in [0..100]
	 */
	@Override
	public void startRange(Sound sound, final double startPosition, double endPosition, double looppos, int volume, double panning) {
		if (sound == null) {
			throw new NullPointerException("sound is null");
		} else if (startPosition < 0) {
			throw new IllegalArgumentException("startposition < 0");
		} else if (volume < 0) {
			throw new IllegalArgumentException("volume < 0");
		} else if (volume > 100) {
			throw new IllegalArgumentException("volume > 100");
		} else if (panning < -1) {
			throw new IllegalArgumentException("panning < -1");
		} else if (panning > 1) {
			throw new IllegalArgumentException("panning > 1");
		} else if (endPosition != 0 && endPosition <= startPosition) {
			throw new IllegalArgumentException("endposition has illegal value (must be 0 or > startposition)");
		} else if (!(sound instanceof MpSound)) {
			throw new IllegalArgumentException("sound is not a java sound");
		}

		try {
			MpSound mpSound = (MpSound)sound;
			
			// see if there is a recently started playback of the same sound, so we can re-use this channel
			final SoundChannel existing = recentPlaybacks.takeEntry(mpSound, startPosition);
			if (existing != null) {
				if (isPlayAllowed(mpSound)) {
					existing.configure(volume, panning, endPosition, looppos);
					existing.applyVolume();
					
					// only a prepared channel can be started right away
					if (existing.isPrepared()) {
						// reuse the existing channel for our new playback
						log("sound prepared");
						// Set this before start() so that the 70 ms window counts from this
						// restart.
						existing.setStartTime(SystemClock.elapsedRealtime()); // for getLastStartTime() to return a correct value
						existing.start(this);
						
						// update the active channels
						synchronized (channelBySound) {
							channelBySound.put(mpSound, existing);								
						}
					}
					else {
						log("WARNING *** > sound " +mpSound.name+ " is not prepared. but it should");
					}
				}
				else 
				{
					// not allowed now: drop the recent entry
					recentPlaybacks.removeEntry(mpSound, startPosition);
				}
			}
			else {
				// we do not create any channels until we know a playback shall take place
				if (isPlayAllowed(mpSound)) {
					final SoundChannel channel = acquireChannel();
					final MediaPlayer player = new MediaPlayer();
					
					if (channel != null) {
						channel.setup(getContext(), player, mpSound, volume, panning, startPosition, endPosition, looppos);
						channel.setDataSource(mpSound.name);
						channel.applyVolume();
						
						if (channel.isPrepared()) {
							log("sound prepared - start " +channel.getSound().name);
							channel.start(this);
						}
						else {
							// not prepared yet: keep it pending until prepareAsync() completes
							synchronized(pendingChannels) {
								// The channel is added to the pending list before prepareAsync(),
								// so onPrepared can find it there.
								pendingChannels.add(channel);
							}
							
							// once prepared, move the channel to the active ones and start it
							player.setOnPreparedListener(new OnPreparedListener() {
								@Override
								public void onPrepared(MediaPlayer mp) {
									// remove channel
									SoundChannel sc = findPendingChannel(sound);
									if(sc != null) {
										sc.setPrepared(true);
										// Locks are taken in the order channelBySound, then
										// pendingChannels.
										synchronized (channelBySound) {
											synchronized(pendingChannels) {
												pendingChannels.remove(sc);
												channelBySound.put((MpSound) sound, sc);									
											}
										}
										channel.start(MpSoundPlayer.this);
									}
								}
							});
							try {
								// Stamping the time before preparing lets isPlayAllowed count a
								// start that is still preparing.
								channel.setStartTime(SystemClock.elapsedRealtime());
								player.prepareAsync(); //async to avoid blocking
							}
							catch (IllegalStateException ex) {
								// stop() puts the MediaPlayer into the Stopped state, and
								// prepareAsync() is allowed from that state.
								player.stop();
								player.prepareAsync();
							}
						}
					}
				}
			}
		} catch (PoolExhaustedException e) {
			// When the pool is full, the request is only logged and no sound plays.
			log("ERROR: SoundPlayer pool is full!");
		}
	}
	
	/**
	 * Set the volume of a playing sound or sound group.
	 * @param sound the sound to set the volume for. can not be null.
	 * @param volume in range [0..100]. 0 is mute
	 */
	@Override
	public void setVolume(Sound sound, int volume) {
		if (sound == null) {
			throw new NullPointerException("sound is null");
		} 
		
		// Active channels are checked first. A sound that is still preparing keeps the volume for
		// when it starts.
		SoundChannel existing = findActiveChannel(sound);
		if (existing != null) {
			existing.setVolume(volume);
		}
		else {
			// maybe the sound is still pending
			SoundChannel pending = findPendingChannel(sound);
			if (pending != null) {
				pending.setVolume(volume);
			}
		}
	}

	
	/**
	 * Enables or disables sound output by setting the gain of all channels to 1 or 0.
	 */
	@Override
	public void setMuted(boolean enabled) {
		// Gain is either 0 or 1. Free channels also keep it, for their next player.
		this.volume = enabled ? 1 : 0;
		
		for (int i = 0; i < channels.size(); i++){
			SoundChannel sc = channels.get(i);
			sc.setGain(volume);
		}
	}
	
	/**
	 * Stop the playback of a given sound and return its active or pending channel to the pool.
	 * 
	 * @param sound - sound to stop
	 * @param volume - not used by this player
	 */
	@Override
	public void startPlayback(Sound sound, int volume) {
		if (sound == null) {
			throw new NullPointerException("sound is null");
		} 

		SoundChannel existing = findActiveChannel(sound);
		if (existing == null) {
			existing = findPendingChannel(sound);
			if (existing != null) {
				// The channel leaves the pending list first, so a later onPrepared for it finds
				// nothing and does not start it.
				synchronized(pendingChannels) {
					pendingChannels.remove(existing);
				}
			}
		}
		
		if (existing != null) {
			recycleChannel(existing);
		}
	}

	@Override
	protected void releaseResources() {
		if (channels != null) {
			for (int i = 0; i < channels.size(); i++) {
				SoundChannel sc = channels.get(i);
				sc.release();
			}
			channels.clear();
		}
	}
	
	@Override
	public boolean isPlaying() {
		// True only while the gain is 1.
		return volume > 0;
	}

	/**
	 * Interface: OnPreparedListener
	 */
	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
	}

}
