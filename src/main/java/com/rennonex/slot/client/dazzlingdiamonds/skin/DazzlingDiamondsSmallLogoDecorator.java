package com.rennonex.slot.client.dazzlingdiamonds.skin;

import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.engine.ui.descriptor.ViewDescriptor;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.skin.InjectorContext;
import com.rennonex.slot.client.skin.SkinDecorator;

/**
 * Dazzling Diamonds decorator using the small logo image.
 */
public class DazzlingDiamondsSmallLogoDecorator extends SkinDecorator {
    
    /**
     * A separate id from DazzlingDiamondsMobileAppDecorator.gameId, drawn from the same factory at
     * class initialisation.
     */
    public static final int gameId = Widget.newId();

       
    /**
     * Changing the background of the game
     */
    @Override
    public ViewDescriptor decorateBackground(ViewDescriptor background, InjectorContext c) {
        // Only the background is overridden here. It is the small-logo variant of the game
        // background, anchored at the top-left.
        return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg")
                .setPosition(0, 0);
    }
    
}
