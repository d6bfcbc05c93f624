/*
 * Describes a ProgressRing widget from three colors, a FontDescriptor pattern, a corner pair, and
 * filled and stretched flags. Setters store values and return this. createElement applies the
 * pattern through the resource manager and turns it into a TextMeasurer. It then builds the ring
 * with the colors, measurer and filled flag, and finally passes the corner pair and stretched to
 * setProgress. A pattern must be set before createElement, which dereferences it.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ProgressRing;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Widget;

public class FrameDescriptor extends Descriptor2 {

    ColorValue topColor;

    ColorValue bottomColor;

    ColorValue sideColor;

    int cornerWidth;

    int cornerHeight;

    FontDescriptor pattern;

    boolean filled;

    boolean stretched;

    /**
     * All three colors start as white, and corner -1 means unset.
     */
    protected FrameDescriptor() {
	topColor = ColorValue.WHITE;
	bottomColor = ColorValue.WHITE;
	sideColor = ColorValue.WHITE;
	cornerWidth = -1;
	cornerHeight = -1;
	filled = false;
	stretched = false;
    }

    public static FrameDescriptor create() {
	return new FrameDescriptor();
    }

    public FrameDescriptor setPosition(int posX, int posY) {
	this.posX = posX;
	this.posY = posY;
	return this;
    }

    /**
     * Only the resolved ColorValue is kept, not the descriptor.
     */
    public FrameDescriptor setTopColor(ColorDescriptor topColor) {
	this.topColor = topColor.getColor();
	return this;
    }

    public FrameDescriptor setPattern(FontDescriptor pattern) {
	this.pattern = pattern;
	return this;
    }

    public FrameDescriptor setFilled(boolean filled) {
	this.filled = filled;
	return this;
    }

    @Override
    public Widget createElement(Container parent,
	    PlaybackContext resourceManager) {
	pattern.apply( resourceManager.getResourceManager());
	TextMeasurer textmeter = pattern.toFont( resourceManager.getResourceManager());

	// without an explicit corner the position is used
	int width = cornerWidth;
	int height = cornerHeight;
	// If either corner value is -1, both are replaced. With cornerWidth 12, cornerHeight -1 and
	// position (5, 8), setProgress receives 5 and 8.
	if (cornerWidth == -1 || cornerHeight == -1) {
	    // The fallback applies to this call only; the fields stay unset, so later calls use
	    // the current position.
	    width = posX;
	    height = posY;
	}

	ProgressRing ring = new ProgressRing(parent, posX, posY,
		overrideWidth, overrideHeight, topColor, textmeter,
		bottomColor, sideColor, filled);
	ring.setProgress(width, height, stretched);

	return ring;
    }

    public FrameDescriptor setCorner(int width, int height) {
	this.cornerWidth = width;
	this.cornerHeight = height;
	return this;
    }

    public FrameDescriptor setBottomColor(ColorDescriptor value) {
	this.bottomColor = value.getColor();
	return this;
    }

    public FrameDescriptor setStretched(boolean stretched) {
	this.stretched = stretched;
	return this;
    }

    public FrameDescriptor setSideColor(ColorDescriptor color) {
	this.sideColor = color.getColor();
	return this;
    }
}
