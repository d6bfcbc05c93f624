/*
 * Skin handler with two overrides of a. One adds a sized container under GameView.componentIdTen
 * to the game container, and the other replaces the logo with a fixed small-logo image.
 */
package com.rennonex.slot.client.mermaidspearl.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MermaidsPearlSmallLogoDecorator extends PassThroughSkin {

    @Override
    public ContainerDescriptor a(ContainerDescriptor game, HandlerChain context) {
        // The second size argument works out to reels Y minus 19; with getReelsY() at 700 it is
        // 681.
        return game.addBuildable(GameView.componentIdTen, (Applicable) ContainerDescriptor.create().setSize2(0, context.getReelsY() - 24 + 5));
    }

    @Override
    public Descriptor2 a(Descriptor2 logo, HandlerChain context) {
        // The incoming logo is ignored and a new image at (0, 0) is returned.
        return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
    }

}
