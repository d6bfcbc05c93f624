/*
 * Adds a logo image to a container descriptor under the layer id that
 * DecoratorThinClientLogoAndPaytableOnTopScreen defines.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientLogoAndPaytableOnTopScreen;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MysticSecretsDecoratorThinClientIce2015
        extends PassThroughSkin {

    @Override
    public ContainerDescriptor a (ContainerDescriptor descriptor, HandlerChain s) {
        // The child is keyed by the shared logoLayerId constant rather than a local id. A new
        // ImageDescriptor2 for game/top_logo_tc.jpg is created on each call.
        return descriptor.addChild(DecoratorThinClientLogoAndPaytableOnTopScreen.logoLayerId,
                                          (Descriptor2) ImageDescriptor2.create().setImageFile("game/top_logo_tc.jpg"));
    }

}
