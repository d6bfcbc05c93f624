/*
 * Builds an AnimatedNumberDisplay from two colors, four images, a font, a row count and a margin
 * held in its fields, plus the inherited position, size and angle. load runs the inherited load
 * first, then preloads the font and the four images. createElement turns them into a font,
 * textures and the widget.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.casinolobbymanager.client.AnimatedNumberDisplay;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TextMeasurer;

public class TableViewBuilder extends Descriptor2 {

  private ColorValue leftIcon;
  private ColorValue rightIcon;
  private ImageDescriptor topBorder;
  private ImageDescriptor bottomBorder;
  private ImageDescriptor centerIcon;
  private ImageDescriptor extraIcon;
  private FontDescriptor textStyle; 
  private int rowCount;
  private int margin;

  @Override
  public Widget createElement(Container parentView, PlaybackContext ctx) {
    ResourceProvider provider = ctx.getResourceManager();
    // textStyle and all four images are used without null checks, so each must be set.
    TextMeasurer measurer = textStyle.toFont(provider);
    Texture topBorderText = topBorder.load(provider);
    Texture bottomBorderText = bottomBorder.load(provider);
    Texture centerIconText = centerIcon.load(provider);
    Texture extraIconText = extraIcon.load(provider);
    // The extra icon texture is passed before the center one, the reverse of the field order.
    AnimatedNumberDisplay numberDisplay = new AnimatedNumberDisplay(
            parentView, posX, posY, overrideWidth, overrideHeight,
            rowCount, measurer, leftIcon, rightIcon, ctx.getTimer(),
            topBorderText, bottomBorderText, extraIconText, centerIconText, margin
    );
    // The inherited angle is handed to the widget as its tag.
    numberDisplay.setTag(angle);
    return numberDisplay;
  }

  @Override
  public void load(PlaybackContext ctx) {
    super.load(ctx);
    ResourceProvider provider = ctx.getResourceManager();
    textStyle.apply(provider);
    topBorder.draw(provider);
    bottomBorder.draw(provider);
    extraIcon.draw(provider);
    centerIcon.draw(provider);
  }

}
