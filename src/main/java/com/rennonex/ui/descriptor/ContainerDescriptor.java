/*
 * Describes a plain container. createElement builds a Container through the createView hook and
 * then draws all children into it, and load initialises the children. The remaining methods wrap
 * BaseLayout operations and return this, or the cast result, for chaining.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

public class ContainerDescriptor extends BaseLayout implements Applicable {

	protected ContainerDescriptor() {
	}

	public static ContainerDescriptor create() {
		return new ContainerDescriptor();
	}

	@Override
	public Widget createElement(Container parent, PlaybackContext ctx) {
		// The view is created before drawAll so the children are built with it as their parent.
		Container container = createView(parent, getWidth(), getHeight(),
				computeWidth(parent), computeHeight(parent));
		drawAll(container, ctx);
		return container;
	}

	/**
	 * Subclasses can override this to supply another Container type; the arguments reach the
	 * constructor in the same order.
	 */
	protected Container createView(Container parent, int width, int height,
			int x, int y) {
		return new Container(parent, width, height, x, y);
	}

	@Override
	public void load(PlaybackContext ctx) {
		initChildren(ctx);
	}

	public ContainerDescriptor setScale2(double scaleX, double scaleY) {
		setScale(scaleX, scaleY);
		return this;
	}

	public ContainerDescriptor addBuildable(int offset, Applicable buildable) {
		// The cast works only if applyModifierById returns a ContainerDescriptor; any other type
		// throws ClassCastException.
		return (ContainerDescriptor) applyModifierById(offset, buildable);
	}

	public ContainerDescriptor addChild(int offset, Descriptor2 buildable) {
		return (ContainerDescriptor) replaceChild(offset, buildable);
	}

	public ContainerDescriptor addChildAt(Descriptor2 buildable) {
		addChild(buildable);
		return this;
	}

	public ContainerDescriptor setBorder(TransformDescriptor desc) {
		setBackground(desc);
		return this;
	}

	public ContainerDescriptor setVisible2(boolean b) {
		setEnabled(b);
		return this;
	}

	public ContainerDescriptor setLayer(int i) {
		angle = i;
		return this;
	}

	@Override
	public void applyTo(Descriptor2 other) {
		boolean hasDefaultType = (other instanceof ContainerDescriptor);
		Check.check(hasDefaultType, "Descriptor is no DContainer");
		if (hasDefaultType) {
			ContainerDescriptor desc = (ContainerDescriptor) other;
			// This class declares no fields of its own, so applyTo copies only what copyTo covers.
			copyTo(desc);
		}
	}

	public ContainerDescriptor getChild(int index) {
		// Goes through removeChild(index) and casts its result, under the same cast rule as
		// addBuildable.
		return (ContainerDescriptor) removeChild(index);
	}

	public ContainerDescriptor setSize2(int x, int y) {
		setSize(x, y);
		return this;
	}

	public ContainerDescriptor setEnabled2(boolean b) {
		setVisible(b);
		return this;
	}

	public ContainerDescriptor setOffset2(int offset, int offset2) {
		setOffset(offset, offset2);
		return this;
	}

	public ContainerDescriptor applyLayout() {
		clearChildren();
		return this;
	}

	public ContainerDescriptor setAnchor(int x, int y) {
		setOverrideSize(x, y);
		return this;
	}

	@Override
	public ContainerDescriptor addChild(Descriptor2 child) {
		super.addChild(child);
		return this;
	}
}
