/*
 * Describes an empty Widget used as a spacer, with its tag taken from angle. It can copy its set
 * size and position onto another SpacerDescriptor.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Widget;

public class SpacerDescriptor extends Descriptor2 implements Applicable {

    /**
     * Set by setPosition; applyTo copies the position only when it is true.
     */
    private boolean filled;

    protected SpacerDescriptor() {
	super();
	this.overrideWidth = -1;
	this.overrideHeight = -1;
    }

    public static SpacerDescriptor create() {
	return new SpacerDescriptor();
    }

    public SpacerDescriptor setId(int size) {
	this.angle = size;
	return this;
    }

    public SpacerDescriptor setPosition(int x, int y) {
	posX = x;
	posY = y;
	filled = true;
	return this;
    }

    @Override
    public Widget createElement(Container parent,
	    PlaybackContext resourceManager) {

	// Unset sizes become 0, so a spacer without setSize takes up no space.
	int finalwidth = overrideWidth == -1 ? 0 : overrideWidth;
	int finalheight = overrideHeight == -1 ? 0 : overrideHeight;
	Widget spacer = new Widget(parent, posX, posY, finalwidth, finalheight);
	spacer.setTag(angle);
	return spacer;
    }

    public SpacerDescriptor setSize(int smallwidth, int previewheight) {
	overrideWidth = smallwidth;
	overrideHeight = previewheight;
	return this;
    }

    /**
     * Width and height are copied only when they are not -1; the angle tag is never copied.
     */
    @Override
    public void applyTo(Descriptor2 target) {
	boolean ok = target instanceof SpacerDescriptor;
	Check.check(ok, "Descriptor is no DSpacerObject");
	if (ok) {
	    SpacerDescriptor child = (SpacerDescriptor) target;

	    if (this.overrideWidth != -1) {
		child.overrideWidth = overrideWidth;
	    }

	    if (this.overrideHeight != -1) {
		child.overrideHeight = overrideHeight;
	    }

	    if (filled) {
		child.posX = this.posX;
		child.posY = this.posY;
	    }
	}
    }
}
