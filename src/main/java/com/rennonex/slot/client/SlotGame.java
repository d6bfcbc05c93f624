package com.rennonex.slot.client;

import com.rennonex.core2.StringLookup;
import com.rennonex.input.event.EventManager;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Playback context that also carries the spin state of a slot game.
 */
public class SlotGame extends PlaybackContext
{
    /**
     * Null until setState is called; only classes in this package can set it.
     */
    private SpinState2 state;

    /**
     * Creates the playback context of a slot game.
     * 
     * @param resources
     * @param soundPlayer
     * @param taskQueue
     * @param strings
     * @param eventManager
     */
    public SlotGame(ResourceProvider resources, SoundPlayer soundPlayer, TimedTaskQueue taskQueue, StringLookup strings, EventManager eventManager) {
        super(resources, soundPlayer, taskQueue, strings, eventManager);
    }

    void setState(SpinState2 state) {
        this.state = state;
    }

    public SpinState2 getState() {
        return state;
    }

}
