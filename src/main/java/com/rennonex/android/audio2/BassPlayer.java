/*
 * Plays game sounds through the BASS library. The constructor initializes the default output
 * device at 44100 Hz. play turns each BassSound into a sample or stream source and keeps it in a
 * list that setMuted walks. startRange converts millisecond times to seconds before passing them
 * down. The ready flag, set only by setMuted, doubles as the playing state: isPlaying returns it,
 * and startRange uses it to choose a master volume of 100 or 0.
 */
package com.rennonex.android.audio2;

import android.content.Context;

import com.rennonex.android.audio.AudioBackend.AudioType;
import com.rennonex.android.audio.AudioPlayerManager;
import com.rennonex.android.audio.AudioTrack;
import com.rennonex.android.audio.SoundFileSizes.SizeEntry;
import com.rennonex.core.log.android.Logger;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.un4seen.bass.BASS;

import java.util.ArrayList;

public class BassPlayer extends AudioPlayerManager
{

	// Private Variables
	private boolean ready;

	// Variables
	private ArrayList<BassSound> sounds;

	public BassPlayer(Context context, boolean sound, AudioType type, TimedTaskQueue timedQueue) {
		super(context, sound, type, timedQueue);
		Logger.info("AUDIO: using NDK BassPlayer (44100khz, stereo)");
		sounds = new ArrayList<BassSound>();

		// initialize default output device
		BASS.BASS_SetConfig(27, 50);
		// If init fails, ready stays false, so isPlaying reports false and every range gets master
		// volume 0; setMuted is skipped, so the sound flag has no effect.
		if (!BASS.BASS_Init(-1, 44100, 0)) {
			ready = false;
			Logger.info("ERROR> cannot init BASS Audio");
		} else {
			// The sound list is still empty here, so the only effect is setting ready from the
			// sound flag.
			setMuted(sound);
		}
	}

	public static void log(String text) {
		Logger.info("BASS - " + text);
	}

	/**
	 * Reads BASS_ErrorGetCode, which holds the result of the latest BASS call, so this belongs
	 * directly after the failing call; codes not listed log no name line.
	 */
	public static void logError(String path, String command) {
		log("-----------------------------------");
		log("ERROR for " + path);
		log("command: " + command);
		int error = BASS.BASS_ErrorGetCode();
		switch (error) {
			case BASS.BASS_ERROR_UNKNOWN:
				log("BASS_ERROR_UNKNOWN");
				break;
			case BASS.BASS_OK:
				log("BASS_OK");
				break;
			case BASS.BASS_ERROR_MEM:
				log("BASS_ERROR_MEM");
				break;
			case BASS.BASS_ERROR_FILEOPEN:
				log("BASS_ERROR_FILEOPEN");
				break;
			case BASS.BASS_ERROR_DRIVER:
				log("BASS_ERROR_DRIVER");
				break;
			case BASS.BASS_ERROR_BUFLOST:
				log("BASS_ERROR_BUFLOST");
				break;
			case BASS.BASS_ERROR_HANDLE:
				log("BASS_ERROR_HANDLE");
				break;
			case BASS.BASS_ERROR_FORMAT:
				log("BASS_ERROR_FORMAT");
				break;
			case BASS.BASS_ERROR_POSITION:
				log("BASS_ERROR_POSITION");
				break;
			case BASS.BASS_ERROR_INIT:
				log("BASS_ERROR_INIT");
				break;
			case BASS.BASS_ERROR_START:
				log("BASS_ERROR_START");
				break;
			case BASS.BASS_ERROR_ALREADY:
				log("BASS_ERROR_ALREADY");
				break;
			case BASS.BASS_ERROR_NOCHAN:
				log("BASS_ERROR_NOCHAN");
				break;
			case BASS.BASS_ERROR_ILLTYPE:
				log("BASS_ERROR_ILLTYPE");
				break;
			case BASS.BASS_ERROR_ILLPARAM:
				log("BASS_ERROR_ILLPARAM");
				break;
			case BASS.BASS_ERROR_NO3D:
				log("BASS_ERROR_NO3D");
				break;
			case BASS.BASS_ERROR_NOEAX:
				log("BASS_ERROR_NOEAX");
				break;
			case BASS.BASS_ERROR_DEVICE:
				log("BASS_ERROR_DEVICE");
				break;
			case BASS.BASS_ERROR_NOPLAY:
				log("BASS_ERROR_NOPLAY");
				break;
			case BASS.BASS_ERROR_FREQ:
				log("BASS_ERROR_FREQ");
				break;
			case BASS.BASS_ERROR_NOTFILE:
				log("BASS_ERROR_NOTFILE");
				break;
			case BASS.BASS_ERROR_NOHW:
				log("BASS_ERROR_NOHW");
				break;
			case BASS.BASS_ERROR_EMPTY:
				log("BASS_ERROR_EMPTY");
				break;
			case BASS.BASS_ERROR_NONET:
				log("BASS_ERROR_NONET");
				break;
			case BASS.BASS_ERROR_CREATE:
				log("BASS_ERROR_CREATE");
				break;
			case BASS.BASS_ERROR_NOFX:
				log("BASS_ERROR_NOFX");
				break;
			case BASS.BASS_ERROR_NOTAVAIL:
				log("BASS_ERROR_NOTAVAIL");
				break;
			case BASS.BASS_ERROR_DECODE:
				log("BASS_ERROR_DECODE");
				break;
			case BASS.BASS_ERROR_DX:
				log("BASS_ERROR_DX");
				break;
			case BASS.BASS_ERROR_TIMEOUT:
				log("BASS_ERROR_TIMEOUT");
				break;
			case BASS.BASS_ERROR_FILEFORM:
				log("BASS_ERROR_FILEFORM");
				break;
			case BASS.BASS_ERROR_SPEAKER:
				log("BASS_ERROR_SPEAKER");
				break;
			case BASS.BASS_ERROR_VERSION:
				log("BASS_ERROR_VERSION");
				break;
			case BASS.BASS_ERROR_CODEC:
				log("BASS_ERROR_CODEC");
				break;
			case BASS.BASS_ERROR_ENDED:
				log("BASS_ERROR_ENDED");
				break;
			case BASS.BASS_ERROR_BUSY:
				log("BASS_ERROR_BUSY");
				break;
			default:
				break;
		}
		log("-----------------------------------");
	}

