/*
 * Replaces two descriptors with the same small-logo image placed at the top-left corner; the
 * second copy is flipped and tinted.
 */
package com.rennonex.slot.client.dolphinspearl.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TransformDescriptor;

public class DolphinsPearlSmallLogoDecorator extends PassThroughSkin{
  /**
   * Ignores the input and returns a new image at 0, 0.
   */
  @Override
  public Descriptor2 a(Descriptor2 _to_decorate,HandlerChain chain) {
      return 
          ImageDescriptor2
          .create()
          .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/game/small_logo/game_small_logo.jpg")
        .setPosition(0, 0)
      ;
    }
  /**
   * Uses the same image and position as a, flipped and tinted with the transform triple 100, 100,
   * 150. That is the same tint that DolphinsPearlThinClientDecorator.b applies.
   */
  @Override
  public Descriptor2 b(Descriptor2 _to_decorate,HandlerChain chain) {
      return 
          ImageDescriptor2
          .create()
          .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/game/small_logo/game_small_logo.jpg")
        .setPosition(0, 0)
        .setFlipped(true)
        .setTint(
        TransformDescriptor.create()
        .setTriple(100, 100, 150))
      ;
    }
}
