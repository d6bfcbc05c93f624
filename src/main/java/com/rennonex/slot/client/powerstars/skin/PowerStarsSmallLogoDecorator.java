/*
 * Replaces the a(Descriptor2) result with the small logo image pinned at 0,0, ignoring both
 * `source` and the HandlerChain.
 */
package com.rennonex.slot.client.powerstars.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class PowerStarsSmallLogoDecorator extends PassThroughSkin {
    /**
    * small logo
    */
    @Override
    public Descriptor2 a (Descriptor2 source, HandlerChain ic) {
        return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0,0);
    }
    
}
