package com.rennonex.slot.client.gui.builders;

import com.rennonex.ui.descriptor.Descriptor2;

import java.util.Hashtable;

/**
 * An abstract utility type for the {@link SymbolHighlightText} family.
 */
public abstract class SymbolHighlightTextBase extends Descriptor2 {
    
    /**
     * maxIndex starts at 0, so at least one entry is always built even when no text was added. All
     * four display parts start enabled.
     */
    protected SymbolHighlightTextBase() {
	overrideWidth = 200;
	overrideHeight = 100;
	maxIndex = 0;
	borderEnabled = true;
	captionEnabled = true;
	textEnabled = true;
	frameEnabled = true;
    }

    protected final int getMaxIndex() {
        return maxIndex;
    }

    /**
     * The key is the decimal string of the index. Reusing an index replaces the earlier token.
     */
    protected void putText(int index, String token) {
	this.getTexts().put(Integer.toString(index), token);
	updateMaxIndex(index);
    }

    protected void setLayout(GridBuilder value) {
	this.layout = value;
    }
    
    /**
     * This returns the live table. Entries put through it bypass updateMaxIndex and are only read
     * up to maxIndex.
     */
    public final Hashtable getTexts() {
	return texts;
    }

    /**
     * Returns the geometry of the labels to display.
     * 
     * @return the geometry builder
     */
    public final GridBuilder getLayout() {
	return layout;
    }
    
    /**
     * Defines the display position in pixel.
     * 
     * @param x
     * @param y
     */
    protected void setPosition(int x, int y) {
	posX = x;
	posY = y;
    }
    
    /**
     * Defines the display dimensions in pixel.
     * 
     * @param w
     * @param h
     */
    protected void setSize(int w, int h) {
	overrideWidth = w;
	overrideHeight = h;
    }
    
    public final boolean isFrameEnabled() {
	return frameEnabled;
    }
    
    public final boolean isTextEnabled() {
	return textEnabled;
    }
    
    /**
     * The value becomes angle, which the text widget uses as its tag.
     */
    protected void setIndex(int value) {
	this.angle = value;
    }

    public final boolean isCaptionEnabled() {
	return captionEnabled;
    }

    /**
     * maxIndex only grows. Negative indices never lower it, and replaced entries never shrink it.
     */
    protected void updateMaxIndex(int index) {
	this.maxIndex = Math.max(this.maxIndex, index);
    }
    
    public final boolean isBorderEnabled() {
	return borderEnabled;
    }
    
    /**
     * Maps a slot item index to the string to display.
     */
    protected Hashtable texts = new Hashtable();
    /** The geometry of the labels to display. */
    protected GridBuilder layout;
    protected boolean borderEnabled;
    protected boolean captionEnabled;
    protected boolean textEnabled;
    protected boolean frameEnabled;
    /** The largest slot item index that was added for a text. */
    private int maxIndex;
}
