/*
 * Runs the parent's single-screen setup, then calls setSize2 again with (0, -154), after the
 * parent's (0, -116).
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;

public class DecoratorThinClientSingleScreenDynScreens extends DecoratorThinClientSingleScreen {
	@Override
	public ContainerDescriptor a(ContainerDescriptor screen,
			HandlerChain chain) {
		return super.a(screen, chain)
			.setSize2(0, -154);
	}
}
