/*
 * Skin handler that places the image game/top_logo_tc.jpg into the given container, using the logo
 * layer id defined by DecoratorThinClientLogoAndPaytableOnTopScreen.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientLogoAndPaytableOnTopScreen;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class GoldenSevensDecoratorThinClientIce2015 extends PassThroughSkin
{
  @Override
  public ContainerDescriptor a(ContainerDescriptor container, HandlerChain stack)
  {
    // Whatever addChild returns is passed back along the chain; the stack argument is not read.
    return container.addChild(DecoratorThinClientLogoAndPaytableOnTopScreen.logoLayerId,
        ImageDescriptor2.create().setImageFile("game/top_logo_tc.jpg"));
  }
}
