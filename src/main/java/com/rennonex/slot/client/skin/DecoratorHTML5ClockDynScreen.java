/*
 * Adds the same two clock position entries as DecoratorHTML5Clock, keyed by that class's ids, but
 * at (390, 710).
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class DecoratorHTML5ClockDynScreen extends PassThroughSkin {

	public DecoratorHTML5ClockDynScreen(int order) {
		super(order);
	}

	public DecoratorHTML5ClockDynScreen() {
		// Default order of 400000 when none is given.
		super(400000);
	}
	
	@Override
	public ContainerDescriptor a(ContainerDescriptor child, HandlerChain hc) {
		return child.addBuildable(DecoratorHTML5Clock.clockPosLeft, PositionDescriptor.create().setX(390).setY(710))
			.addBuildable(DecoratorHTML5Clock.clockPosRight, PositionDescriptor.create().setX(390).setY(710));
	}
}
