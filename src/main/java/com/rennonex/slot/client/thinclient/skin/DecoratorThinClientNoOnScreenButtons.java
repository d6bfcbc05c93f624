/*
 * Rebuilds the container into two children. The first wraps the incoming container's
 * componentIdNine child after setSize2(0, 646). The second is the chain's paytable, laid out from
 * the constructor rect with no logo layer above it.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.widget.IntRect;

/**
 * Removes all the on-screen buttons.
 */
public class DecoratorThinClientNoOnScreenButtons extends PassThroughSkin {

    private IntRect config;
    
    /**
     * 
     * @param config Rect with paytable x position as x and paytable width as width.
     */
    public DecoratorThinClientNoOnScreenButtons(IntRect config) {
        this.config = config;
    }
    
    @Override
    public ContainerDescriptor a(final ContainerDescriptor what, final HandlerChain chain) {
        // Unlike the logo variant, setCellSize gets 0 and setSpacing gets the full 768 as their
        // second arguments. The cast fails with ClassCastException if chain.paytable() is not a
        // PaytableDescriptor.
        return ContainerDescriptor
                .create()
                .addChildAt(ContainerDescriptor
                        .create()
                        .addChildAt( what.setSize2( 0, 646 ).getChild(GameView.componentIdNine) ))
                .addChildAt(((PaytableDescriptor) chain.paytable())
                        .setCellSize( getConfig().x, 0 )
                        .setSpacing( getConfig().width, 768 )
                        .setRowLimit(500)
                        .setPadding(1)
        );
    }

    IntRect getConfig() {
        return config;
    }

}
