/*
 * Replaces the incoming CharSpriteBuilder with the chain's reel-spin configuration, ignoring what
 * was passed to b().
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class DecoratorThinClientNoBlurredSymbols extends PassThroughSkin {
    @Override
    public CharSpriteBuilder b(final CharSpriteBuilder what, final HandlerChain chain) {
        return chain.getReelSpinConfig();
    }
}
