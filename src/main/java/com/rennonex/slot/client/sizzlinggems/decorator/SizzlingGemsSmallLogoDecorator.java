package com.rennonex.slot.client.sizzlinggems.decorator;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * A simple decoration for customizing the look and feel of a SizzlingGems small logo game.
 * <ul>
 * <li> The game background is replaced by a small logo image.
 * </ul>
 * 
 */
public class SizzlingGemsSmallLogoDecorator extends PassThroughSkin {
    /**
     * Creates a SizzlingGemsSmallLogoDecorator.
     */
    public SizzlingGemsSmallLogoDecorator() {
    }
    
    /**
     * Replaces the background with the small logo image.
     * @param a_base  The original children stored in the visual container (ignored).
     * @param a_handler  The next handler in the decoration chain.
     * @return  The small logo background image.
     */
    @Override
    public Descriptor2 a(Descriptor2 a_base, HandlerChain a_handler) {
        // Both arguments are ignored. The small logo image replaces the background outright, and
        // SizzlingGemsDecorator does the same with its own image, so which one shows depends on
        // chain order.
        return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
    }
}
