/*
 * Describes a RoundedRect widget with top and bottom colors and alphas, an offset and three cursor
 * values. Colors default to black and alphas to 255. Width, height and the cursor values use -1
 * for unset and are resolved against the parent in createElement, which passes each color wrapped
 * in a one-element array.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.RoundedRect;
import com.rennonex.ui.widget.Widget;

public final class LabelDescriptor extends Descriptor2 {

    protected ColorValue topColor;

    protected ColorValue bottomColor;

    protected int cursorHeight;

    protected int cursorX;

    protected int cursorY;

    protected int offsetX;

    protected int topAlpha;
    
    protected int bottomAlpha;

    protected LabelDescriptor() {
	offsetX = 0;
	topColor = ColorValue.BLACK;
	bottomColor = ColorValue.BLACK;
	cursorX = -1;
	cursorY = -1;
	cursorHeight = -1;
	topAlpha = 255;
	bottomAlpha = 255;
	this.posX = 0;
	this.posY = 0;
	this.overrideWidth = -1;
	this.overrideHeight = -1;
    }

    public static LabelDescriptor create() {
	return new LabelDescriptor();
    }

    public LabelDescriptor setId(int angle) {
	this.angle = angle;
	return this;
    }

    /**
     * After the Check call, a null color falls back to black.
     */
    public LabelDescriptor setTopColor(ColorDescriptor color) {
	Check.check(color != null, "color is null");
	if (color == null) {
	    this.topColor = ColorValue.BLACK;
	} else {
	    this.topColor = color.getColor();
	}
	return this;
    }

    /**
     * A null alpha descriptor restores the default 255.
     */
    public LabelDescriptor setTopAlpha(AlphaDescriptor topColor) {
	if (topColor == null) {
	    this.topAlpha = 255;
	} else {
	    this.topAlpha = topColor.getAlpha();
	}
	return this;
    }

    @Override
    public Widget createElement(Container parent,
	    PlaybackContext resourceManager) {
	// unset values are derived from the parent size for this call only
	int width = overrideWidth;
	int height = overrideHeight;
	int cy = cursorY;
	int cx = cursorX;
	int ch = cursorHeight;
	if (width == -1) {
	    // Derived values are not stored, so each createElement uses its own parent's size.
	    // For example, parent height 40 gives cursorY 20; with
	    // offsetX 4, cursorX becomes 16 and cursorHeight 40.
	    width = parent.getWidth();
	}
	if (height == -1) {
	    height = parent.getHeight();
	}
	// Each derived value feeds the next. An explicit cursorY of 10, with cursorX and cursorHeight
	// unset and offsetX 0, gives cursorX 10 and cursorHeight 20 whatever the height is.
	if (cy == -1) {
	    cy = height / 2;
	}
	if (cx == -1) {
	    cx = cy - offsetX;
	}
	if (ch == -1) {
	    ch = cy * 2;
	}
	RoundedRect rect = new RoundedRect(parent, posX, posY, width, height,
		offsetX, cy, cx, ch,
		new ColorValue[] { topColor }, new ColorValue[] { bottomColor },
		null, null, topAlpha, bottomAlpha);
	rect.setTag(angle);
	return rect;
    }

    /**
     * Overridden to do nothing, as the base does; createElement here never uses the resource
     * manager.
     */
    @Override
    public void load(PlaybackContext layoutDTO) {
    }

    /**
     * offsetX goes to RoundedRect and is also subtracted from cursorY when cursorX is derived.
     */
    public LabelDescriptor setOffsetX(int offsetX) {
	this.offsetX = offsetX;
	return this;
    }

    public LabelDescriptor setBottomColor(ColorDescriptor color) {
	Check.check(color != null, "color is null");
	if (color == null) {
	    this.bottomColor = ColorValue.BLACK;
	} else {
	    this.bottomColor = color.getColor();
	}
	return this;
    }

    public LabelDescriptor setBottomAlpha(AlphaDescriptor bottomColor) {
	if (bottomColor == null) {
	    this.bottomAlpha = 255;
	} else {
	    this.bottomAlpha = bottomColor.getAlpha();
	}
	return this;
    }
}
