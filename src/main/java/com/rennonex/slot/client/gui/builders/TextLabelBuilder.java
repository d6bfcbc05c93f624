/*
 * Configures a QueuedSoundTrigger from a list of sound keys and a font key. setLine fills the list
 * by index. load asks the context's resource provider for every non-null key with getSound, and
 * buildElement fetches them with getLoadedSound and passes the array and the stored settings to
 * the trigger.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.gui.components.reels.QueuedSoundTrigger;
import com.rennonex.slot.client.gui.components.reels.SoundTrigger;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;

import java.util.Vector;

public final class TextLabelBuilder extends ElementBuilder {
    private String titleKey;
    private String fontKey;
    private int align;
    private int iconIndex;
    private int[] offsets;
    private int spacing;
    private Vector lines = new Vector();
    private boolean multiline = false;

    protected TextLabelBuilder() {
    }

    public static TextLabelBuilder create() {
        return new TextLabelBuilder();
    }

    public TextLabelBuilder setFontChar(char key, int align) {
        // A spacing of -1 is stored when no spacing is given.
        return this.setFontCharSpaced(key, align, -1);
    }

    public TextLabelBuilder setFontCharSpaced(char key, int align, int spacing) {
        // The character is converted to a string key, so both setFontChar and setFontKeySpaced
        // leave a string in fontKey.
        this.fontKey = IntParser.charToString(key);
        this.align = align;
        this.spacing = spacing;
        return this;
    }

    public TextLabelBuilder setLine(int index, String key) {
        // Padding with nulls lets lines be set out of order; setLine(2, key) on an empty list
        // leaves slots 0 and 1 null.
        if (this.lines.size() <= index) {
            this.lines.setSize(index + 1);
        }

        this.lines.setElementAt(key, index);
        return this;
    }

    public TextLabelBuilder setFontKeySpaced(String key, int align, int spacing) {
        this.fontKey = key;
        this.align = align;
        this.spacing = spacing;
        return this;
    }

    public TextLabelBuilder setMultiline(boolean multiline) {
        this.multiline = multiline;
        return this;
    }

    public TextLabelBuilder setOffsets(int[] offsets) {
        this.offsets = offsets;
        return this;
    }

    @Override
    public SoundTrigger buildElement(PlaybackContext context) {
        QueuedSoundTrigger trg = null;
        // With no lines set, no trigger is built and null is returned.
        if (this.lines.size() > 0) {
            // The sound array keeps the list's length and order, and null keys leave null entries.
            Sound[] lns = new Sound[this.lines.size()];

            for (int i = 0; i < this.lines.size(); ++i) {
                String key = (String) this.lines.elementAt(i);
                if (key != null) {
                    lns[i] = context.getResourceManager().getLoadedSound(key);
                }
            }

            Sound titleSound = this.titleKey != null ? context.getResourceManager().getLoadedSound(this.titleKey) : null;
            trg = new QueuedSoundTrigger(this.fontKey, lns, context.getSoundPlayer());
            // align, spacing, offsets and multiline are passed on as the minimum occurrence count,
            // line filter, positions and queueing switch.
            trg.setMinOccurrences(this.align);
            trg.setLineFilter(this.spacing);
            trg.setPositions(this.offsets);
            trg.setSoundAt(this.iconIndex, titleSound);
            trg.setQueueing(this.multiline);
        }

        return trg;
    }

    @Override
    public void load(PlaybackContext context) {
        if (this.lines.size() > 0) {
            for (int i = 0; i < this.lines.size(); ++i) {
                String key = (String) this.lines.elementAt(i);
                if (key != null) {
                    context.getResourceManager().getSound(key);
                }
            }
        }

        if (this.titleKey != null) {
            context.getResourceManager().getSound(this.titleKey);
        }

    }
}
