/*
 * Ignores the incoming descriptor and returns a new image descriptor for the small game logo JPEG
 * at the origin. Any settings on the old descriptor are dropped.
 */
package com.rennonex.slot.client.reelking.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * Replaces the logo with the small game logo.
 */

public class ReelKingSmallLogoDecorator extends PassThroughSkin {

  @Override
  public Descriptor2 a (Descriptor2 old, HandlerChain handler) {
    return ImageDescriptor2.create()
        .setImageFile("game/small_logo/game_small_logo.jpg")
        .setPosition(0, 0);
  }
}
