package com.rennonex.android.audio2;

import android.content.Context;

import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.storage.StorageManager;
import com.un4seen.bass.BASS;

/**
 * Extends the {@link BassSoundSource} class with the sample system used for wavs. The {@link SampleChannel} has different logic behind it. This class
 * mainly loads the BASS_SAMPLE.
 * 
 */
public class SampleSource extends BassSoundSource
{

	// Variables
	private int handle;
	/**
	 * Stays null if loading or BASS_SampleGetInfo failed.
	 */
	private BASS.BASS_SAMPLE info;

	/**
	 * The sample loads after the super constructor, so handle is still 0 while the channels are
	 * created.
	 */
	public SampleSource(Context context, Object owner, String path) {
		super(context, owner, path);
		// Our handle to hold the loaded BASS_SAMPLE
		loadSample(context);
	}

	// Do the initial sample loading
	private void loadSample(Context context) {
		if (StorageManager.exists2(this.path)) {
			// A stored file takes precedence over a bundled asset. Up to 10 simultaneous
			// playbacks, the same count of channels the source allocates.
			handle = BASS.BASS_SampleLoad(StorageManager.getFile(this.path).getAbsolutePath(), 0, 0, 10, 0);
			if (handle == 0) {
				BassPlayer.logError(path, "BASS_SampleLoad");
			}
		} else {
			if (AssetLoader.exists(this.path)) {
				String audioFile = this.path;
				// Asset paths are relative to the asset root, e.g. "/sfx/a.wav" becomes
				// "sfx/a.wav".
				if (audioFile.startsWith("/"))
					audioFile = audioFile.substring(1);
				handle = BASS.BASS_SampleLoad(new BASS.Asset(context.getAssets(), audioFile), 0, 0, 10, 0);
				if (handle == 0) {
					BassPlayer.logError(path, "BASS_SampleLoad");
				}
			} else {
				// handle stays 0, so every attach gets a 0 channel and play marks it inactive.
				BassPlayer.log("ERROR> media not found: " + this.path);
			}
		}
		if (handle != 0) {
			// Fetch in the sample info
			info = new BASS.BASS_SAMPLE();
			if (!BASS.BASS_SampleGetInfo(handle, info)) {
				info = null;
			}
		}
	}

	@Override
	public int getHandle() {
		return handle;
	}

	@Override
	protected BassChannel createChannel(Context context, Object owner) {
		return new SampleChannel(context, owner);
	}
}
