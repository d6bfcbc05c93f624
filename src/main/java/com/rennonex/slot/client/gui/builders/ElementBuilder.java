package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.components.reels.SoundTrigger;
import com.rennonex.ui.descriptor.AbstractDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Base for builders that create a SoundTrigger. Subclasses pair buildElement with a load call
 * on the same context.
 */
public abstract class ElementBuilder extends AbstractDescriptor {
    protected ElementBuilder() {
    }

    public abstract SoundTrigger buildElement(PlaybackContext context);

    public abstract void load(PlaybackContext context);
}
