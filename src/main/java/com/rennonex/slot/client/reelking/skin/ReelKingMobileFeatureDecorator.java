/*
 * Returns bold Arial at size 400 whatever font comes in. The size 200 and size 300 Georgia fonts
 * built by ReelKingSkin therefore leave this handler as the same font. The layout hook returns its
 * input, as the parent does.
 */
package com.rennonex.slot.client.reelking.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;

/**
 * Decorator for the ReelKing presentation font and layout.
 */

public class ReelKingMobileFeatureDecorator extends ReelKingFeatureDecorator {
  @Override
  public FontDescriptor decorateFont(FontDescriptor old, HandlerChain handler) {
    return FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(400);
  }

  @Override
  public DynamicTextAreaDescriptor decorateLayout(DynamicTextAreaDescriptor old, HandlerChain handler) {
    return old;
  }
}
