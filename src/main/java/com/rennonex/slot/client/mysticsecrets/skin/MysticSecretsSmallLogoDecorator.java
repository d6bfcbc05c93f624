/*
 * Returns fixed small-logo image descriptors for two overrides, each placed at (0, 0).
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MysticSecretsSmallLogoDecorator extends PassThroughSkin {
    @Override
    public Descriptor2 a (Descriptor2 descriptor, HandlerChain s) {
        // A new image is built on each call and the input is ignored; this path is relative.
        return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0,0);
    }

    @Override
    public Descriptor2 b (Descriptor2 descriptor, HandlerChain s) {
        // Unlike a, this path starts with a slash and spells out the full package resource
        // directory.
        return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/mysticsecrets/res/game/small_logo/game_feature_small_logo.jpg").setPosition(0,0);
    }
}
