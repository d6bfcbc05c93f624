/*
 * Replaces one descriptor with an image descriptor for game/gamble_mobile.jpg.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MysticSecretsDecoratorMobileGamble extends PassThroughSkin {
    public MysticSecretsDecoratorMobileGamble(int contextTypes) {
        super(contextTypes);
    }

    @Override
    public Descriptor2 g (Descriptor2 d, HandlerChain s) {
        // The incoming descriptor is ignored, and a new ImageDescriptor2 is built on every call.
        return ImageDescriptor2.create().setImageFile("game/gamble_mobile.jpg");
    }
}
