/*
 * Restyles the paytable entry, label text areas, gamble button and paytable layout. The labels
 * share a centered yellow base with a width 1 black outline and margins of 1. The entry gets
 * borders and three symbol sizes. The paytable gets a font size, a gray win text and new title and
 * close button heights.
 */
package com.rennonex.slot.client.reelking.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

/**
 * Adjusts label styles, paytable entries and paytable layout for better readability.
 */

public class ReelkingImprovedReadabilityDecorator extends PassThroughSkin {
  public ReelkingImprovedReadabilityDecorator(int handlerIndex) {
    super(handlerIndex);
  }

  /**
   * A new descriptor on every call, so fonts added by c never pile up across calls.
   */
  private DynamicTextAreaDescriptor baseLabelStyle() {
    return DynamicTextAreaDescriptor.create()
    .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
    .setColor(ColorDescriptor.create().setRgbComponents(255,255,0))
    .setOutline(1, ColorDescriptor.create().setRgbComponents(0,0,0))
    .setMargins(1, 1, 1, 1)
    ;
 }
  
  @Override
  public PaytableEntry a (PaytableEntry entry, HandlerChain handler) {
    // Symbols are cleared before sizes 190, 140 and 100 are added, so these calls must keep this
    // order. The origin is set to 180,110.
    return entry
        .clearSymbols()
        .setBordersVisible(true)
        .setOrigin(180, 110)
        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
        .setFill(ColorDescriptor.create().setWhite())
        .setThickness(0, ColorDescriptor.create().setWhite())
        .setFont(HAlign.CENTER)
        .setStyle(VAlign.CENTER)
        .setSize(26)
    ;
  }
  
  @Override
  public DynamicTextAreaDescriptor c (DynamicTextAreaDescriptor descriptor, HandlerChain handler) { 
    // Ignores what it receives and returns the base style plus sizes 175, 160 and 150.
    return baseLabelStyle()
    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175))
    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150));
  }
  
  @Override
  public Descriptor2 g(Descriptor2 descriptor, HandlerChain handler) {
    // Only gamble single-button descriptors change: the base image is set to null and a text area
    // with bounds 0 by 30 is added for the default mode.
    if (descriptor instanceof GambleSingleButtonDescriptor) {
      ((GambleSingleButtonDescriptor) descriptor)
          .setBaseImage(null)
          .addDescriptorAt(AbstractComponent.DEFAULT_MODE, DynamicTextAreaDescriptor.create().setBounds(0, 30));
    }

    return descriptor;
  }
  
  @Override
  public Descriptor2 k (Descriptor2 descriptor, HandlerChain handler) {
    // The cast throws ClassCastException for another descriptor type. The win text gets gray with
    // a width 2 white outline. The title and close button only get y positions, 555 and 512.
    return ((PaytableDescriptor) descriptor)
        .setFontSize(637)
        
        .setItemAt(PayTable.TYPE_WIN, (Applicable) DynamicTextAreaDescriptor.create()
            .setOutline(2, ColorDescriptor.create().setWhite())
            .setColor(ColorDescriptor.create().setGray()))
            
        .setItemAt(ReelKingSlotDecorator.paytableTitleId, PositionDescriptor.create().setY(555))
        .setItemAt(ReelKingSlotDecorator.closeButtonId, PositionDescriptor.create().setY(512))
    ;
  }
  
}
