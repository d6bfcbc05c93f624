/*
 * Builds a plain Widget at the inherited position with the override width and height and adds
 * nothing else; SpinnerDescriptor puts it in empty button slots.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Widget;

class BasicDescriptor extends Descriptor2 {

    protected BasicDescriptor() {
    }

    public static BasicDescriptor create() {
	return new BasicDescriptor();
    }

    @Override
    public Widget createElement(Container parent,
	    PlaybackContext resourceManager) {
	Widget container = new Widget(parent, posX, posY, this.overrideWidth,
		this.overrideHeight);
	return container;
    }

}
