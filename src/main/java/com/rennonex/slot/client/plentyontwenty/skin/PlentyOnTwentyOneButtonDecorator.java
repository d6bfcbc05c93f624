/*
 * Moves one panel of the main skin's root container horizontally without rebuilding the container.
 */
package com.rennonex.slot.client.plentyontwenty.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.OffsetDescriptor;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class PlentyOnTwentyOneButtonDecorator extends PassThroughSkin
{

	public PlentyOnTwentyOneButtonDecorator(int priority) {
		super(priority);
	}
	// shifts the component with id componentIdTwentyFive horizontally
	@Override
	public ContainerDescriptor a (ContainerDescriptor descriptor, HandlerChain handlers) {
		// Works on the descriptor passed in, so the chain must supply the root built in
		// PlentyOnTwentyDecorator, where componentIdTwentyFive is created.
		return descriptor.addBuildable(GameView.componentIdTwentyFive, OffsetDescriptor.create().setOffsetX(210));
	}
}
