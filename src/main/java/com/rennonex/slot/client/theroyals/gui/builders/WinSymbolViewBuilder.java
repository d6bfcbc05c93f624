/*
 * Turns configured sound names into a WinSymbolView. setSymbolNames and setFallbackName store
 * names on the builder through chained calls. load asks the resource manager for each symbol sound
 * ahead of time, and buildElement fetches the same sounds again and wires them into a new view,
 * together with the fallback sound and the context's sound player. Both steps read the same
 * symbolNames field, so the names have to be set before load and buildElement run.
 */
package com.rennonex.slot.client.theroyals.gui.builders;

import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.slot.client.gui.builders.ElementBuilder;
import com.rennonex.slot.client.gui.components.reels.SoundTrigger;
import com.rennonex.slot.client.theroyals.gui.components.reels.WinSymbolView;

/**
 * Builds a WinSymbolView from sound resource names, and loads those sounds beforehand by the same
 * names.
 */
public class WinSymbolViewBuilder extends ElementBuilder {

    private String []   symbolNames;
    private String      fallbackName;

    protected WinSymbolViewBuilder() {
        super();
    }

    public static WinSymbolViewBuilder create() {
        return new WinSymbolViewBuilder();
    }

    @Override
    public SoundTrigger buildElement(PlaybackContext playbackContext) {
        Sound[] sounds = null;
        Sound fallback = null;

        WinSymbolView view = null;
        // Returns null when no symbol names were set; a missing fallback name alone still builds a
        // view, with a null fallback sound.
        if (symbolNames != null) {
            sounds = new Sound[symbolNames.length];
            for (int s = 0; s < sounds.length; s++) {
                // Array positions keep their order, so sounds[s] belongs to symbolNames[s];
                // WinSymbolView later picks an entry by reel index.
                sounds[s] = playbackContext.getResourceManager().getSound(symbolNames[s]);
            }
            if (fallbackName != null) {
                fallback = playbackContext.getResourceManager().getSound(fallbackName);
            }
            view = new WinSymbolView(sounds, fallback, playbackContext.getSoundPlayer(), 0, -1, new int[0], 0);
        }

        return view;
    }

    public WinSymbolViewBuilder setFallbackName(String name) {
        fallbackName = name;
        return this;
    }

    public WinSymbolViewBuilder setSymbolNames(String[] names) {
        symbolNames = names;
        return this;
    }

    @Override
    public void load(PlaybackContext playbackContext) {
        // load sounds
        if (symbolNames != null) {
            // Each symbol sound is loaded by the name buildElement fetches it with.
            for (int s = 0; s < symbolNames.length; s++) {
                playbackContext.getResourceManager().getSound(symbolNames[s]);
            }
        }
    }
}
