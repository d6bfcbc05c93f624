/*
 * Replaces the PayTable.TYPE_WIN item of a paytable with a new text area aligned to the bottom
 * left.
 */
package com.rennonex.slot.client.dolphinspearl.skin;

import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

public class DolphinsPearlDecoratorOneButton extends PassThroughSkin {
  public DolphinsPearlDecoratorOneButton(int newPriority) {
    super(newPriority);
  }
  /**
   * Casts the input to PaytableDescriptor, so any other type throws ClassCastException. The new
   * text area gets bounds 10 by 630, left and bottom alignment, and no position.
   */
  @Override
  public Descriptor2 k(Descriptor2 _to_decorate,HandlerChain chain) {
    return ((PaytableDescriptor)_to_decorate)
      .setItemAt(
          PayTable.TYPE_WIN, 
          DynamicTextAreaDescriptor.create()
          .setHorizontalAlign(HAlign.LEFT)
          .setBounds(10,630)
          .setVerticalAlign(VAlign.BOTTOM))
          
    ;
  }
  
  
}
