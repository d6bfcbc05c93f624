/*
 * Replaces two descriptors with the same game.jpg background image; only the second one is tinted.
 */
package com.rennonex.slot.client.dolphinspearl.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TransformDescriptor;

public class DolphinsPearlThinClientDecorator extends PassThroughSkin {
  
  /**
   * Ignores the input. No position is set here, unlike the small-logo images, which are placed at
   * 0, 0.
   */
  @Override
  public Descriptor2 a(Descriptor2 _to_decorate,HandlerChain chain) {
    return 
      ImageDescriptor2.create()
      .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/game.jpg")
      
    ;
  }
  
  /**
   * Differs from a only by the tint triple 100, 100, 150.
   */
  @Override
  public Descriptor2 b(Descriptor2 _to_decorate,HandlerChain chain) {
    return 
      ImageDescriptor2.create()
      .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/game.jpg")
      .setTint(
          TransformDescriptor.create()
          .setTriple(100, 100, 150))
      
    ;
  }
  
  
}
