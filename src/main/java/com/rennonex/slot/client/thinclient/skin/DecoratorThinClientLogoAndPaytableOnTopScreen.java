/*
 * Rebuilds the top-screen container into three children. The first is a layer holding the base
 * console's logo. The second wraps the incoming container's componentIdNine child after
 * setSize2(0, 646). The third is the chain's paytable, configured from the constructor rect.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.widget.IntRect;

/**
 * Puts the logo on the top screen.
 * Puts paytable on top screen under the logo.
 */
public class DecoratorThinClientLogoAndPaytableOnTopScreen extends PassThroughSkin {

    /**
     * Drawn once from MiscUtil.nextId() when the class initialises.
     * DecoratorThinClientIce2015RemoveLogoOnTopScreenAgain reads it to find this layer.
     */
    public static final int logoLayerId = MiscUtil.nextId();
    
    public static final int getLogoHeight() {
        return 130;
    }
    
    private final IntRect config;

    /**
     * Construct an instance. 
     * @param config Rect with paytable x position as x and paytable width as width.
     */
    public DecoratorThinClientLogoAndPaytableOnTopScreen(IntRect config) {
        this.config = config;
    }

    @Override
    public ContainerDescriptor a(final ContainerDescriptor what, final HandlerChain chain) {
        // The paytable's second setCellSize argument is the 130 logo height, and its second
        // setSpacing argument is 768-130 = 638, so the two add up to 768. The cast fails with
        // ClassCastException if chain.paytable() does not return a PaytableDescriptor.
        return ContainerDescriptor
                .create()
                .addChildAt(ContainerDescriptor
                        .create()
                        .setLayer( logoLayerId )
                        .addChildAt( DecoratorThinClientConsole.buildLogo() ))
                .addChildAt(ContainerDescriptor
                        .create()
                        .addChildAt( what.setSize2( 0, 646 ).getChild(GameView.componentIdNine) ))
                .addChildAt(((PaytableDescriptor) chain.paytable())
                        .setCellSize( getConfig().x, getLogoHeight() )
                        .setSpacing( getConfig().width, 768-getLogoHeight() )
                        .setRowLimit(500)
                        .setPadding(1)
        );
    }

    IntRect getConfig() {
        return config;
    }

}
