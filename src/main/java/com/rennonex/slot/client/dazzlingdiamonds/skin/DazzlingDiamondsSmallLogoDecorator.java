/*
 * A skin variant that overrides only the background hook, swapping in the small-logo game image at
 * (0, 0). Every other hook passes through unchanged.
 */
package com.rennonex.slot.client.dazzlingdiamonds.skin;

import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

/**
 * Dazzling Diamonds decorator using the small logo image.
 */
public class DazzlingDiamondsSmallLogoDecorator extends PassThroughSkin {
    
    /**
     * Drawn from Widget when this class initialises, so it differs from the mobile decorator's
     * gameId, which is drawn separately.
     */
    public static final int gameId = Widget.newId();

       
    /**
     * Changing the background of the game
     */
    @Override
    public Descriptor2 a(Descriptor2 background, HandlerChain c) {
        return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg")
                .setPosition(0, 0);
    }
    
}
