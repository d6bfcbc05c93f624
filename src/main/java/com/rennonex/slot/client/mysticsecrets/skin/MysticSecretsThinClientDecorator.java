/*
 * Replaces two descriptors with fixed image descriptors, game/game_tc.jpg from a and
 * game/game_feature_tc.jpg from b.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MysticSecretsThinClientDecorator extends PassThroughSkin {

    @Override
    public Descriptor2 a (Descriptor2 descriptor, HandlerChain s) {
        // Each call builds a new ImageDescriptor2 and ignores the descriptor passed in; b behaves
        // the same way.
        return ImageDescriptor2.create().setImageFile("game/game_tc.jpg");
    }

    @Override
    public Descriptor2 b (Descriptor2 descriptor, HandlerChain s) {
        return ImageDescriptor2.create().setImageFile("game/game_feature_tc.jpg");
    }

}
