/*
 * Thin-client skin step that keeps the parent layer tree and adds game/top_logo_tc.jpg to it under
 * DecoratorThinClientLogoAndPaytableOnTopScreen.logoLayerId.
 */
package com.rennonex.slot.client.justjewelsdeluxe.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientLogoAndPaytableOnTopScreen;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class JustJewelsDeluxeDecoratorThinClientIce2015 extends PassThroughSkin {
    /**
     * Unlike the desktop skin's override, this one adds to parent and returns it instead of
     * building a new tree.
     */
    @Override public ContainerDescriptor a(ContainerDescriptor parent, HandlerChain parentHandlerChain)
    {
        return parent.addChild(DecoratorThinClientLogoAndPaytableOnTopScreen.logoLayerId,
                (Descriptor2)ImageDescriptor2.create().setImageFile("game/top_logo_tc.jpg"));
    }
}
