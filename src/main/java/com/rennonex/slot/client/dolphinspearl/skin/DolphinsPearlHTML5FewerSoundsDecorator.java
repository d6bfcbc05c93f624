/*
 * Clears the black-card image of a red/black gamble descriptor and returns every other descriptor
 * untouched.
 */
package com.rennonex.slot.client.dolphinspearl.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

public class DolphinsPearlHTML5FewerSoundsDecorator extends PassThroughSkin {
  public DolphinsPearlHTML5FewerSoundsDecorator(int newPriority) {
    super(newPriority);
  }
  /**
   * Only GambleRedBlackDescriptor inputs are changed, and they are changed in place. The (String)
   * cast picks the setBlackCardImage overload that takes a String. The same object is returned in
   * both cases.
   */
  @Override
  public Descriptor2 g(Descriptor2 to_decorate,HandlerChain chain) {
    if (to_decorate instanceof GambleRedBlackDescriptor) {
        ((GambleRedBlackDescriptor)to_decorate).setBlackCardImage( 
            (String) null
            );
      }
      return to_decorate;
  }
}
