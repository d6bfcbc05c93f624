/*
 * Adds position entries at (348, 720) for two clock slots to a container descriptor.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.core2.MiscUtil;

public class DecoratorHTML5Clock extends PassThroughSkin {

	/**
	 * These ids come from MiscUtil.nextId when the class initializes, and
	 * DecoratorHTML5ClockDynScreen reuses them.
	 */
	public static final int clockPosLeft = MiscUtil.nextId();
	public static final int clockPosRight = MiscUtil.nextId();
	
	public DecoratorHTML5Clock(int order) {
		super(order);
	}

	public DecoratorHTML5Clock() {
		super(400000);
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor child, HandlerChain hc) {
		return child.addBuildable(clockPosLeft, PositionDescriptor.create().setX(348).setY(720))
			.addBuildable(clockPosRight, PositionDescriptor.create().setX(348).setY(720));
	}
}
