package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.highlight.LinkedSymbolGrid;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Defines a wobbling highlight effect on the slot machine's geometry.
 * <p>
 * The animation frames and the secondary frames are taken from separate
 * builders.</p>
 */
public class SymbolHighlightWobble extends Descriptor2 {

    protected SymbolHighlightWobble() {
	overrideWidth = -1;
	overrideHeight = -1;
	/** Defines a scale of 20%. */
	scale = 0.2;
	// Both values are in milliseconds: one 4500 ms wobble cycle and a 3000 ms fade value.
	loopTime = 4500;
	fadeTime = 3000;
	reversed = false;
    }

    public static SymbolHighlightWobble create() {
	return new SymbolHighlightWobble();
    }

    @Override
    public Widget createElement(Container owner, PlaybackContext context) {
	// A loopTime below 100 ms is reported through Check before any geometry is built.
	Check.check(loopTime >= 100, "The wobbling duration shouldn't be less than 100 " +
	    "milliseconds! (loopTime set: " + loopTime + ")");
	ReelGeometry geo = layout.build();
	int w, h;
	// The same width rule applies as for the video highlight: a -1 width derives both dimensions
	// from the geometry and ignores overrideHeight.
	if (overrideWidth == -1) {
	    int dest = geo.count - 1;
	    w = geo.getAnchor(dest) + geo.offset;
	    h = geo.getBoundary(geo.step - 1) + geo.margin;
	}
	else {
	    w = overrideWidth;
	    h = overrideHeight;
	}
	// layout, frameSource and secondaryFrame must all be non-null here, even though load skips
	// null frame builders.
	LinkedSymbolGrid res = new LinkedSymbolGrid(owner, posX, posY, w, h,
	    frameSource.buildSprites(context.getResourceManager()), 
	    secondaryFrame.buildImages(context.getResourceManager()),
	    layout.build(), context.getTimer(), offsetX, offsetY, scale, loopTime);
	res.setTag(angle);
	// Fields map to setters by position: reversed to setAnimate, enabled to setBottomUp, fadeTime
	// to setCellWidth.
	res.setAnimate(reversed);
	res.setBottomUp(enabled);
	res.setCellWidth(fadeTime);
	res.setTransform(colorFilter);
	return res;
    }

    public SymbolHighlightWobble setLoopTime(int value) {
	loopTime = value;
	return this;
    }

    public SymbolHighlightWobble setLayout(GridBuilder builder) {
	this.layout = builder;
	return this;
    }

    public SymbolHighlightWobble setSecondaryFrame(CharGlyphBuilder builder) {
	this.secondaryFrame = builder;
	return this;
    }

    public SymbolHighlightWobble setFrameSource(CharSpriteBuilder builder) {
	this.frameSource = builder;
	return this;
    }

    public SymbolHighlightWobble setReversed(boolean value) {
	reversed = value;
	return this;
    }

    @Override
    public void load(PlaybackContext context) {
	// Missing frame builders are skipped, so load works on a partly configured descriptor.
	if (frameSource!=null)
	    frameSource.loadResources(context.getResourceManager());
	if (secondaryFrame!=null)
	    secondaryFrame.loadResources(context.getResourceManager());
    }

    public SymbolHighlightWobble setFadeTime(int value) {
	fadeTime = value;
	return this;
    }

    /** The border around the source geometry. */
    private int offsetX;
    private int offsetY;
    /** The geometry to render the wobbling into. */
    private GridBuilder layout;
    /** The provider of the background animation frames. */
    private CharSpriteBuilder frameSource;
    private CharGlyphBuilder secondaryFrame;
    private boolean enabled;
    /** The color transform to apply to the wobbling objects. */
    private ColorTransform colorFilter;
    /** The scale of the secondary frames [% / 100]. */
    private double scale;
    /** The duration of one wobbling cycle. */
    private int loopTime;
    private int fadeTime;
    private boolean reversed;
}
