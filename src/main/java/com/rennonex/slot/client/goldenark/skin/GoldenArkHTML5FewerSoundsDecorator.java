/*
 * Replaces the whole highlight caption with one built from a single looping sound and an ending
 * sound. It also clears the black card image of any red/black gamble descriptor.
 */
package com.rennonex.slot.client.goldenark.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.ui.descriptor.Descriptor2;

public class GoldenArkHTML5FewerSoundsDecorator extends PassThroughSkin {

    @Override
    public SymbolHighlightCaption a(SymbolHighlightCaption descriptor, HandlerChain context) {
        // The incoming caption is ignored. The same ending sound is set as both footer and
        // subtitle, with fade time 0.
        return SymbolHighlightCaption.create().addItem("sound/GA_F_Back_loop_20_sec.mp3", 20.0, 16115.0)
            .setFooter("sound/ga_end_3.mp3").setSubtitle("sound/ga_end_3.mp3").setFadeTime(0);
    }

    @Override
    public Descriptor2 g(Descriptor2 descriptor, HandlerChain context) {

        // Any other descriptor type is returned as it came.
        if(descriptor instanceof GambleRedBlackDescriptor) {

            ((GambleRedBlackDescriptor)descriptor).setBlackCardImage((String)null);
        }

        return descriptor;
    }

    public GoldenArkHTML5FewerSoundsDecorator(int alternative) {
        super(alternative);
    }
}
