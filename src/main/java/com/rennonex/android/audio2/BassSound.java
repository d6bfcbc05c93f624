/*
 * Links an AudioTrack to a BassSoundSource. Every call forwards to the source and does nothing
 * until createSource has built one.
 */
package com.rennonex.android.audio2;

import android.content.Context;

import com.rennonex.android.audio.AudioTrack;

public class BassSound extends AudioTrack {

	// Variables
	BassSoundSource source;

	public BassSound(Object gameContext) {
		super(gameContext);
	}

	@Override
	public double getLength() {
		if (info != null) {
			// Returns the byte count from info, not seconds, and -1 when no info is set.
			return info.bytes;
		} else {
			return -1;
		}
	}

	public void fadeOut(int fadeTime) {
		if (source != null) {
			source.fadeOut(fadeTime);
		}
	}

	public void createSource(Context context) {
		// Names ending in ".wav" get a sample loaded up front; any other name gets a stream opened
		// on each play.
		if (name.endsWith(".wav")) {
			source = new SampleSource(context, handle, name);
		} else {
			source = new StreamSource(context, handle, name);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BassSound))
			return false;
		return super.equals(other);
	}

	public void play(Context context, double start, double end, double duration, int volume, double pan, int masterVolume) {
		if (source != null) {
			source.play(context, start, end, duration, volume, pan, masterVolume);
		}
	}

	public void setVolume(int volume) {
		if (source != null) {
			source.setVolume(volume);
		}
	}

	public void setMasterVolume(int volume) {
		if (source != null) {
			source.setMasterVolume(volume);
		}
	}
}
