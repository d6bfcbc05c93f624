package com.rennonex.android.audio2;

import android.content.Context;

import com.un4seen.bass.BASS;

/**
 * Extends the {@link BassChannel} class, for use by full sample playback. Does the querying for a sample channel - the {@link SampleSource} class is responsible for loading the actual sample.
 * 
 */
public class SampleChannel extends BassChannel
{

	public SampleChannel(Context context, Object owner) {
		super(context, owner);
	}

	@Override
	protected void onAttach(Context context, BassSoundSource source) {
		// Asks for a fresh playback channel of the loaded sample on every attach. Yields 0 when
		// the sample did not load.
		handle = BASS.BASS_SampleGetChannel(source.getHandle(), true);
		if (handle == 0) {
			BassPlayer.logError(this.source.path, "BASS_SampleGetChannel");
		}
	}
}
