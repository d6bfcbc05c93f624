/*
 * Builds a ReelGroup widget from the size and offset held in BaseLayout, draws every child
 * descriptor into it and then attaches its listeners. Callers chain withSize, withPosition and
 * setContent, call load so the children can initialise, and then call createElement.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.components.reels.ReelGroup;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * The descriptor for the Group container.
 * 
 */
public class GroupDescriptor extends BaseLayout {
	public static GroupDescriptor create() {
		return new GroupDescriptor();
	}

	protected GroupDescriptor() {
		super();
	}

	@Override
	public Widget createElement(Container container, PlaybackContext ctx) {
		// The group gets both the declared width and height and the width and height computed
		// against the parent container.
		ReelGroup group = new ReelGroup(container, super.getWidth(),
				super.getHeight(), super.computeWidth(container),
				super.computeHeight(container));
		super.drawAll(group, ctx);
		// Listeners are attached only after drawAll, so every child widget already exists when the
		// group starts reacting.
		group.attachListeners();
		return group;
	}

	@Override
	public void load(PlaybackContext ctx) {
		super.initChildren(ctx);
	}

	/**
	 * Clears any earlier children first, so the group always holds exactly one content descriptor.
	 */
	public GroupDescriptor setContent(Descriptor2 child) {
		super.children.clear();
		super.children.addElement(child);
		return this;
	}

	public GroupDescriptor withSize(int width, int height) {
		super.setSize(width, height);
		return this;
	}

	public GroupDescriptor withPosition(int x, int y) {
		super.setOffset(x, y);
		return this;
	}
}
