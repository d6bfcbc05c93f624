package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.components.reels.SoundCue;
import com.rennonex.ui.descriptor.AbstractDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Counterpart of ElementBuilder that produces a SoundCue. Build and load take the same playback
 * context.
 */
public abstract class PanelBuilder extends AbstractDescriptor {
    public abstract SoundCue buildElement(PlaybackContext context);

    public abstract void load(PlaybackContext context);
}
