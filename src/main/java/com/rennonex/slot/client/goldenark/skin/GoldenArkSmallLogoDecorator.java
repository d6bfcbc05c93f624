/*
 * Replaces two logo descriptors outright with fixed images at (0, 0), ignoring what each override
 * receives.
 */
package com.rennonex.slot.client.goldenark.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.Descriptor2;

public class GoldenArkSmallLogoDecorator extends PassThroughSkin {

    @Override
    public Descriptor2 a(Descriptor2 descriptor, HandlerChain context) {

        return ImageDescriptor2.create()
            .setImageFile("game/small_logo/game_small_logo.jpg")
            .setPosition(0, 0);
    }

    @Override
    public Descriptor2 b(Descriptor2 descriptor, HandlerChain context) {

        // Unlike the first override, this path starts with a slash and the full package folder, so
        // it names the file differently from the relative game/ path above.
        return ImageDescriptor2.create()
            .setImageFile("/com/rennonex/slot/client/goldenark/res/game/small_logo/game_feature_small_logo.jpg")
            .setPosition(0, 0);
    }
}
