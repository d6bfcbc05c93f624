package com.rennonex.ui.widget;

import com.rennonex.input.event.EventManager;
import com.rennonex.core2.StringLookup;

/** Factory for playback contexts. */
public interface PlaybackContextFactory {
	
	/** Create a new playback context. */
	PlaybackContext create(ResourceProvider resourceManager, SoundPlayer player,
	TimedTaskQueue timer, StringLookup properties, EventManager config);
}
