/*
 * Describes a Stepper widget whose first two child slots hold button descriptors. setDownButton
 * fills slot 0 and setButton fills slot 1. createElement puts a BasicDescriptor in either empty
 * slot, builds the Stepper, passes it to drawAll, attaches it, and sets wrapping and the tag.
 * applyTo copies the inherited state, plus angle and selected only if their setters were called.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Stepper;
import com.rennonex.ui.widget.Widget;

public final class SpinnerDescriptor extends BaseLayout implements
	Applicable {

    protected boolean selected;

    private boolean angleSet;

    private boolean selectedSet;

    protected SpinnerDescriptor() {
	super();
	// The child list is sized to two here and in each button setter, so slots 0 and 1 can be read
	// and replaced directly.
	children.setSize(2);
    }

    public static SpinnerDescriptor create() {
	return new SpinnerDescriptor();
    }

    @Override
    public Widget createElement(Container parent,
	    PlaybackContext resourceManager) {

	// missing buttons are replaced by empty placeholders
	if (children.elementAt(0) == null) {
	    // The placeholder is stored in children, so it stays there for later createElement calls.
	    children.setElementAt(BasicDescriptor.create(), 0);
	}
	if (children.elementAt(1) == null) {
	    children.setElementAt(BasicDescriptor.create(), 1);
	}
	Check.check(children.elementAt(0) != null, "buttonUp is null");
	Check.check(children.elementAt(1) != null, "buttonDown is null");

	Stepper stepper = new Stepper(parent, getWidth(), getHeight(),
		computeWidth(parent), computeHeight(parent));
	drawAll(stepper, resourceManager);

	stepper.attach();
	stepper.setWrapping(selected);
	stepper.setTag(angle);

	return stepper;
    }

    @Override
    public void load(PlaybackContext layoutDTO) {
	initChildren(layoutDTO);
	// After initChildren, each non-null button slot also has its own load called.
	if (children.elementAt(0) != null) {
	    ((Descriptor2) children.elementAt(0)).load(layoutDTO);
	}
	if (children.elementAt(1) != null) {
	    ((Descriptor2) children.elementAt(1)).load(layoutDTO);
	}
    }

    public SpinnerDescriptor setButton(Descriptor2 button) {
	Check.check(button != null, "dButton is null");

	children.setSize(2);
	children.setElementAt(button, 1);
	return this;
    }

    /**
     * This setId also records angleSet, so applyTo copies the tag only when it was set here.
     */
    public SpinnerDescriptor setId(int value) {
	angleSet = true;
	this.angle = value;
	return this;
    }

    public SpinnerDescriptor setSelected(boolean selected) {
	selectedSet = true;
	this.selected = selected;
	return this;
    }

    @Override
    public void applyTo(Descriptor2 target) {
	boolean ok = target instanceof SpinnerDescriptor;
	Check.check(ok, "Descriptor is no DSpinner");
	if (ok) {
	    SpinnerDescriptor sp = (SpinnerDescriptor) target;
	    copyTo(sp);
	    if (angleSet) {
		sp.angle = angle;
	    }
	    if (selectedSet) {
		sp.selected = selected;
	    }
	}
    }

    public SpinnerDescriptor setPosition(int smallwidth2, int previewheight2) {
	setSize(smallwidth2, previewheight2);
	return this;
    }

    public SpinnerDescriptor setDownButton(Descriptor2 button) {
	Check.check(button != null, "dButton is null");
	children.setSize(2);
	children.setElementAt(button, 0);
	return this;
    }

    public SpinnerDescriptor setSize5(int smallwidth, int width) {
	setOffset(smallwidth, width);
	return this;
    }
}
