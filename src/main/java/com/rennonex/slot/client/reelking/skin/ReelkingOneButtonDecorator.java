/*
 * For the one-button variant, moves the paytable's order text to x 840 with a position descriptor
 * that sets only x. The incoming descriptor must be a PaytableDescriptor, or the cast throws
 * ClassCastException.
 */
package com.rennonex.slot.client.reelking.skin;

import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;

/**
 * Paytable layout for the one-button variant.
 */

public class ReelkingOneButtonDecorator extends PassThroughSkin {
  public ReelkingOneButtonDecorator(int handlerIndex) {
    super(handlerIndex);
  }
  
  @Override
  public Descriptor2 k (Descriptor2 descriptor, HandlerChain handler) {
    return ((PaytableDescriptor) descriptor)
        .setItemAt(ReelKingSlotDecorator.orderTextId, PositionDescriptor.create().setX(840))
    ;
  }
}
