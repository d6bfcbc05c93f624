/*
 * Keys highlight layouts and six-slot timing arrays by a symbol char and an index. Each setter
 * fetches or creates the key's array through getTimings and overwrites one slot: 0 start delay, 1
 * end delay, 2 duration, 3 hold time, 5 fallback. Slot 4 keeps 1500 because no setter writes it.
 * createView looks up the layout for a pattern's symbol and count, builds its container and passes
 * the timings to a HighlightWinPresenter. The constructor used depends on whether a music source
 * is given.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.CharIndexMap;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.winpresentation.HighlightWinPresenter;
import com.rennonex.ui.descriptor.AbstractDescriptor;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;

/**
 * Maps symbol and index pairs to highlight descriptors and their timing
 * parameters.
 * <p>
 * Timings that are not set default to 2000/1000/10000/1000/1500/-1.</p>
 */
public class SymbolHighlightMap extends AbstractDescriptor {

    protected SymbolHighlightMap() {
	timings = new CharIndexMap();
	highlights = new CharIndexMap();
    }

    public static SymbolHighlightMap create() {
	return new SymbolHighlightMap();
    }

    public SymbolHighlightMap setStartDelay(char token, int index, int value) {
	int[] container = getTimings(token, index);
	container[0] = value;
	return this;
    }

    public SymbolHighlightMap putHighlight(char token, int index, BaseLayout highlight) {
	this.highlights.put(token, index, highlight);
	return this;
    }

    /**
     * Creates a new animation matching the specified step
     * {@link ReelPattern definition}.
     * 
     * @param pattern
     *            the highlight configuration to create the animation for
     * @return a new widget that displays a highlight animation, or
     *         <code>null</code> if no highlight is registered
     */
    public HighlightWinPresenter createView(Container parent, ReelPattern pattern, 
	Sound musicSource, AbstractLineContainer reels, boolean noWobble, 
	NumberFormatter formatter, PlaybackContext context) {
	BaseLayout tmp;
	// A pattern with no registered layout for its symbol and count yields null instead of a
	// presenter.
	tmp = (BaseLayout) highlights.get(pattern.symbol, pattern.count);
	HighlightWinPresenter res;
	if (tmp == null) {
	    res = null;
	}
	else {
	    Container m = (Container) tmp.createElement(parent, context);
	    // getTimings stores a default array when none exists, so creating a view also registers
	    // timings for that key.
	    int[] container = getTimings(pattern.symbol, pattern.count);
	    int duration = container[2];
	    // Slot 5 replaces the duration only when wobble is allowed and slot 5 holds something
	    // other than -1. Example: slot 2 = 10000 and slot 5 = 4000 with noWobble false gives 4000.
	    // The same values with noWobble true give 10000.
	    if (!noWobble && container[5] != -1)
		duration = container[5];
	    if (musicSource == null) {
		res = new HighlightWinPresenter(context.getTimer(), container[0], container[1], 
		      duration, container[3], container[4], reels, m, formatter);
	    }
	    else {
		res = new HighlightWinPresenter(context.getTimer(), reels, m, musicSource, 
		    context.getSoundPlayer(), container[0], container[1], duration, container[3], 
		    container[4], formatter);
	    }
	}
	return res;
    }

    public void load(PlaybackContext context) {
	// Only chars 0 to 127 are visited, so layouts under higher chars are not loaded by this loop.
	for (char token = 0; token < 128; token++) {
	    if (highlights.hasKey(token)) {
		int count = highlights.size(token);
		for (int level = 0; level < count; level++) {
		    Descriptor2 desc = (Descriptor2) highlights.get(token, level);
		    if (desc != null)
			desc.load(context);
		}
	    }
	}
    }

    /**
     * Returns the stored array itself, so the setters change it in place. A key with no array gets
     * 2000, 1000, 10000, 1000, 1500, -1.
     */
    protected final int[] getTimings(char token, int index) {
	int[] tmp;
	tmp = (int[]) timings.get(token, index);
	if (tmp == null) {
	    tmp = new int[] { 2000, 1000, 10000, 1000, 1500, -1 };
	}
	// The put runs even when the array was found, which stores the same reference again.
	timings.put(token, index, tmp);
	return tmp;
    }

    public SymbolHighlightMap setEndDelay(char token, int index, int value) {
	int[] container = getTimings(token, index);
	container[1] = value;
	return this;
    }

    protected final CharIndexMap getHighlights() {
	return highlights;
    }

    public SymbolHighlightMap setDuration(char token, int index, int value) {
	int[] container = getTimings(token, index);
	container[2] = value;
	return this;
    }

    public SymbolHighlightMap setFallbackIndex(char token, int index, int value) {
	int[] container = getTimings(token, index);
	container[5] = value;
	return this;
    }


    public SymbolHighlightMap setHoldTime(char token, int index, int value) {
	int[] container = getTimings(token, index);
	container[3] = value;
	return this;
    }

    /**
     * The timing parameters of each highlight registered with
     * {@link #putHighlight(char, int, BaseLayout)}, keyed by the symbol and
     * the index.
     */
    private CharIndexMap timings;
    private CharIndexMap highlights;
}
