/*
 * Skin handler that hands on the twenty component nested under the highlight group instead of the
 * container it was given.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;

public class GoldenSevensThinClientDecorator extends PassThroughSkin
{
  @Override
  public ContainerDescriptor a(ContainerDescriptor container, HandlerChain stack)
  {
    // The outer container itself is not returned.
    return container
      .getChild(GameView.componentIdHighlightGroup)
      .getChild(GameView.componentIdTwenty);
  }
}
