/*
 * Adjusts a few skin pieces mostly by editing the descriptor passed in rather than building a new
 * one. The reel view gets only its end sound, paytable entries get a five-size font list, and a
 * red/black gamble loses its black card image. The paytable's TYPE_WIN item is replaced by a text
 * layout from buildTextLayout, and the message display and dialog background are rebuilt or taken
 * from the HandlerChain. Both constructors only forward to PassThroughSkin.
 */
package com.rennonex.slot.client.powerstars.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class PowerStarsHTML5Decorator extends PassThroughSkin {
    /**
     * Uses PassThroughSkin's no-argument constructor.
     */
    public PowerStarsHTML5Decorator() {
        super();
    }
    
    /**
     * Passes `level` straight to PassThroughSkin. What it controls is decided there.
     */
    public PowerStarsHTML5Decorator(int level) {
        super (level);
    }
    
    /**
    * reel view builder
    */
    @Override
    public ReelViewBuilder a (ReelViewBuilder source, HandlerChain ic) {
        // Keeps all settings already on `source` and only sets the output0_50.mp3 end sound with
        // 50.0, 300 and 300.
        return source.setSpinWithEnd("sound/output0_50.mp3",50.0,300,300);
    }
    
    /**
    * paytable entry
    */
    @Override
    public PaytableEntry a (PaytableEntry source, HandlerChain ic) {
        // Clears the existing font list and adds five sizes from 220 down to 100 in steps of 30.
        // Thickness, origin, fill and alignment on `source` are left as they were.
        return source
            .clearSymbols()
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(220))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
        ;
    }
    
    /**
     * A 100×170 text area at 1032,500 with six sizes from 180 down to 100, in 248,244,136 with a
     * 2-wide black outline. k() calls it and then sets bounds to 0,1 and position to 1232,50.
     */
    public DynamicTextAreaDescriptor buildTextLayout () {
        return DynamicTextAreaDescriptor.create().setBounds(100,170).setPosition(1032,500)
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
            .setColor(ColorDescriptor.create().setRgbComponents(248,244,136))
            .setOutline(2,ColorDescriptor.create().setRgbComponents(0,0,0))
        ;
    }
    
    /**
    * PowerstarsModal dialog background image
    */
    @Override
    public Descriptor2 b (Descriptor2 source, HandlerChain ic) {
        // Returns the HandlerChain's background in place of `source`.
        return ic.getBackground();
    }
    
    /**
    * message display
    */
    @Override
    public DynamicTextAreaDescriptor c (DynamicTextAreaDescriptor source, HandlerChain ic) {
        // Uses the same bounds, position, colour and outline as buildTextLayout, but builds its
        // own list of eight sizes from 270 down to 124. Editing one does not change the other.
        return DynamicTextAreaDescriptor.create().setBounds(100,170).setPosition(1032,500)
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(270))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(250))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(210))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(134))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(124))
            .setColor(ColorDescriptor.create().setRgbComponents(248,244,136))
            .setOutline(2,ColorDescriptor.create().setRgbComponents(0,0,0))
        ;
    }
    
    /**
    * gamble display without the black card image
    */
    @Override
    public Descriptor2 g (Descriptor2 source, HandlerChain ic) {
        // Only a GambleRedBlackDescriptor is changed. Any other type is returned as is, and the
        // same `source` object comes back in both cases. The (String) cast selects the String
        // overload of setBlackCardImage for the null.
        if (source instanceof GambleRedBlackDescriptor) {
            ((GambleRedBlackDescriptor) source).setBlackCardImage((String) null);
        }
        return source;
    }
    
    /**
    * paytable
    */
    @Override
    public Descriptor2 k (Descriptor2 source, HandlerChain ic) {
        // The cast assumes `source` is a PaytableDescriptor; anything else throws
        // ClassCastException. The item stored under PayTable.TYPE_WIN is replaced by a centred,
        // top-aligned text layout that is also put on the TYPE_WIN layer.
        return ((PaytableDescriptor) source)
            .setItemAt(PayTable.TYPE_WIN,(Applicable) buildTextLayout()
                .setVerticalAlign(VAlign.TOP)
                .setHorizontalAlign(HAlign.CENTER)
                .setLayer(PayTable.TYPE_WIN)
                .setBounds(0,1)
                .setPosition(1232,50)
            );
    }
    
}
