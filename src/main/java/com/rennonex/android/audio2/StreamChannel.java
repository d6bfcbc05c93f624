/*
 * Opens a new BASS stream for each play, trying local storage first and bundled assets second. The
 * stream is freed when the channel stops. onAttach calls loadStream, so source must already be
 * set, as attach does.
 */
package com.rennonex.android.audio2;

import android.content.Context;

import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.storage.StorageManager;
import com.un4seen.bass.BASS;

/**
 * Extends the {@link BassChannel} class, for stream playback of files that are not wavs. Does the querying for the stream, and actually loading of the file.
 * 
 */
public class StreamChannel extends BassChannel
{

	public StreamChannel(Context context, Object owner) {
		super(context, owner);
	}

	public void loadStream(Context context) {
		if (context != null) {
			if (StorageManager.exists2(this.source.path)) {
				handle = BASS.BASS_StreamCreateFile(StorageManager.getFile(this.source.path).getAbsolutePath(), 0, 0, 0);
				if (handle == 0) {
					BassPlayer.logError(source.path, "BASS_StreamCreateFile");
				}
			} else {
				if (AssetLoader.exists(this.source.path)) {
					String audioFile = this.source.path;
					// Asset paths are relative, so a leading slash is removed.
					if (audioFile.startsWith("/"))
						audioFile = audioFile.substring(1);

					handle = BASS.BASS_StreamCreateFile(new BASS.Asset(context.getAssets(), audioFile), 0, 0, 0);
					if (handle == 0) {
						BassPlayer.logError(source.path, "BASS_StreamCreateFile");
					}
				} else {
					BassPlayer.log("ERROR> media not found: " + this.source.path);
				}
			}
			// Runs even when no stream opened; BassChannel.play checks the handle and re-queries
			// these values.
			length = BASS.BASS_ChannelGetLength(handle, 0);
			duration = BASS.BASS_ChannelBytes2Seconds(handle, length);
		}
	}

	@Override
	protected void onAttach(Context context, BassSoundSource source) {
		loadStream(context);
	}

	// Free the stream
	@Override
	protected void clearHandle() {
		// Unlike the base version, which only zeroes the field, this also releases the stream, so
		// fadeOut(0) frees it.
		if (handle != 0) {
			if (!BASS.BASS_StreamFree(handle)) {
				BassPlayer.logError(source.path, "BASS_StreamFree");
			}
			handle = 0;
		}
	}

}
