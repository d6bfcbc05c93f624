package com.rennonex.android.audio2;

import android.content.Context;

/**
 * Extends the {@link BassSoundSource} class, for files that are played as streams (everything that is not a wav). The {@link StreamChannel} has different logic behind it.
 * 
 */
public class StreamSource extends BassSoundSource
{

	// Variables
	private int handle;

	// The handle is never set for streams, so this stays 0
	@Override
	public int getHandle() {
		return handle;
	}

	/**
	 * Streams are opened per channel by StreamChannel, so this source loads nothing itself.
	 */
	public StreamSource(Context context, Object owner, String path) {
		super(context, owner, path);
	}

	@Override
	protected BassChannel createChannel(Context context, Object owner) {
		return new StreamChannel(context, owner);
	}
}
