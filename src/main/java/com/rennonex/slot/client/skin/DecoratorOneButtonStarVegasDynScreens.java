/*
 * Positions the header at (120, 30) through the container hook and adds a position modifier with y
 * 153 to the reel frame through the info-panel hook. Both overrides return the builder's own
 * chained result.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;

/**
 * place the frame in a non-default location
 */
public class DecoratorOneButtonStarVegasDynScreens extends PassThroughSkin {
	
	public DecoratorOneButtonStarVegasDynScreens(int priority) {
		super(priority);
	}
	
	@Override // from PassThroughSkin
	public ContainerDescriptor a(ContainerDescriptor descr, HandlerChain chain) {
		return descr.addBuildable(StarVegasSlotDecorator.headerId, PositionDescriptor.create().setX(120).setY(30));
	}
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder pt, HandlerChain chain) {
		return pt
				.applyModifier(DecoratorOneButton.reelFrameId, PositionDescriptor.create().setY(153));
		
	}
	
}
