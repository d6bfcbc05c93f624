/*
 * Describes a SymbolGrid widget laid out on a GridBuilder geometry, with labels built by a
 * FontBuilder and optional rows of video actions looked up by name. Without an explicit size, the
 * widget size is derived from the geometry's last anchor and last boundary plus its offset and
 * margin. Each string given to addSourceName is a comma-separated list of video names and becomes
 * one row of actions. applyTo copies position, height and enabled only when they were marked as
 * set, plus a non-null listener.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.highlight.SymbolGrid;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

import java.util.Vector;

/**
 * A layered animation highlight which visualizes video resources on the slot
 * machine's geometry.
 */
public final class SymbolHighlightVideo extends Descriptor2 implements Applicable {

    protected SymbolHighlightVideo() {
	overrideWidth = -1;
	overrideHeight = -1;
	shadowed = false;
	mirrored = false;
	visible = false;
	enabled = true;
	enabledSet = false;
    }

    public static SymbolHighlightVideo create() {
	return new SymbolHighlightVideo();
    }

    @Override
    public Widget createElement(Container owner, PlaybackContext context) {
	// layout and listener are both dereferenced here, so they must be set before createElement.
	ReelGeometry geo = layout.build();
	int w, h;
	// Only overrideWidth is tested, so both axes are derived whenever the width is -1. Example: a
	// geometry with count 5 gives w = getAnchor(4) + offset and h = getBoundary(step - 1) +
	// margin.
	if (overrideWidth == -1) {
	    int dest = geo.count - 1;
	    w = geo.getAnchor(dest) + geo.offset;
	    h = geo.getBoundary(geo.step - 1) + geo.margin;
	}
	else {
	    w = overrideWidth;
	    h = overrideHeight;
	}

	// The grid gets the result of a second layout.build() call rather than geo.
	SymbolGrid res = new SymbolGrid(owner, posX, posY, w, h, listener.buildLabels(context
	        .getResourceManager()), layout.build(), context.getTimer(), offsetX, offsetY);
	res.setOverlayIndex(delay);
	res.setShadowed(shadowed);
	Action[][] actionArray = null;
	// Example: source names "a,b" and "c" give a two-row array whose rows hold two actions and one
	// action. With no source names the array passed on stays null.
	if (sourceNames != null) {
	    actionArray = new Action[sourceNames.size()][];
	    for (int i = 0; i < actionArray.length; i++) {
		String[] keys = MiscUtil.split((String) sourceNames.get(i), ",");
		actionArray[i] = new Action[keys.length];
		for (int j = 0; j < keys.length; j++) {
		    actionArray[i][j] = context.getResourceManager().getLoadedVideo(keys[j]);
		}
	    }
	}

	// setMirrored() feeds enableTracking, while setVisible feeds the grid's setMirrored. loop goes
	// to setBottomUp, delay to setOverlayIndex and height to setMaxLevel.
	res.enableTracking(mirrored, actionArray);
	res.setMaxLevel(height);
	res.setTag(angle);
	res.setBottomUp(loop);
	res.setTransform(colorFilter);
	res.setMirrored(visible);
	res.setAnimate(enabled);
	return res;
    }

    public SymbolHighlightVideo setLayer(int value) {
	angle = value;
	return this;
    }

    public SymbolHighlightVideo setPosition(int x, int y) {
	posX = x;
	posY = y;
	// positionSet lets applyTo copy the position; setHeight marks heightSet the same way.
	positionSet = true;
	return this;
    }

    public SymbolHighlightVideo setColorFilter(TransformDescriptor descriptor) {
	if (descriptor == null) {
	    colorFilter = null;
	}
	else {
	    colorFilter = descriptor.getTransform();
	}
	return this;
    }

    public SymbolHighlightVideo setLayout(GridBuilder value) {
	layout = value;
	return this;
    }

    public SymbolHighlightVideo setListener(FontBuilder value) {
	listener = value;
	return this;
    }

    public SymbolHighlightVideo addSourceName(String value) {
	if (sourceNames == null)
	    sourceNames = new Vector();
	sourceNames.add(value);
	return this;
    }

    public SymbolHighlightVideo setVisible(boolean value) {
	visible = value;
	return this;
    }

    @Override
    public void load(PlaybackContext context) {
	if (listener != null)
	    listener.loadTexts(context.getResourceManager());
    }

    public SymbolHighlightVideo enableShadow() {
	shadowed = true;
	return this;
    }

    public SymbolHighlightVideo setHeight(int value) {
	height = value;
	heightSet = true;
	return this;
    }

    public SymbolHighlightVideo setSize(int w, int h) {
	overrideWidth = w;
	overrideHeight = h;
	return this;
    }

    public SymbolHighlightVideo setLoop(boolean value) {
	loop = value;
	return this;
    }

    public SymbolHighlightVideo setMirrored() {
	mirrored = true;
	return this;
    }

    public SymbolHighlightVideo setDelay(int value) {
	delay = value;
	return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyTo(Descriptor2 target) {
	boolean valid = target instanceof SymbolHighlightVideo;
	Check.check(valid, "Descriptor is no DSymbolHighlightVideo");
	if (valid) {
	    SymbolHighlightVideo tmp = (SymbolHighlightVideo) target;
	    // Copying only marked attributes keeps this descriptor's defaults from overwriting values
	    // already on the target.
	    if (positionSet) {
		tmp.posX = this.posX;
		tmp.posY = this.posY;
	    }
	    if (heightSet) {
		tmp.height = this.height;
	    }
	    if (enabledSet) {
		tmp.enabled = this.enabled;
	    }
	    // The listener is shared by reference, so both descriptors then use the same FontBuilder.
	    if (listener != null)
		tmp.listener = listener;
	}
    }

    public SymbolHighlightVideo setOffset(int x, int y) {
	offsetX = x;
	offsetY = y;
	return this;
    }

    /** The border around the source geometry. */
    private int offsetX;
    private int offsetY;
    /** The geometry to render the stripes into. */
    private GridBuilder layout;
    private FontBuilder listener;

    /** Whether the visual height attribute is specified. */
    private boolean heightSet;
    private int height;
    private int delay;

    /** Whether the animation should be created with a drop shadow. */
    private boolean shadowed;

    private boolean positionSet;

    private boolean loop;
    private ColorTransform colorFilter;
    private boolean mirrored;
    private Vector sourceNames;
    private boolean visible;
    private boolean enabled;
    private boolean enabledSet;
}
