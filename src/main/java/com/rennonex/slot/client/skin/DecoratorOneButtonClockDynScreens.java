/*
 * Moves both DecoratorHTML5Clock slots to x 465, the left one at y 50 and the right one at y 45.
 * Like the other one-button decorators, it uses priority 400000 when none is given.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

/**
 * place the clock in a non-default location
 */
public class DecoratorOneButtonClockDynScreens extends PassThroughSkin {
	
	public DecoratorOneButtonClockDynScreens() {
		super(400000);
	}
	
	public DecoratorOneButtonClockDynScreens(int priority) {
		super(priority);
	}
	
	@Override // from PassThroughSkin
	public ContainerDescriptor a(ContainerDescriptor g,
			HandlerChain chain) {
		return g
				.addBuildable(DecoratorHTML5Clock.clockPosLeft, PositionDescriptor.create().setX(465).setY(50))
				.addBuildable(DecoratorHTML5Clock.clockPosRight, PositionDescriptor.create().setX(465).setY(45));
	}
	
}
