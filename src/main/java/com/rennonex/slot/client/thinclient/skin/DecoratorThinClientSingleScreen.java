/*
 * Adjusts the screen container by calling setSize2(0, -116) on the given screen and registering a
 * paytable descriptor with row limit 500 under GameView.componentIdMeter, then returns the same
 * builder.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class DecoratorThinClientSingleScreen extends PassThroughSkin {
	@Override
	public ContainerDescriptor a(ContainerDescriptor screen,
			HandlerChain chain) {
		return screen.setSize2(0, -116)
			.addBuildable(GameView.componentIdMeter, PaytableDescriptor.create().setRowLimit(500));
	}
}
