/*
 * Adds a container for GameView.componentIdTwentyFive, sized 348 by 10 with offset (260, 100). The
 * constructor fixes priority 400000.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.slot.client.gui.GameView;

public class DecoratorOneButtonReservedArea extends PassThroughSkin {
    public DecoratorOneButtonReservedArea() {
        super(400000);
    }

    @Override // from PassThroughSkin
    public ContainerDescriptor a(ContainerDescriptor g, HandlerChain chain) {
        return g.addBuildable(GameView.componentIdTwentyFive, (Applicable)
                ContainerDescriptor.create().setSize2(348, 10).setOffset2(260, 100));
    }
}
