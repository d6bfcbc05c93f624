package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.widget.IntRect;

/**
 * Modifies the result of {@link DecoratorThinClientLogoAndPaytableOnTopScreen}, removing the logo from the top screen.
 * 
 * This one only can be used after using {@link DecoratorThinClientLogoAndPaytableOnTopScreen}.
 */
public class DecoratorThinClientIce2015RemoveLogoOnTopScreenAgain extends PassThroughSkin {
    
    /**
     * Holds the paytable x position as x and the paytable width as width.
     */
    private final IntRect skinConfig;

    /**
     * Construct an instance. 
     * @param config Rect with paytable x position as x and paytable width as width.
     */
    public DecoratorThinClientIce2015RemoveLogoOnTopScreenAgain(IntRect config) {
        skinConfig = config;
    }

    @Override
    public ContainerDescriptor a(final ContainerDescriptor what, final HandlerChain chain) {
        // Unlike DecoratorThinClientLogoAndPaytableOnTopScreen, the paytable gets cell height 0
        // and the full 768 instead of 768 - 130 = 638.
        return what.getChild(DecoratorThinClientLogoAndPaytableOnTopScreen.logoLayerId).addBuildable(GameView.componentIdMeter, 
                PaytableDescriptor.create().setCellSize(getSkinConfig().x, 0).setSpacing(getSkinConfig().width, 768));
    }

    IntRect getSkinConfig() {
        return skinConfig;
    }
}
