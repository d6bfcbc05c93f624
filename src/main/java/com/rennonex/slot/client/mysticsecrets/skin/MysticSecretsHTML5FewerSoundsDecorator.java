/*
 * Appends one sound item to the audio caption and clears the black card image on red/black gamble
 * descriptors.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

public class MysticSecretsHTML5FewerSoundsDecorator extends PassThroughSkin {
    public MysticSecretsHTML5FewerSoundsDecorator(int contextTypes) {
        super(contextTypes);
    }

    @Override
    public SymbolHighlightCaption a (SymbolHighlightCaption descriptor, HandlerChain s) {
        // Appends rather than replaces: items already on the caption stay, and this one, with
        // values 24.0 and 16039.0, is added after them.
        return descriptor.addItem("audio/f_reelspin_complete_small.mp3", 24.0, 16039.0);
    }

    @Override
    public Descriptor2 g (Descriptor2 descriptor, HandlerChain s) {
        // Other descriptor types are returned unchanged. The (String) cast gives the null argument
        // a definite static type for the setter call.
        if (descriptor instanceof GambleRedBlackDescriptor) {
            ((GambleRedBlackDescriptor) descriptor).setBlackCardImage((String) null);
        }
        return descriptor;
    }
}
