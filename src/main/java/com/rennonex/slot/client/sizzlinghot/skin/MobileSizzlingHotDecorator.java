/*
 * Mobile decorator, added when the mobile property is 1. It adds a buildable container under
 * SIZZLING_VIEW_ID, sized 722 by -13, to the incoming container descriptor, which gives the game
 * view a container to find by that id.
 */
package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.slot.client.sizzlinghot.gui.SizzlingHotGameState;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class MobileSizzlingHotDecorator extends PassThroughSkin {
	@Override
	public ContainerDescriptor a(ContainerDescriptor in, HandlerChain skin) {
        return in.addBuildable(SizzlingHotGameState.SIZZLING_VIEW_ID, (Applicable) ContainerDescriptor.create().setSize2(722, -13));
	}
}
