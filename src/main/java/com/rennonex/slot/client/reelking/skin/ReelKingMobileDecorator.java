/*
 * Adapts the slot presentation to a small screen and returns each descriptor it receives after
 * changing it. It gives the paytable entry four bold Verdana sizes, a white fill and a zero-width
 * white thickness. It gives the text area eight bold Verdana sizes. It restyles four paytable
 * items, keyed by ReelKingSlotDecorator ids, with white colours and fixed bounds and positions.
 */
package com.rennonex.slot.client.reelking.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;

/**
 * Fine-tuning the presentation to the small size.
 */

public class ReelKingMobileDecorator extends PassThroughSkin {

  @Override
  public PaytableEntry a (PaytableEntry entry, HandlerChain handler) {
    // Builds on the entry passed in rather than a new one. The four symbol sizes step down by 20,
    // from 210 to 150.
    return entry
        .setThickness(0, ColorDescriptor.create().setWhite())
        
        // fonts from largest to smallest
        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(210))
        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
        .setFill(ColorDescriptor.create().setWhite())
    ;
  }
  
  @Override
  public DynamicTextAreaDescriptor c (DynamicTextAreaDescriptor descriptor, HandlerChain handler) {
    // Eight sizes step down by 10, from 220 to 150, and are added to the descriptor that was
    // passed in.
    return descriptor
    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(220))
    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(210))
    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150));
  }
  
  @Override
  public Descriptor2 k (Descriptor2 descriptor, HandlerChain handler) {
    // The cast throws ClassCastException if another Descriptor2 type arrives. Each item is cast to
    // Applicable to match setItemAt. The order text gets bounds 852 by 28 at 350,102. The title
    // gets bounds 474 by 565 at 282,104. The gamble text gets bounds 136 by 133 at 960,437, with
    // no colour change.
    return ((PaytableDescriptor) descriptor)
        .setItemAt(ReelKingSlotDecorator.paytableTextId, (Applicable) DynamicTextAreaDescriptor.create()
            .setColor(ColorDescriptor.create().setWhite())
            .setOutline(0, ColorDescriptor.create().setWhite()))
        
        .setItemAt(ReelKingSlotDecorator.orderTextId, (Applicable) DynamicTextAreaDescriptor.create()
            .setOutline(0, ColorDescriptor.create().setWhite())
            .setBounds(852, 28).setPosition(350, 102))

        .setItemAt(ReelKingSlotDecorator.paytableTitleId, (Applicable) DynamicTextAreaDescriptor.create()
            .setOutline(0, ColorDescriptor.create().setWhite())
            .setBounds(474, 565).setPosition(282, 104))
            
        .setItemAt(ReelKingSlotDecorator.gambleTextId, (Applicable) DynamicTextAreaDescriptor.create()
            .setBounds(136, 133).setPosition(960, 437))
    ;
  }
  
}
