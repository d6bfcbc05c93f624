/*
 * Adds a logo image to the given container under the layer id that
 * DecoratorThinClientLogoAndPaytableOnTopScreen defines.
 */
package com.rennonex.slot.client.dolphinspearl.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientLogoAndPaytableOnTopScreen;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * Declares no constructor, so it is built through PassThroughSkin's no-argument constructor.
 */
public class DolphinsPearlDecoratorThinClientIce2015 extends PassThroughSkin {
  
  /**
   * Returns the same container after addChild. The image path has no leading slash, unlike the
   * other image paths here, and the image gets no position.
   */
  @Override
  public ContainerDescriptor a(ContainerDescriptor _to_decorate,HandlerChain chain) {
    return _to_decorate
        .addChild( 
          DecoratorThinClientLogoAndPaytableOnTopScreen.logoLayerId,
          ImageDescriptor2.create()
          .setImageFile("game/top_logo_tc.jpg")
          
          );
  }
  
  
}
