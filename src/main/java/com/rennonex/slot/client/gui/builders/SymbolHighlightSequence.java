/*
 * Turns a list of HighlightEntry records into a MelodyHandler. Each entry's sound, three doubles
 * and level range are added under the entry's own index. releaseLabels requests each entry's sound
 * by key from a resource provider, while build fetches them as already loaded sounds. Null
 * elements and elements of other types are skipped by both.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.sound.MelodyHandler;
import com.rennonex.ui.descriptor.AbstractDescriptor;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;

import java.util.Vector;

/**
 * Defines a list of {@link HighlightEntry sound entries} which are passed to
 * a {@link MelodyHandler}.
 */
public class SymbolHighlightSequence extends AbstractDescriptor {

    protected SymbolHighlightSequence() {
	entries = new Vector();
	stopOnFinish = false;
	interval = 100;
    }

    public static SymbolHighlightSequence create() {
	return new SymbolHighlightSequence();
    }

    /**
     * Creates a sound handler from the entries of this descriptor.
     */
    public MelodyHandler build(PlaybackContext context) {
	MelodyHandler res = new MelodyHandler(context);
	for (int i = 0; i < entries.size(); i++) {
	    if ((entries.elementAt(i) != null) && (entries.elementAt(i) instanceof HighlightEntry)) {
		HighlightEntry entry = (HighlightEntry) entries.elementAt(i);
		res.addMelody(entry.index, context.getResourceManager().getLoadedSound(entry.key),
		        entry.startValue, entry.endValue, entry.stepValue, entry.minLevel, entry.maxLevel);
	    }
	}
	// stopOnFinish is passed to setMuted. interval (100 by default) and autoRepeat (false by
	// default) are passed to setVolume.
	res.setMuted(stopOnFinish);
	res.setVolume(interval, autoRepeat);
	return res;
    }

    public void releaseLabels(ResourceProvider context) {
	for (int i = 0; i < entries.size(); i++) {
	    if ((entries.elementAt(i) != null) && (entries.elementAt(i) instanceof HighlightEntry)) {
		context.getSound(((HighlightEntry) entries.elementAt(i)).key);
	    }
	}
    }

    /**
     * The list of entries of the sequence.
     */
    private final Vector entries;
    private boolean stopOnFinish;
    private int interval;
    private boolean autoRepeat;
}
