/*
 * Adds both DecoratorHTML5Clock clock-position keys to the incoming container descriptor and
 * returns the extended descriptor.
 */
package com.rennonex.slot.client.megajoker.skin;

import com.rennonex.slot.client.skin.DecoratorHTML5Clock;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class MegaJokerDecoratorShowClock extends PassThroughSkin {

	public MegaJokerDecoratorShowClock() {
		// This no-argument constructor uses 400000, whereas MegaJokerClient passes 400001
		// explicitly.
		super(400000);
	}
	
	public MegaJokerDecoratorShowClock(int elanId) {
		super(elanId);
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor oldDescriptor, HandlerChain chain) {
		// The left and right keys get identical coordinates (403, 56), so the clock lands at the
		// same spot whichever key is used.
		return oldDescriptor.
				addBuildable(DecoratorHTML5Clock.clockPosLeft, PositionDescriptor.create().setX(403).setY(56)).
				addBuildable(DecoratorHTML5Clock.clockPosRight, PositionDescriptor.create().setX(403).setY(56))
				;
	}
}
