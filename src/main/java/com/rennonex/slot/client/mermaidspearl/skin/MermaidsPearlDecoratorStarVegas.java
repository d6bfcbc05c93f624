/*
 * Skin handler whose override of a swaps the background for a fixed image.
 */
package com.rennonex.slot.client.mermaidspearl.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MermaidsPearlDecoratorStarVegas extends PassThroughSkin {
    public MermaidsPearlDecoratorStarVegas(int priority) {
        super(priority);
    }

    @Override
    public Descriptor2 a(Descriptor2 background, HandlerChain context)
    {
        // The incoming background and context are ignored, so whatever earlier handlers produced
        // is replaced by game/game_sv.jpg at (0, 0).
        return ImageDescriptor2.create().setImageFile("game/game_sv.jpg").setPosition(0, 0);
    }
}
