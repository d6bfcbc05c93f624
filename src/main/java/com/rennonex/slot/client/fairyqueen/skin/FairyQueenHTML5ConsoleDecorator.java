/*
 * Skin handler that forwards the orientation to its parent and, in hook a, adds a buildable under
 * the shared footer id, positioned at y 712, to the given container.
 */
package com.rennonex.slot.client.fairyqueen.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;

public class FairyQueenHTML5ConsoleDecorator extends PassThroughSkin {
	/**
	 * The orientation is only passed to the parent constructor; this class keeps no state of its
	 * own.
	 */
	public FairyQueenHTML5ConsoleDecorator(int orientation) {
		super(orientation);
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor object, HandlerChain skin) {
		return object.addBuildable(StarVegasSlotDecorator.footerId, PositionDescriptor.create().setY(712));
	}

}
