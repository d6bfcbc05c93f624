/*
 * Ignores the ambient sound built so far and returns a new descriptor for a different mp3. Fonts,
 * layout and the other sounds pass through unchanged.
 */
package com.rennonex.slot.client.reelking.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.SoundDescriptor;

/**
 * Replaces the ambient sound.
 */

public class ReelKingHTML5CommonFeatureDecorator extends ReelKingFeatureDecorator {
  @Override
  public SoundDescriptor decorateAmbientSound(SoundDescriptor old, HandlerChain handler) {
    return SoundDescriptor.create().setDefaultSound("sound/hrpsilpbx4.mp3");
  }
}
