/*
 * Skin handler that positions the highlight group by the reels' y offset and swaps the game
 * background for a fixed image.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class GoldenSevensGaminatorDecorator extends PassThroughSkin
{
  @Override
  public ContainerDescriptor a(ContainerDescriptor container, HandlerChain stack)
  {
    // A getReelsY() of 31 gives x 904; 30 or less gives x 178.
    return container.addBuildable(
        GameView.componentIdHighlightGroup,
        PositionDescriptor.create().setX(
            stack.getReelsY()>30 ? 904 : 178));
  }

  @Override
  public Descriptor2 a(Descriptor2 descriptor, HandlerChain stack)
  {
    // The incoming descriptor is discarded, not modified.
    return ImageDescriptor2.create().setImageFile("game/game_gaminator.jpg");
  }
}
