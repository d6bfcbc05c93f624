/*
 * Sets the default sound of the stop and lose sounds to an empty string. The ambient sound, fonts
 * and layout pass through unchanged from the parent.
 */
package com.rennonex.slot.client.reelking.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.SoundDescriptor;

/**
 * Clears the stop and lose sounds.
 */

public class ReelKingHTML5AudioTagFeatureDecorator extends ReelKingFeatureDecorator {
  @Override
  public SoundDescriptor decorateStopSound(SoundDescriptor old, HandlerChain handler) {
    return old.setDefaultSound("");
  }
  
  @Override
  public SoundDescriptor decorateLoseSound(SoundDescriptor old, HandlerChain handler) {
    return old.setDefaultSound("");
  }
}
