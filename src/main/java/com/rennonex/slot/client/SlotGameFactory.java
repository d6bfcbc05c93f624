/*
 * Builds the playback context for a slot game: each create call returns a new SlotGame built from
 * the given resources, sound player, task queue, strings and event manager, with no SpinState2 set
 * yet.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.StringLookup;
import com.rennonex.input.event.EventManager;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.PlaybackContextFactory;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;

class SlotGameFactory implements PlaybackContextFactory
{
    public SlotGameFactory()
    {
    }

    @Override
    public PlaybackContext create(ResourceProvider resources, SoundPlayer soundPlayer, TimedTaskQueue taskQueue, StringLookup strings, EventManager eventManager)
    {
        return new SlotGame(resources, soundPlayer, taskQueue, strings, eventManager);
    }
}
