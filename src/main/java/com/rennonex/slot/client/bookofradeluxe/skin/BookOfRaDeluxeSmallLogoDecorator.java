package com.rennonex.slot.client.bookofradeluxe.skin;

import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.DecoratorChain;
import com.rennonex.slot.client.skin.SkinDecorator;

public class BookOfRaDeluxeSmallLogoDecorator extends SkinDecorator {

    /**
     * Both logos ignore builderSoFar and are placed at (0, 0). The main logo uses a relative path,
     * and the feature logo uses a full package path.
     */
    @Override
    public Descriptor decorateLogo(Descriptor builderSoFar, DecoratorChain chain) {
        return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
    }

    @Override
    public Descriptor decorateFeatureLogo(Descriptor builderSoFar, DecoratorChain chain) {
        return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/small_logo/game_feature_small_logo.jpg").setPosition(0, 0);
    }
}
