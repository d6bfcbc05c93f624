/*
 * Builds a HighlightGroup at posX/posY and creates each child descriptor inside it in insertion
 * order, then tags the group with the value given to setLayer. Width and height come from
 * setSize8; while either stays -1, that axis uses the owner's space remaining past the position.
 * load is forwarded to every child, and applyTo copies this descriptor onto another multiplexer.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.components.highlight.HighlightGroup;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * A descriptor that can be used to display a
 * {@link HighlightGroup highlighter group}.
 * <p>
 * The widget offers methods to insert components for the highlighting
 * animations.</p>
 */
public final class SymbolHighlightMultiplexer extends BaseLayout implements Applicable {

    protected SymbolHighlightMultiplexer() {
	overrideWidth = -1;
	overrideHeight = -1;
    }

    public static SymbolHighlightMultiplexer create() {
	return new SymbolHighlightMultiplexer();
    }

    @Override
    public Widget createElement(Container owner, PlaybackContext context) {
	int w = overrideWidth;
	int h = overrideHeight;
	// Example: an owner 800 wide with posX 100 gives width 700. Each axis falls back on its own,
	// so setSize8(300, -1) fixes only the width.
	if (w == -1)
	    w = owner.getWidth() - posX;
	if (h == -1)
	    h = owner.getHeight() - posY;
	HighlightGroup m = new HighlightGroup(owner, posX, posY, w, h);
	// Children receive the group as their owner, so their positions are relative to it.
	for (int i = 0; i < children.size(); i++) {
	    Descriptor2 desc = (Descriptor2) children.elementAt(i);
	    desc.createElement(m, context);
	}
	m.setTag(angle);
	return m;
    }

    @Override
    public void load(PlaybackContext context) {
	for (int i = 0; i < children.size(); i++) {
	    Descriptor2 desc = (Descriptor2) children.elementAt(i);
	    desc.load(context);
	}
    }

    /**
     * Adds a highlighting element to the widget.
     * 
     * @param component
     *            the element to add
     * @return this for further modification
     */
    public SymbolHighlightMultiplexer add(Descriptor2 component) {
	children.addElement(component);
	return this;
    }

    public SymbolHighlightMultiplexer setLayer(int value) {
	angle = value;
	return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyTo(Descriptor2 target) {
	// For a target of another type Check.check receives false. If that call returns, the target is
	// left unchanged.
	boolean valid = target instanceof SymbolHighlightMultiplexer;
	Check.check(valid, "Descriptor is no DSymbolHighlightMultiplexer");
	if (valid) {
	    copyTo((SymbolHighlightMultiplexer) target);
	}
    }

    public SymbolHighlightMultiplexer setPosition(int x, int y) {
	posX = x;
	posY = y;
	return this;
    }

    public SymbolHighlightMultiplexer setSize8(int w, int h) {
	overrideWidth = w;
	overrideHeight = h;
	return this;
    }
}
