/*
 * Base for highlight descriptors: construction sets up a bold Arial font descriptor of size 130
 * and a step counter of zero, and subclasses must create the reel component. Optional layout and
 * frame-source builders are held here and drive equality. Two instances are equal only when the
 * superclass comparison passes and both builders match, with null matching only null.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * An abstract utility descriptor for descriptors which provide highlighting.
 * <p>
 * Defines common attributes for highlighting definitions.</p>
 */
public abstract class SymbolHighlight extends Descriptor2 {

    protected final FontDescriptor effectBuilder;
    protected int stepCount;
    protected GridBuilder layout;
    protected CharSpriteBuilder frameSource;

    protected SymbolHighlight() {
	effectBuilder = FontDescriptor.create().setFont(FontFace.ARIAL).setSize(130).setBold();
	stepCount = 0;
    }

    protected abstract AbstractReel createComponent(Container owner, PlaybackContext context, ReelGeometry builder, int angle);

    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	// The inherited comparison runs first, so the inherited attributes must match before the
	// highlight fields are looked at.
	if (!super.equals(obj)) {
	    return false;
	}
	if (!(obj instanceof SymbolHighlight)) {
	    return false;
	}
	SymbolHighlight other = (SymbolHighlight) obj;
	// effectBuilder and stepCount do not take part in the comparison, so two highlights differing
	// only in those are equal.
	if (layout == null) {
	    if (other.layout != null) {
		return false;
	    }
	}
	else if (!layout.equals(other.layout)) {
	    return false;
	}
	if (frameSource == null) {
	    if (other.frameSource != null) {
		return false;
	    }
	}
	else if (!frameSource.equals(other.frameSource)) {
	    return false;
	}
	return true;
    }

}
