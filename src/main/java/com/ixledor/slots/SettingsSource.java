package com.ixledor.slots;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.audio.PlaybackGate;

/**
 * The source for the playback state, taken from the settings.
 *
 */
public class SettingsSource implements PlaybackGate {

	/**
	 * Both methods return the sound setting, so focus and activity always match.
	 */
	@Override
	public boolean isFocused() {
		return ModelRegistry.getSettings().isSound();
	}

	@Override
	public boolean isActive() {
		return ModelRegistry.getSettings().isSound();
	}

}
