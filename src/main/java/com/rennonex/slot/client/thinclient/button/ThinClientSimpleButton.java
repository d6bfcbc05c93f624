/*
 * Button descriptor that builds a StatefulGroup widget from its stored coordinates. The label is
 * the text expanded through the playback context, the animation comes from enabled, and the tag is
 * the value set by setFrame. applyTo copies text, coordinates and enabled onto another
 * ThinClientSimpleButton, but only the values this instance marks as set.
 */
package com.rennonex.slot.client.thinclient.button;

import com.rennonex.core.log.Check;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.StatefulGroup;

public class ThinClientSimpleButton extends BaseLayout implements Applicable {
	protected String text = null;
	private boolean positionSet = false;
	private boolean secondaryPositionSet = false;
	private boolean enabledSet = false;
	/**
	 * Defaults to true, so a new button's widget is animated unless enabled is changed.
	 */
	protected boolean enabled = true;

	protected ThinClientSimpleButton() {

	}

	public static ThinClientSimpleButton create() {
		ThinClientSimpleButton d = new ThinClientSimpleButton();
		return d;
	}

	@Override
	public Widget createElement(Container container, PlaybackContext playback) {
		// posX, posY, overrideWidth and overrideHeight are passed in that order to the parameters
		// named participantId, slotIndex, width and assignedColor.
		StatefulGroup w = createWidget(container, posX, posY, overrideWidth, overrideHeight);
		// A null text leaves the widget label untouched. Any other text is expanded by the
		// playback context first.
		if (text != null) {
			w.setLabel(playback.expand(text));
		}
		w.setAnimated(enabled);
		w.setTag(angle);

		return w;
	}

	/**
	 * Protected factory hook, so a subclass can return a different StatefulGroup while keeping the
	 * rest of createElement.
	 */
	protected StatefulGroup createWidget(Container container, int participantId,
			int slotIndex,
			int width,
			int assignedColor) {
		return new StatefulGroup(container, participantId, slotIndex, width, assignedColor);
	}

	/**
	 * The frame is stored in angle, and createElement later passes it to setTag.
	 */
	public ThinClientSimpleButton setFrame(int frame) {
		this.angle = frame;
		return this;
	}

	/**
	 * Writes all specified settings to the given instance.
	 */
	@Override
	public void applyTo(Descriptor2 descriptor) {
		// The type test is reported through Check.check and also guards the copy, so a descriptor
		// of another type is never cast.
		boolean bl = descriptor instanceof ThinClientSimpleButton;
		Check.check(bl, "Descriptor is no DSimpleButton");
		if (bl) {
			ThinClientSimpleButton c = (ThinClientSimpleButton) descriptor;
			// Null means the text was not set, so a null here never clears the target's text.
			if (this.text != null) {
				c.text = this.text;
			}
			if (this.positionSet) {
				c.posX = this.posX;
				c.posY = this.posY;
			}
			if (this.secondaryPositionSet) {
				c.overrideWidth = this.overrideWidth;
				c.overrideHeight = this.overrideHeight;
			}
			if (this.enabledSet) {
				c.enabled = this.enabled;
			}

			if (overrideWidth != -1 && overrideHeight != -1) setOffset(overrideWidth, overrideHeight);
			if (posX != -1 && posY != -1) setSize(posX, posY);
		}
	}

	/**
	 * Sets the flag so that applyTo copies these two values onto its target.
	 */
	public ThinClientSimpleButton setSecondaryPosition(int posX, int posY) {
		this.secondaryPositionSet = true;
		this.overrideWidth = posX;
		this.overrideHeight = posY;
		return this;
	}

}
