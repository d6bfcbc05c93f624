/*
 * Builds the ReelKing feature fonts, label text area and sounds from fixed base descriptors. Each
 * value passes through every ReelKingFeatureDecorator among the chain's handlers, in handler
 * order, and each decorator receives the previous one's result. Handlers of other types are
 * skipped, so with no feature decorators the base values are used as built. attachComponents first
 * lets the parent attach its components, then applies the two fonts to the context's resource
 * manager and plays the three sounds.
 */
package com.rennonex.slot.client.reelking.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.SoundDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Handler chain that builds the ReelKing feature fonts, text style and sounds.
 */

public class ReelKingSkin extends HandlerChain {
  /** Builds the size 200 feature font */
  public FontDescriptor buildButtonBase() {
    FontDescriptor result = FontDescriptor.create().setFont(FontFace.GEORGIA).setBold()
        .setItalic().setSize(200);
  
    // With feature decorators A then B then C in the chain, the result is C(B(A(base))). A later
    // decorator therefore sees, and can override, what an earlier one produced.
    for (int i = 0; i < handlerCount(); i++) {
      if (handlerAt(i) instanceof ReelKingFeatureDecorator)
        result = ((ReelKingFeatureDecorator) handlerAt(i)).decorateFont(result, this);
    }
    
    return result;
  }

  @Override
  public void attachComponents(PlaybackContext context) {
    // The parent attaches first, so the fonts and sounds below are applied after whatever it sets
    // up.
    super.attachComponents(context);
    buildButtonBase().apply(context.getResourceManager());
    buildButtonLabelOverlay().apply(context.getResourceManager());
    // Sounds play in the order stop, lose, then ambient. With the HTML5 audio tag decorator in the
    // chain, the first two carry an empty default sound.
    buildTextLabel().playDefault(context);
    buildWinTextFrame().playDefault(context);
    buildWinTextFrameLarge().playDefault(context);
  }
  
  /** Builds the size 300 feature font */
  public FontDescriptor buildButtonLabelOverlay() {
    FontDescriptor result = FontDescriptor.create().setFont(FontFace.GEORGIA).setBold()
        .setItalic().setSize(300);
  
    for (int i = 0; i < handlerCount(); i++) {
      if (handlerAt(i) instanceof ReelKingFeatureDecorator)
        result = ((ReelKingFeatureDecorator) handlerAt(i)).decorateFont(result, this);
    }
    
    return result;
  }

  /** Builds the text area style of the feature labels */
  public DynamicTextAreaDescriptor buildLabelBackground() {
    // The three sizes, centered yellow colour and zero-width white outline go only through
    // decorateLayout, not decorateFont.
    DynamicTextAreaDescriptor result = DynamicTextAreaDescriptor.create()
      // fonts from largest to smallest
      .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
      .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
      .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
      
      // centered yellow text
      .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
      .setColor(ColorDescriptor.create().setRgbComponents(255,255,0))
      .setOutline(0, ColorDescriptor.create().setWhite());  
    
    for (int i = 0; i < handlerCount(); i++) {
      if (handlerAt(i) instanceof ReelKingFeatureDecorator)
        result = ((ReelKingFeatureDecorator) handlerAt(i)).decorateLayout(result, this);
    }
    
    return result;
  }
  
  /** Builds the reel stop sound */
  public SoundDescriptor buildTextLabel() {
    // Starts from a fixed mp3 path that decorators may clear or swap, as the two HTML5 decorators
    // do.
    SoundDescriptor result = SoundDescriptor.create().setDefaultSound("sound/rkstop.mp3");

    for (int i = 0; i < handlerCount(); i++) {
      if (handlerAt(i) instanceof ReelKingFeatureDecorator)
        result = ((ReelKingFeatureDecorator) handlerAt(i)).decorateStopSound(result, this);
    }
    
    return result;
  }

  /** Builds the lose sound */
  public SoundDescriptor buildWinTextFrame() {
    SoundDescriptor result = SoundDescriptor.create().setDefaultSound("sound/losera.mp3");
    
    for (int i = 0; i < handlerCount(); i++) {
      if (handlerAt(i) instanceof ReelKingFeatureDecorator)
        result = ((ReelKingFeatureDecorator) handlerAt(i)).decorateLoseSound(result, this);
    }
    
    return result;
  }

  /** Builds the ambient sound */
  public SoundDescriptor buildWinTextFrameLarge() {
    SoundDescriptor result = SoundDescriptor.create().setDefaultSound("sound/hrpsilpb.mp3");
    
    for (int i = 0; i < handlerCount(); i++) {
      if (handlerAt(i) instanceof ReelKingFeatureDecorator)
        result = ((ReelKingFeatureDecorator) handlerAt(i)).decorateAmbientSound(result, this);
    }
    
    return result;
  }
}