	@Override
	public void play(Context context, String name, AudioTrack handle, SizeEntry info) {
		// The handle must be a BassSound or the cast throws; the name is set before createSource
		// because the source type is chosen from its suffix.
		BassSound sound = (BassSound) handle;
		sound.setName(name);
		sound.setInfo(info);
		sound.createSource(context);
		// The list accepts repeats, so a sound played twice is visited twice by setMuted until
		// clearSounds runs.
		sounds.add(sound);
	}

	@Override
	protected void startRange(Sound handle, double start, double end, double duration, int volume, double pan) {
		BassSound sound = (BassSound) handle;
		if (sound != null) {
			// For example, start 1500 and end 4000 ms become 1.5 and 4.0 seconds; duration arrives
			// as the channel's restart position, and a negative value makes the channel stop at
			// the end instead of looping.
			sound.play(getContext(), start/1000, end/1000, duration/1000, volume, pan, (ready)?100:0);
		}
	}

	@Override
	public void setVolume(Sound handle, int volume) {
		BassSound sound = (BassSound) handle;
		sound.setVolume(volume);
	}

	@Override
	public void setMuted(boolean soundEnabled) {
		// Each source only updates its current active channel; idle channels get the master volume
		// on their next play.
		int volume = (soundEnabled)?100:0;
		for (BassSound sound : sounds) {
			sound.setMasterVolume(volume);
		}
		ready = soundEnabled;
	}

	@Override
	protected void startPlayback(Sound handle, int fadeTime) {
		BassSound sound = (BassSound) handle;
		if (sound != null) {
			// A fadeTime of 0 or less stops the current channel at once; a positive value slides
			// volume to 0 over that many milliseconds, then stops.
			sound.fadeOut(fadeTime);
		}

	}

	@Override
	protected void releaseResources() {
		BASS.BASS_Free();
	}

	@Override
	public boolean isPlaying() {
		// While this is false, a new range sets up its channel and end timer without calling
		// BASS_ChannelPlay.
		return ready;
	}

	/**
	 * Only empties the list; the dropped sounds' channels are not stopped.
	 */
	public void clearSounds() {
		sounds.clear();
	}
}
