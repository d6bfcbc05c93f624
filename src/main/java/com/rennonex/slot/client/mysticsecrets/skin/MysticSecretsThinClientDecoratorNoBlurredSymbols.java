/*
 * Replaces the first reel with one bound to a fixed character-to-image map. When d receives a
 * ReelsBuilder, it asks the HandlerChain for a reel descriptor through createSymbolReels and sets
 * it at reel index 0. Other descriptors pass through unchanged.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

public class MysticSecretsThinClientDecoratorNoBlurredSymbols
        extends PassThroughSkin {

    public ReelDescriptor createSymbolReels(HandlerChain s) {
        // symbolSet() runs twice, so the binding and the position binding get two separate
        // builders holding the same entries.
        return s.buildReelDescriptor().setBinding(symbolSet()).setPositionBinding(symbolSet());
    }

    /**
     * Maps 15 characters to image paths, with '1' mapping to symbols/ten_f.jpg. A new builder is
     * made on each call. Adding a glyph line here changes both bindings, since both call this
     * method.
     */
    protected CharSpriteBuilder symbolSet() {
        return CharSpriteBuilder.create()
                       .addGlyphText('S', "symbols/scholar.jpg")
                       .addGlyphText('E', "symbols/wild_reel_top.jpg")
                       .addGlyphText('B', "symbols/wild_reel_middle.jpg")
                       .addGlyphText('F', "symbols/wild_reel_bottom.jpg")
                       .addGlyphText('N', "symbols/novice.jpg")
                       .addGlyphText('W', "symbols/serving_wench_f.jpg")
                       .addGlyphText('C', "symbols/chalice_f.jpg")
                       .addGlyphText('H', "symbols/candle_holder_f.jpg")
                       .addGlyphText('P', "symbols/parchment_pen_and_ink_f.jpg")
                       .addGlyphText('A', "symbols/ace_f.jpg")
                       .addGlyphText('K', "symbols/king_f.jpg")
                       .addGlyphText('Q', "symbols/queen_f.jpg")
                       .addGlyphText('J', "symbols/jack_f.jpg")
                       .addGlyphText('1', "symbols/ten_f.jpg")
                       .addGlyphText('M', "symbols/mystic_tome.jpg")
                ;
    }
    @Override
    public Descriptor2 d (Descriptor2 descriptor, HandlerChain s) {
        // Only reel 0 is replaced; this line sets no other reel.
        return descriptor instanceof ReelsBuilder ? ((ReelsBuilder)descriptor).setReel(0, createSymbolReels(s)) : descriptor;
    }
}
