/*
 * Replaces the small logo with one fixed image at (0, 0) and ignores the descriptor it is given.
 */
package com.rennonex.slot.client.theroyals.decorator;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class TheRoyalsSmallLogoDecorator extends PassThroughSkin {

    /**
     * The handler chain is not consulted either.
     */
    @Override
    public Descriptor2 a(final Descriptor2 smallLogo, final HandlerChain handlers) {
        return ImageDescriptor2.create()
                .setImageFile("game/small_logo/game_small_logo.jpg")
                .setPosition(0, 0);
    }

}
