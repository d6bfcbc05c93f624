/*
 * Returns a fixed small logo image at (0, 0) from a and a feature logo image from b. Both ignore
 * the incoming descriptor.
 */
package com.rennonex.slot.client.bookofradeluxe.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class BookOfRaDeluxeSmallLogoDecorator extends PassThroughSkin {

    @Override
    public Descriptor2 a(Descriptor2 builderSoFar, HandlerChain chain) {
        // This path has no leading slash, unlike the one in b, so it is given as a relative path.
        return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
    }

    @Override
    public Descriptor2 b(Descriptor2 builderSoFar, HandlerChain chain) {
        return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/small_logo/game_feature_small_logo.jpg").setPosition(0, 0);
    }
}
