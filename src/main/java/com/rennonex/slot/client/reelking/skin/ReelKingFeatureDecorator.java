/*
 * Gives ReelKingSkin a hook for each feature value it builds: both feature fonts, the label text
 * area and the stop, lose and ambient sounds. Every hook returns its input unchanged. A subclass
 * overrides only the hooks it needs, and the skin's loops leave every other value as it was.
 */
package com.rennonex.slot.client.reelking.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.SoundDescriptor;

/**
 * Pass through decorator, so we don't have to override all methods.
 */

public class ReelKingFeatureDecorator extends PassThroughSkin {
  public FontDescriptor decorateFont(FontDescriptor font, HandlerChain handler) {
    return font;
  }

  public SoundDescriptor decorateStopSound(SoundDescriptor old, HandlerChain handler) {
    return old;
  }

  public SoundDescriptor decorateLoseSound(SoundDescriptor old, HandlerChain handler) {
    return old;
  }

  public SoundDescriptor decorateAmbientSound(SoundDescriptor old, HandlerChain handler) {
    return old;
  }

  public DynamicTextAreaDescriptor decorateLayout(DynamicTextAreaDescriptor layout, HandlerChain handler) {
    return layout;
  }
}
