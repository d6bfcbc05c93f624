/*
 * Overrides both logo hooks with newly created ImageDescriptor2 values that share position (-1, 1)
 * and differ only in their image file.
 */
package com.rennonex.slot.client.queenofheartsdeluxe.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * This decorator replaces the small logos of the game.
 */
public class QueenOfHeartsDeluxeSmallLogoDecorator extends PassThroughSkin {

  /**
   * Builds a new descriptor rather than editing the logo argument; b below follows the same
   * pattern with the feature image.
   */
  @Override
  public Descriptor2 a (Descriptor2 logo, HandlerChain chain) {
    return ImageDescriptor2.create().
        setImageFile("game/small_logo/game_small_logo.jpg").
        setPosition(-1, 1);
  }

  @Override
  public Descriptor2 b (Descriptor2 logo, HandlerChain chain) {
    return ImageDescriptor2.create().
        setImageFile("game/small_logo/game_feature_small_logo.jpg").
        setPosition(-1, 1);
  }
  

}
