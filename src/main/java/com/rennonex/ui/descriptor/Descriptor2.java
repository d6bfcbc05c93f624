/*
 * Holds the state the descriptor subclasses share: position, override width and height, a tag
 * value kept in angle, and a hidden flag. Subclasses implement createElement, which turns the
 * descriptor into a Widget under a parent; load does nothing unless overridden.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Widget;

public abstract class Descriptor2 {

    protected int posX;

    protected int posY;

    protected int overrideWidth;

    protected int overrideHeight;

    protected int angle = -1;

    protected boolean hidden = false;

    protected Descriptor2() {
    }

    public abstract Widget createElement(Container parent,
	    PlaybackContext resourceManager);

    public void load(PlaybackContext layoutDTO) {
    }

    /**
     * Equality covers position, override size and angle; hidden is not compared.
     */
    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	if (obj == null) {
	    return false;
	}
	if (!(obj instanceof Descriptor2)) {
	    return false;
	}
	Descriptor2 other = (Descriptor2) obj;
	if (this.overrideHeight != other.overrideHeight) {
	    return false;
	}
	if (this.angle != other.angle) {
	    return false;
	}
	if (this.overrideWidth != other.overrideWidth) {
	    return false;
	}
	if (this.posX != other.posX) {
	    return false;
	}
	if (this.posY != other.posY) {
	    return false;
	}
	return true;
    }
}
