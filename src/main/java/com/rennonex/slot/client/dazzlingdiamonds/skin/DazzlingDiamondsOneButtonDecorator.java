/*
 * Leaves every hook of PassThroughSkin as inherited except the button panel hook. That hook adds
 * to the given buttons one empty container stored under the GameView id componentIdTwentyFive.
 */
package com.rennonex.slot.client.dazzlingdiamonds.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;

/**
 * Decorator that replaces a single button of the button panel.
 */
public class DazzlingDiamondsOneButtonDecorator extends PassThroughSkin {

    /**
     * Passes the fixed value 400001 up to PassThroughSkin; it is the only setting made at
     * construction.
     */
    public DazzlingDiamondsOneButtonDecorator() {
        super(400001);
    }

    @Override
    public ContainerDescriptor a(ContainerDescriptor buttons, HandlerChain c) {
        // The container is added to the panel passed in and the same panel is returned. It sits at
        // offset (415, 22) and is 260 by 92 in size.
        return buttons.addChild(GameView.componentIdTwentyFive, 
                (Descriptor2) ContainerDescriptor.create()
                .setOffset2(415, 22)
                .setSize2(260, 92))
                ;
    }
}
